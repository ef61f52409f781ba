package org.cydarel.app.ui.components;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.cydarel.app.ui.MainScreenContentKt;

/**
 * Wraps one state and picks the function by variant. 0 and 1 close a dialog flag (the permission
 * and background dialogs), and any other value closes the recent play dialog.
 */
public final class StateReadAction implements Function0 {
    public final int variant;

    public final MutableState state;

    public StateReadAction(int variant, MutableState state) {
        this.variant = variant;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0 ->  {
                MainScreenContentKt.resetBooleanState(state);
                return Unit.INSTANCE;
            }
            case 1 ->  {
                MainScreenContentKt.resetBooleanState(state);
                return Unit.INSTANCE;
            }
            default ->  {
                MainScreenContentKt.resetBooleanStateOnDismiss(state);
                return Unit.INSTANCE;
            }
        }
    }
}
