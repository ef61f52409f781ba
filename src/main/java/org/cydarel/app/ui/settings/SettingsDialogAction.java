/*
 * Captures an option index, a Context, a string and two Compose states, and on invoke hands all
 * five to SettingsScreenKt.selectOption as a no-argument Kotlin function.
 */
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
     * The id comes last but only picks a switch branch; the other five arguments are stored
     * unchanged for invoke.
     */
    public SettingsDialogAction(int index, Context context, String text, MutableIntState intState, MutableState state, int id) {
        this.id = id;
        this.index = index;
        this.context = context;
        this.text = text;
        this.intState = intState;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Both branches pass the same five fields in the same order, so every id leads to the same
        // call.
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
