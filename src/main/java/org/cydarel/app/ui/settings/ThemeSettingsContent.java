/*
 * Holds the twelve ThemeSettingsScreen arguments and three Compose int masks as final fields, and
 * on invoke with a Composer calls ThemeSettingsScreen with them in parameter order. Plain values
 * such as the long colour and the three booleans are fixed at construction, so a replay shows them
 * as captured. Passing different values needs a new instance.
 */
package org.cydarel.app.ui.settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import org.cydarel.app.theme.DarkModeOption;

/**
 * Captures the arguments of ThemeSettingsScreen so it can be invoked again later with a Composer
 * and an int.
 */
public final class ThemeSettingsContent implements Function2 {
    public final DarkModeOption darkModeOption;
    /**
     * Kept as a raw long and passed through with no conversion, matching ThemeSettingsScreen's
     * colour parameter.
     */
    public final long currentColor;
    public final boolean dynamicColor;
    public final boolean useBlackBackground;
    public final boolean showRecentPlayDialog;
    public final Function1 onDarkModeSelect;
    public final Function1 onColorChange;
    public final Function1 onDynamicColorChange;
    public final Function1 onBlackBackgroundChange;
    public final Function1 onShowRecentPlayDialogChange;
    public final Function0 onBack;
    public final Function0 collapseFloatingButton;
    /**
     * On each invoke changed gets its lowest bit set before updateChangedFlags; for example, 4
     * becomes 5. changed1 goes through updateChangedFlags unmodified, and defaults is forwarded
     * exactly as stored.
     */
    public final int changed;
    public final int changed1;
    public final int defaults;

    public ThemeSettingsContent(DarkModeOption darkModeOption, long currentColor, boolean dynamicColor, boolean useBlackBackground, boolean showRecentPlayDialog, Function1 onDarkModeSelect, Function1 onColorChange, Function1 onDynamicColorChange, Function1 onBlackBackgroundChange, Function1 onShowRecentPlayDialogChange, Function0 onBack, Function0 collapseFloatingButton, int changed, int changed1, int defaults) {
        this.darkModeOption = darkModeOption;
        this.currentColor = currentColor;
        this.dynamicColor = dynamicColor;
        this.useBlackBackground = useBlackBackground;
        this.showRecentPlayDialog = showRecentPlayDialog;
        this.onDarkModeSelect = onDarkModeSelect;
        this.onColorChange = onColorChange;
        this.onDynamicColorChange = onDynamicColorChange;
        this.onBlackBackgroundChange = onBlackBackgroundChange;
        this.onShowRecentPlayDialogChange = onShowRecentPlayDialogChange;
        this.onBack = onBack;
        this.collapseFloatingButton = collapseFloatingButton;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // The first argument must be a Composer and the second a non-null Integer; anything else
        // fails the cast or the unboxing.
        Composer composer = (Composer) p0;
        int intValue = ((Integer) p1).intValue();
        // The arguments must follow ThemeSettingsScreen's parameter order. changed, changed1 and
        // defaults are reused as captured, not recomputed.
        ThemeSettingsComponentsKt.ThemeSettingsScreen(this.darkModeOption, this.currentColor, this.dynamicColor, this.useBlackBackground, this.showRecentPlayDialog, this.onDarkModeSelect, this.onColorChange, this.onDynamicColorChange, this.onBlackBackgroundChange, this.onShowRecentPlayDialogChange, this.onBack, this.collapseFloatingButton, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.changed1), this.defaults);
        return Unit.INSTANCE;
    }
}
