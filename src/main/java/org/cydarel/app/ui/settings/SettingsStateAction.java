package org.cydarel.app.ui.settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;

public final class SettingsStateAction implements Function0 {
    public final int id;
    public final MutableState first;
    public final MutableState second;

    public SettingsStateAction(MutableState first, MutableState second, int id) {
        this.id = id;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        // Id 0 copies first into second and every other id copies second into first, so swapping
        // them at construction swaps their roles.
        switch (this.id) {
            case 0:
                SettingsScreenKt.copyState(this.first, this.second);
                return Unit.INSTANCE;
            default:
                SettingsScreenKt.copyState(this.second, this.first);
                return Unit.INSTANCE;
        }
    }
}
