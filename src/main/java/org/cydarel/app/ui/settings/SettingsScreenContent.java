/*
 * Stores the seventeen SettingsScreen arguments plus three Compose int masks as final fields, and
 * on invoke calls SettingsScreenKt.SettingsScreen again with all of them in parameter order. The
 * fields are assigned once in the constructor and never reassigned. Each call therefore replays
 * the captured references and plain values, while state held inside the MutableState arguments is
 * read fresh by SettingsScreen at that time.
 */
package org.cydarel.app.ui.settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import androidx.activity.compose.ManagedActivityResultLauncher;

import org.cydarel.app.i18n.LanguageManager;
import org.cydarel.app.ui.BackgroundSelection;
import org.cydarel.app.update.UpdateViewModel;

/**
 * Keeps every argument of SettingsScreen so the composable can be called again with the
 * same values. The caller supplies only the Composer and an int.
 */
public final class SettingsScreenContent implements Function2 {
    public final Modifier modifier;
    public final boolean hideAnimation;
    public final Function1 onHideAnimationChange;
    public final BackgroundSelection backgroundSelection;
    public final Function1 onBackgroundSelectionChange;
    public final UpdateViewModel updateViewModel;
    public final LanguageManager.Language language;
    public final Function1 onLanguageChange;
    public final Function0 onThemeClick;
    public final Function0 onBack;
    public final Function0 onQuoteHistoryClick;
    public final Function0 onFlipClockClick;
    /**
     * pinnedSounds and favoriteSounds are MutableState holders, so a replayed call sees whatever
     * values they hold at that moment rather than the values from capture time.
     */
    public final MutableState pinnedSounds;
    public final MutableState favoriteSounds;
    public final ManagedActivityResultLauncher launcher;
    public final Function0 onCollapseFloatingButton;
    public final Function1 onContentHiddenChange;
    /**
     * changed and changed1 are the change bit masks SettingsScreen received. Compose packs a few
     * bits per parameter into each int, so seventeen parameters spill into a second mask.
     */
    public final int changed;
    public final int changed1;
    /**
     * Bit set marking which parameters were left at their default values; it is forwarded to
     * SettingsScreen untouched.
     */
    public final int defaults;

    public SettingsScreenContent(Modifier modifier, boolean hideAnimation, Function1 onHideAnimationChange, BackgroundSelection backgroundSelection, Function1 onBackgroundSelectionChange, UpdateViewModel updateViewModel, LanguageManager.Language language, Function1 onLanguageChange, Function0 onThemeClick, Function0 onBack, Function0 onQuoteHistoryClick, Function0 onFlipClockClick, MutableState pinnedSounds, MutableState favoriteSounds, ManagedActivityResultLauncher launcher, Function0 onCollapseFloatingButton, Function1 onContentHiddenChange, int changed, int changed1, int defaults) {
        this.modifier = modifier;
        this.hideAnimation = hideAnimation;
        this.onHideAnimationChange = onHideAnimationChange;
        this.backgroundSelection = backgroundSelection;
        this.onBackgroundSelectionChange = onBackgroundSelectionChange;
        this.updateViewModel = updateViewModel;
        this.language = language;
        this.onLanguageChange = onLanguageChange;
        this.onThemeClick = onThemeClick;
        this.onBack = onBack;
        this.onQuoteHistoryClick = onQuoteHistoryClick;
        this.onFlipClockClick = onFlipClockClick;
        this.pinnedSounds = pinnedSounds;
        this.favoriteSounds = favoriteSounds;
        this.launcher = launcher;
        this.onCollapseFloatingButton = onCollapseFloatingButton;
        this.onContentHiddenChange = onContentHiddenChange;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // The caller must pass a Composer first and a non-null Integer second; other types fail
        // the cast or the unboxing.
        Composer composer = (Composer) p0;
        // Only changed has its lowest bit ORed in before updateChangedFlags, which asks Compose to
        // run the body rather than skip it. For example, a captured changed of 6 becomes 7.
        // changed1 goes through updateChangedFlags as is, and defaults is passed unchanged.
        int intValue = ((Integer) p1).intValue();
        // The fields are passed in declaration order, then the composer, with changed, changed1
        // and defaults reused from capture time. This order must stay in step with SettingsScreen's
        // parameter list.
        SettingsScreenKt.SettingsScreen(this.modifier, this.hideAnimation, this.onHideAnimationChange, this.backgroundSelection, this.onBackgroundSelectionChange, this.updateViewModel, this.language, this.onLanguageChange, this.onThemeClick, this.onBack, this.onQuoteHistoryClick, this.onFlipClockClick, this.pinnedSounds, this.favoriteSounds, this.launcher, this.onCollapseFloatingButton, this.onContentHiddenChange, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.changed1), this.defaults);
        return Unit.INSTANCE;
    }
}
