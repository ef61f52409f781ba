package org.cydarel.app.ui.settings;

import android.content.Context;

import kotlin.jvm.functions.Function0;

public final class SettingsAction implements Function0 {
    public final int id;
    public final Object target;

    public SettingsAction(Object obj, int i) {
        this.id = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        // The type of target must follow the id: a SettingsCategoryItem for 0, a Function0 for 1,
        // and a Context for anything else.
        switch (this.id) {
            case 0:
                return SettingsComponentsKt.handleCategoryClick((SettingsCategoryItem) this.target);
            case 1:
                return SettingsScreenKt.runAction((Function0) this.target);
            default:
                return SettingsScreenKt.openUrl((Context) this.target);
        }
    }
}
