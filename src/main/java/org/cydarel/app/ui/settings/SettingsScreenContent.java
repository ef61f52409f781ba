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
    public final boolean enabled;
    public final Function1 onEnabledChange;
    public final BackgroundSelection backgroundSelection;
    public final Function1 onBackgroundSelectionChange;
    public final UpdateViewModel updateViewModel;
    public final LanguageManager.Language language;
    public final Function1 onLanguageChange;
    public final Function0 onClick;
    public final Function0 onOpen;
    public final Function0 onBack;
    public final Function0 onDismiss;
    public final MutableState scrollState;
    public final MutableState expandedState;
    public final ManagedActivityResultLauncher launcher;
    public final Function0 onConfirm;
    public final Function1 onSelect;
    public final int changed;
    public final int changed1;
    public final int defaults;

    public SettingsScreenContent(Modifier modifier, boolean enabled, Function1 onEnabledChange, BackgroundSelection backgroundSelection, Function1 onBackgroundSelectionChange, UpdateViewModel updateViewModel, LanguageManager.Language language, Function1 onLanguageChange, Function0 onClick, Function0 onOpen, Function0 onBack, Function0 onDismiss, MutableState scrollState, MutableState expandedState, ManagedActivityResultLauncher launcher, Function0 onConfirm, Function1 onSelect, int changed, int changed1, int defaults) {
        this.modifier = modifier;
        this.enabled = enabled;
        this.onEnabledChange = onEnabledChange;
        this.backgroundSelection = backgroundSelection;
        this.onBackgroundSelectionChange = onBackgroundSelectionChange;
        this.updateViewModel = updateViewModel;
        this.language = language;
        this.onLanguageChange = onLanguageChange;
        this.onClick = onClick;
        this.onOpen = onOpen;
        this.onBack = onBack;
        this.onDismiss = onDismiss;
        this.scrollState = scrollState;
        this.expandedState = expandedState;
        this.launcher = launcher;
        this.onConfirm = onConfirm;
        this.onSelect = onSelect;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // p0 must be a Composer and p1 a non-null Integer, because unboxing a null p1 throws
        // NullPointerException.
        Composer composer = (Composer) p0;
        int intValue = ((Integer) p1).intValue();
        // The fields are passed in declaration order, then the composer, with changed, changed1
        // and defaults reused from capture time. This order must stay in step with SettingsScreen's
        // parameter list.
        SettingsScreenKt.SettingsScreen(this.modifier, this.enabled, this.onEnabledChange, this.backgroundSelection, this.onBackgroundSelectionChange, this.updateViewModel, this.language, this.onLanguageChange, this.onClick, this.onOpen, this.onBack, this.onDismiss, this.scrollState, this.expandedState, this.launcher, this.onConfirm, this.onSelect, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.changed1), this.defaults);
        return Unit.INSTANCE;
    }
}
