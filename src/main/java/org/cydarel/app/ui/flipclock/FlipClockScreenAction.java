package org.cydarel.app.ui.flipclock;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;

/**
 * Six no-argument actions share this class. Ids 0 to 4 expect target to be a MutableState, and any
 * higher id expects a FlipClockViewModel.
 */
public final class FlipClockScreenAction implements Function0 {
    public final int id;
    public final Object target;

    public FlipClockScreenAction(Object obj, int i) {
        this.id = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return FlipClockScreenKt$FlipClockScreen$4$3.openFontSelector((MutableState) this.target);
            case 1:
                return FlipClockScreenKt$FlipClockScreen$4$3.openCountdownDialog((MutableState) this.target);
            case 2:
                return FlipClockScreenKt.toggleControls((MutableState) this.target);
            case 3:
                return FlipClockScreenKt.toggleFontSelector((MutableState) this.target);
            case 4:
                return FlipClockScreenKt.toggleCountdownDialog((MutableState) this.target);
            // This branch catches every id above 4, not only 5.
            default:
                return FlipClockScreenKt$FlipClockScreen$4$3.cancelCountdownAction((FlipClockViewModel) this.target);
        }
    }
}
