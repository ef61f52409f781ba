/*
 * Wraps a call to FlipClockScreenKt.selectCountdownMinutes as a no-argument Kotlin function that
 * returns Unit, holding the minute value and the MutableIntState to pass with it.
 */
package org.cydarel.app.ui.flipclock;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableIntState;

public final class FlipClockCountdownAction implements Function0 {

    public final int id;

    public final int value;

    public final MutableIntState state;

    public FlipClockCountdownAction(int value, MutableIntState state, int id) {
        this.id = id;
        this.value = value;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Both branches make the same call with the same two fields, so the id does not change
        // what invoke does.
        switch (this.id) {
            case 0:
                FlipClockScreenKt.selectCountdownMinutes(this.value, this.state);
                return Unit.INSTANCE;
            default:
                FlipClockScreenKt.selectCountdownMinutes(this.value, this.state);
                return Unit.INSTANCE;
        }
    }
}
