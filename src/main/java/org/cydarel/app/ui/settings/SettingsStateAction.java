package org.cydarel.app.ui.settings;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;

public final class SettingsStateAction implements Function0 {
    public final int id;
    public final MutableState first;
    public final MutableState second;

    public SettingsStateAction(MutableState mutableState, MutableState mutableState2, int i) {
        this.id = i;
        this.first = mutableState;
        this.second = mutableState2;
    }

    @Override
    public final Object invoke() {
        // Id 0 syncs the two states and every other id applies them. Both calls pass first before
        // second, so swapping them at construction swaps their roles.
        switch (this.id) {
            case 0:
                return SettingsScreenKt.syncStates(this.first, this.second);
            default:
                return SettingsScreenKt.applyStates(this.first, this.second);
        }
    }
}
