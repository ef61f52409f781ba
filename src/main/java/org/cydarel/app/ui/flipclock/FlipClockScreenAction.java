/*
 * Turns one captured target into a no-argument Kotlin function that uses id to dispatch to one of
 * six static handlers in FlipClockControlsContent or FlipClockScreenKt, each returning Unit.
 */
package org.cydarel.app.ui.flipclock;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;

public final class FlipClockScreenAction implements Function0 {
    public final int id;
    /**
     * Holds a MutableState for ids 0 to 4 and a FlipClockViewModel for any other id. Nothing
     * checks the pairing when the object is built, so a wrong target only fails with
     * ClassCastException when invoke casts it.
     */
    public final Object target;

    public FlipClockScreenAction(Object target, int id) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                FlipClockControlsContent.openFontSelector((MutableState) this.target);
                return Unit.INSTANCE;
            case 1:
                FlipClockControlsContent.openCountdownDialog((MutableState) this.target);
                return Unit.INSTANCE;
            case 2:
                FlipClockScreenKt.toggleControls((MutableState) this.target);
                return Unit.INSTANCE;
            case 3:
                FlipClockScreenKt.toggleFontSelector((MutableState) this.target);
                return Unit.INSTANCE;
            case 4:
                FlipClockScreenKt.toggleCountdownDialog((MutableState) this.target);
                return Unit.INSTANCE;
            default:
                FlipClockControlsContent.cancelCountdownAction((FlipClockViewModel) this.target);
                return Unit.INSTANCE;
        }
    }
}
