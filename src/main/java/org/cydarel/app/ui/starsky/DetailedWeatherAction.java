/*
 * Packs a kind, a state and one extra object into a no-argument callback. Kind 0 selects a
 * detailed weather type, and any other kind handles the columns switch click.
 */
package org.cydarel.app.ui.starsky;

import android.content.Context;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DetailedWeatherAction implements Function0 {
    /**
     * Holds a DetailedWeatherType for kind 0 and a Context for any other kind; invoke casts it
     * without checking.
     */
    public final Object obj;
    // Selects which target invoke dispatches to.
    public final int kind;
    public final MutableState state;

    public DetailedWeatherAction(int kind, MutableState state, Object obj) {
        this.kind = kind;
        this.obj = obj;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        switch (kind) {
            case 0:
                WeatherEditDialogContentKt.selectWeatherType((DetailedWeatherType) this.obj, this.state);
                return Unit.INSTANCE;
            default:
                // For nonzero kinds, state must be a MutableIntState, or the cast throws
                // ClassCastException.
                StarSkyScreenKt.onColumnsSwitchClick((Context) this.obj, (MutableIntState) this.state);
                return Unit.INSTANCE;
        }
    }
}
