package org.cydarel.app.ui.settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import org.cydarel.app.theme.DarkModeOption;

/**
 * Captures the arguments of ThemeSettingsContent so it can be invoked again later with a Composer
 * and an int.
 */
public final class ThemeSettingsContent implements Function2 {
    public final DarkModeOption darkModeOption;
    /**
     * Held as a long and passed straight through; nothing in this class reads it.
     */
    public final long predefinedColors;
    public final boolean dynamicColor;
    public final boolean useDarkTheme;
    public final boolean influenceEnabled;
    public final Function1 onDarkModeSelect;
    public final Function1 onDynamicColorToggle;
    public final Function1 onColorChange;
    public final Function1 onReset;
    public final Function1 onOpen;
    public final Function0 onClick;
    public final Function0 onDismiss;
    public final int changed;
    public final int changed1;
    public final int defaults;

    public ThemeSettingsContent(DarkModeOption darkModeOption, long predefinedColors, boolean dynamicColor, boolean useDarkTheme, boolean influenceEnabled, Function1 onDarkModeSelect, Function1 onDynamicColorToggle, Function1 onColorChange, Function1 onReset, Function1 onOpen, Function0 onClick, Function0 onDismiss, int changed, int changed1, int defaults) {
        this.darkModeOption = darkModeOption;
        this.predefinedColors = predefinedColors;
        this.dynamicColor = dynamicColor;
        this.useDarkTheme = useDarkTheme;
        this.influenceEnabled = influenceEnabled;
        this.onDarkModeSelect = onDarkModeSelect;
        this.onDynamicColorToggle = onDynamicColorToggle;
        this.onColorChange = onColorChange;
        this.onReset = onReset;
        this.onOpen = onOpen;
        this.onClick = onClick;
        this.onDismiss = onDismiss;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // p1 must be a non-null Integer or unboxing throws.
        Composer composer = (Composer) p0;
        int intValue = ((Integer) p1).intValue();
        // The arguments must follow ThemeSettingsScreen's parameter order. changed, changed1 and
        // defaults are reused as captured, not recomputed.
        ThemeSettingsComponentsKt.ThemeSettingsScreen(this.darkModeOption, this.predefinedColors, this.dynamicColor, this.useDarkTheme, this.influenceEnabled, this.onDarkModeSelect, this.onDynamicColorToggle, this.onColorChange, this.onReset, this.onOpen, this.onClick, this.onDismiss, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.changed1), this.defaults);
        return Unit.INSTANCE;
    }
}
