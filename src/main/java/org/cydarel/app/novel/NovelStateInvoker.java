package org.cydarel.app.novel;

import androidx.compose.runtime.MutableState;

import org.cydarel.app.ui.breathing.BreathingScreenKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Shared Function0 for the state lambdas of NovelScreen and BreathingScreen;
// id selects which lambda body runs.
public final class NovelStateInvoker implements Function0 {
    /**
     * Any id outside 0 to 7 falls to the default branch and closes the breathing guide, so a wrong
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
            case 0: NovelScreenKt.resetNovelState(state); return Unit.INSTANCE;
            case 1: NovelScreenKt.toggleNovelMenu(state); return Unit.INSTANCE;
            case 2: NovelScreenKt.dismissNovelDialog(state); return Unit.INSTANCE;
            case 3: NovelScreenKt.openNovelDialog(state); return Unit.INSTANCE;
            case 4: NovelScreenKt.closeNovelSheet(state); return Unit.INSTANCE;
            case 5: BreathingScreenKt.toggleBreathing(state); return Unit.INSTANCE;
            case 6: BreathingScreenKt.openBreathingDialog(state); return Unit.INSTANCE;
            case 7: BreathingScreenKt.closeBreathingSettings(state); return Unit.INSTANCE;
            default: BreathingScreenKt.closeBreathingGuide(state); return Unit.INSTANCE;
        }
    }
}
