/*
 * One-argument Kotlin function that forwards its argument, together with a captured
 * FlipClockViewModel and MutableState, to setCountdownValue for id 0 or to applyFont for any other
 * id.
 */
package org.cydarel.app.ui.flipclock;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.MutableState;

public final class FlipClockScreenLambda implements Function1 {
    public final int id;
    public final FlipClockViewModel viewModel;
    public final MutableState showDialog;

    public FlipClockScreenLambda(FlipClockViewModel viewModel, MutableState showDialog, int id) {
        this.id = id;
        this.viewModel = viewModel;
        this.showDialog = showDialog;
    }

    @Override
    public final Object invoke(Object p0) {
        // For id 0 the argument must be a non-null Integer, since it is unboxed to int, and for
        // other ids it must be a ClockFont. Anything else fails the cast or the unboxing.
        switch (this.id) {
            case 0:
                FlipClockScreenKt.setCountdownValue(this.viewModel, this.showDialog, ((Integer) p0).intValue());
                return Unit.INSTANCE;
            default:
                FlipClockScreenKt.applyFont(this.viewModel, this.showDialog, (ClockFont) p0);
                return Unit.INSTANCE;
        }
    }
}
