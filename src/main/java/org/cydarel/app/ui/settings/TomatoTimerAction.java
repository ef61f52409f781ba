/*
 * Bundles three Compose states, a general one, an int one and a long one, into a no-argument
 * Kotlin function that hands them to pauseTimer, tickTimer or resetTimer according to id.
 */
package org.cydarel.app.ui.settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.MutableState;

public final class TomatoTimerAction implements Function0 {
    public final int id;
    public final MutableState state;
    public final MutableIntState intState;
    public final MutableLongState longState;

    public TomatoTimerAction(MutableState state, MutableIntState intState, MutableLongState longState, int id) {
        this.id = id;
        this.state = state;
        this.intState = intState;
        this.longState = longState;
    }

    @Override
    public final Object invoke() {
        // Every branch passes the same three states in the same order, so all three handlers work
        // on one shared set of timer state. Id 0 goes to pauseTimer, id 1 to tickTimer, and any
        // other id to resetTimer.
        switch (this.id) {
            case 0:
                TomatoTimerViewKt.pauseTimer(this.state, this.intState, this.longState);
                return Unit.INSTANCE;
            case 1:
                TomatoTimerViewKt.tickTimer(this.state, this.intState, this.longState);
                return Unit.INSTANCE;
            default:
                TomatoTimerViewKt.resetTimer(this.state, this.intState, this.longState);
                return Unit.INSTANCE;
        }
    }
}
