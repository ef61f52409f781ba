package org.cydarel.app.novel;

import androidx.compose.runtime.MutableState;

import org.cydarel.app.ui.breathing.BreathingScreenKt;
import kotlin.jvm.functions.Function0;

// Shared Function0 for the state lambdas of NovelScreen and BreathingScreen;
// id selects which lambda body runs.
public final class NovelStateInvoker implements Function0 {
    /**
     * Any id outside 0 to 7 falls to the default branch and resets the breathing state, so a wrong
     * id never throws.
     */
    public final int id;
    public final MutableState state;

    public NovelStateInvoker(int id, MutableState state) {
        this.id = id;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (id) {
            // Every branch gets the same state; it must be the holder the chosen function expects.
            case 0: return NovelScreenKt.resetNovelState(state);
            case 1: return NovelScreenKt.toggleNovelMenu(state);
            case 2: return NovelScreenKt.dismissNovelDialog(state);
            case 3: return NovelScreenKt.openNovelDialog(state);
            case 4: return NovelScreenKt.closeNovelSheet(state);
            case 5: return BreathingScreenKt.toggleBreathing(state);
            case 6: return BreathingScreenKt.openBreathingSettings(state);
            case 7: return BreathingScreenKt.closeBreathingSettings(state);
            default: return BreathingScreenKt.resetBreathingState(state);
        }
    }
}
