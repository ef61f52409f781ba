package org.cydarel.app.ui;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

/**
 * A no-argument action over one MutableState: a dialog or panel flag set to false
 * (resetBooleanState) or, on the sounds screen, to true (updateBooleanState).
 */
public final class StateCallbackLambda implements Function0 {
    // Selects which lambda body invoke() runs.
    public final int index;
    public final MutableState state;

    public StateCallbackLambda(int i, MutableState mutableState) {
        this.index = i;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        // Only indexes 0 to 12 are matched. Index 13 and every out-of-range value open the
        // sounds dialog. Each number maps to one fixed target, so callers' numbers must stay
        // aligned with these cases.
        switch (this.index) {
            case 0:
                MainScreenContentKt.resetBooleanState(this.state);
                return Unit.INSTANCE;
            case 1:
                MainScreenContentKt.resetBooleanState(this.state);
                return Unit.INSTANCE;
            case 2:
                MainScreenContentKt.resetBooleanState(this.state);
                return Unit.INSTANCE;
            case 3:
                MainScreenContentKt.resetBooleanState(this.state);
                return Unit.INSTANCE;
            case 4:
                MainScreenContentKt.resetBooleanState(this.state);
                return Unit.INSTANCE;
            case 5:
                MainScreenContentKt.resetBooleanState(this.state);
                return Unit.INSTANCE;
            case 6:
                MainScreenContentKt.resetBooleanState(this.state);
                return Unit.INSTANCE;
            case 7:
                org.cydarel.app.MainActivityKt.updateBooleanState(this.state, true);
                return Unit.INSTANCE;
            case 8:
                org.cydarel.app.MainActivityKt.updateBooleanState(this.state, true);
                return Unit.INSTANCE;
            case 9:
                org.cydarel.app.MainActivityKt.updateBooleanState(this.state, true);
                return Unit.INSTANCE;
            case 10:
                MainScreenContentKt.resetBooleanState(this.state);
                return Unit.INSTANCE;
            case 11:
                MainScreenContentKt.resetBooleanState(this.state);
                return Unit.INSTANCE;
            case 12:
                MainScreenContentKt.resetBooleanState(this.state);
                return Unit.INSTANCE;
            default:
                org.cydarel.app.MainActivityKt.updateBooleanState(this.state, true);
                return Unit.INSTANCE;
        }
    }
}
