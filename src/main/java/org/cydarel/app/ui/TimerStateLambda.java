package org.cydarel.app.ui;

import kotlin.Unit;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Binds a callback and a state. Index 0 confirms the timer dialog's minutes; any other value
 * collapses the floating player.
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
                SoundDialogsKt.confirmTimerMinutes(this.callback, this.state);
                return Unit.INSTANCE;
            case 1:
                FloatingPlayButtonKt.collapseFloatingPlayer(this.callback, this.state);
                return Unit.INSTANCE;
            default:
                FloatingPlayButtonKt.collapseFloatingPlayer(this.callback, this.state);
                return Unit.INSTANCE;
        }
    }
}
