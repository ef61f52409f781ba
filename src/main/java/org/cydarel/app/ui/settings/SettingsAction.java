/*
 * No-argument Kotlin function that casts its single captured target according to id and passes it
 * to one of three settings handlers.
 */
package org.cydarel.app.ui.settings;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SettingsAction implements Function0 {
    public final int id;
    public final Object target;

    public SettingsAction(Object target, int id) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // Id 0 needs a SettingsCategoryItem as target, id 1 a Function0, and any other id a
        // Context. A wrong pairing throws ClassCastException at invoke time.
        switch (this.id) {
            case 0:
                SettingsComponentsKt.handleCategoryClick((SettingsCategoryItem) this.target);
                return Unit.INSTANCE;
            case 1:
                SettingsScreenKt.runAction((Function0) this.target);
                return Unit.INSTANCE;
            default:
                SettingsScreenKt.openUrl((Context) this.target);
                return Unit.INSTANCE;
        }
    }
}
