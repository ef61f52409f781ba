/*
 * Adapts one Kotlin one-argument callback to five settings handlers in MainActivityKt. The kind
 * fixed at construction picks the handler, and each call casts the incoming value to that
 * handler's type and forwards it with the stored context and state. Kinds 0 to 3 take a
 * DarkModeOption or a Boolean, and every other kind is treated as the column-count case.
 */
package org.cydarel.app;

import android.content.Context;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.cydarel.app.theme.DarkModeOption;

/**
 * One-argument settings callback; {@code kind} selects which setting handler receives the new value.
 */
public final class SettingChangeDispatcher implements Function1 {
    public final Context context;
    public final MutableState state;
    public final int kind;

    public SettingChangeDispatcher(Context context, MutableState state, int kind) {
        this.kind = kind;
        this.context = context;
        this.state = state;
    }

    @Override
    public Object invoke(Object value) {
        // Nothing checks the value: a null Boolean or Integer, or a value of another type, makes
        // the cast or unboxing throw. Unit.INSTANCE is returned because Kotlin callers expect an
        // object result.
        switch (kind) {
            case 0:
                MainActivityKt.onDarkModeChange(
                        context,
                        state,
                        (DarkModeOption) value);
                return Unit.INSTANCE;
            case 1:
                MainActivityKt.onDynamicColorChange(
                        context,
                        state,
                        ((Boolean) value).booleanValue());
                return Unit.INSTANCE;
            case 2:
                MainActivityKt.onBlackBackgroundChange(
                        context,
                        state,
                        ((Boolean) value).booleanValue());
                return Unit.INSTANCE;
            case 3:
                MainActivityKt.onKeepScreenOnChange(
                        context,
                        state,
                        ((Boolean) value).booleanValue());
                return Unit.INSTANCE;
            default:
                // for this kind the state is the number of sound-card columns
                MainActivityKt.onSoundCardsColumnsCountChange(
                        context,
                        (MutableIntState) state,
                        ((Integer) value).intValue());
                return Unit.INSTANCE;
        }
    }
}
