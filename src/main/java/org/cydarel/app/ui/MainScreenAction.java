/*
 * Dispatches one of three zero-argument actions over two captured values: kind 0 calls
 * deleteFromMenu with two states, kind 1 plays recent sounds with a context and a state, and other
 * kinds dismiss the timer dialog with two callbacks.
 */
package org.cydarel.app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import android.content.Context;

import androidx.compose.runtime.MutableState;

public final class MainScreenAction implements Function0 {
    // Selects which lambda body invoke runs
    public final int kind;
    public final Object first;
    public final Object second;

    public MainScreenAction(final int kind, final Object first, final Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Fixes kind 1 and stores the context in second and the state in first, the reverse of the
     * parameter order, which is how invoke reads them.
     */
    public MainScreenAction(final Context context, final MutableState state) {
        this.kind = 1;
        this.second = context;
        this.first = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                LocalAudioScreenKt.deleteFromMenu((MutableState)this.first, (MutableState)this.second);
                return Unit.INSTANCE;
            }
            case 1: {
                MainScreenContentKt.playRecentSoundsAndReset((Context)this.second, (MutableState)this.first);
                return Unit.INSTANCE;
            }
            default: {
                final Function1 onTimerSelected = (Function1)this.first;
                SoundDialogsKt.dismissTimerDialog((Function0)this.second, onTimerSelected);
                return Unit.INSTANCE;
            }
        }
    }
}
