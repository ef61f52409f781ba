/*
 * No-argument Kotlin function holding a boolean and a Function1 callback, which invoke passes,
 * callback first, to one of three toggle handlers chosen by id.
 */
package org.cydarel.app.ui.settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;

public final class ThemeSettingsAction implements Function0 {
    public final int id;
    public final Function1 callback;
    public final boolean value;

    public ThemeSettingsAction(int id, boolean value, Function1 callback) {
        this.id = id;
        this.callback = callback;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        // Id 0 picks toggleBlackBackground and id 1 picks toggleDynamicColorValue. Any other id,
        // not only 2, reaches toggleShowRecentPlayDialog.
        switch (this.id) {
            case 0:
                ThemeSettingsComponentsKt.toggleBlackBackground(this.callback, this.value);
                return Unit.INSTANCE;
            case 1:
                ThemeSettingsComponentsKt.toggleDynamicColorValue(this.callback, this.value);
                return Unit.INSTANCE;
            default:
                ThemeSettingsComponentsKt.toggleShowRecentPlayDialog(this.callback, this.value);
                return Unit.INSTANCE;
        }
    }
}
