/*
 * No-argument Kotlin function that passes a callback and a captured value to either cycleDarkMode
 * or setThemeOption, depending on which constructor built it.
 */
package org.cydarel.app.ui.settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.MutableState;

import org.cydarel.app.theme.DarkModeOption;

public final class ThemeOptionAction implements Function0 {
    public final int id;
    public final Function1 callback;
    /**
     * Its runtime type follows id, and only the constructors set either field: a MutableState goes
     * with id 1 and a DarkModeOption with id 0. The casts in invoke therefore always match.
     */
    public final Object value;

    public ThemeOptionAction(Function1 callback, MutableState value) {
        this.id = 1;
        this.callback = callback;
        this.value = value;
    }

    public ThemeOptionAction(DarkModeOption darkModeOption, Function1 callback) {
        this.id = 0;
        this.value = darkModeOption;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                // cycleDarkMode takes the value first and the callback second, the reverse of
                // setThemeOption's order below.
                ThemeSettingsComponentsKt.cycleDarkMode((DarkModeOption) this.value, this.callback);
                return Unit.INSTANCE;
            default:
                SettingsScreenKt.setThemeOption(this.callback, (MutableState) this.value);
                return Unit.INSTANCE;
        }
    }
}
