package org.cydarel.app.ui;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Binds a callback and a state. Index 0 targets the timer dialog, index 1 one FloatingPlayButtonKt
 * handler, and any other value the second FloatingPlayButtonKt handler.
 */
public final class TimerStateLambda implements Function0 {
    // Selects which lambda body invoke() runs.
    public final int index;
    public final Function1 callback;
    public final MutableState state;

    public TimerStateLambda(int i, Function1 function1, MutableState mutableState) {
        this.index = i;
        this.callback = function1;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return SoundDialogsKt$TimerDialog$1.invoke$lambda$16$lambda$14$lambda$11(this.callback, this.state);
            case 1:
                return FloatingPlayButtonKt.lambda$13$lambda$12$lambda$11$lambda$6$lambda$5(this.callback, this.state);
            default:
                return FloatingPlayButtonKt.lambda$21$lambda$20$lambda$19$lambda$15$lambda$14(this.callback, this.state);
        }
    }
}
