/*
 * Packs a Function1 callback and one value into a no-argument Kotlin function that uses id to
 * choose between FlipClockScreenKt.confirmCountdown and FontSelectorOptions.selectFont.
 */
package org.cydarel.app.ui.flipclock;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.MutableIntState;

public final class FlipClockDialogAction implements Function0 {
    public final int id;
    public final Function1 callback;
    /**
     * Typed as Object because its real type follows id: a MutableIntState for id 0 and a ClockFont
     * for any other id. The constructor does not check this, so a mismatch throws
     * ClassCastException only when invoke runs.
     */
    public final Object value;

    public FlipClockDialogAction(Function1 callback, Object value, int id) {
        this.id = id;
        this.callback = callback;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                FlipClockScreenKt.confirmCountdown(this.callback, (MutableIntState) this.value);
                return Unit.INSTANCE;
            default:
                FontSelectorOptions.selectFont(this.callback, (ClockFont) this.value);
                return Unit.INSTANCE;
        }
    }
}
