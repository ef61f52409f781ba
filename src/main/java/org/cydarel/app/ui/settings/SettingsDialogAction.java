package org.cydarel.app.ui.settings;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

public final class SettingsDialogAction implements Function0 {
    public final int id;
    public final int index;
    public final Context context;
    public final String text;
    public final MutableIntState intState;
    public final MutableState state;

    /**
     * The first int is the index handed to the handlers, and the last int is the id. Both branches
     * get identical arguments, so only the id decides between select and apply.
     */
    public SettingsDialogAction(int i, Context context, String str, MutableIntState mutableIntState, MutableState mutableState, int i2) {
        this.id = i2;
        this.index = i;
        this.context = context;
        this.text = str;
        this.intState = mutableIntState;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                SettingsScreenKt.selectOption(this.index, this.context, this.text, this.intState, this.state);
                return Unit.INSTANCE;
            default:
                SettingsScreenKt.selectOption(this.index, this.context, this.text, this.intState, this.state);
                return Unit.INSTANCE;
        }
    }
}
