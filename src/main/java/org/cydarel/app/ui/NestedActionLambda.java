package org.cydarel.app.ui;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

/**
 * Wraps another Function0 and runs it; both indexes do the same.
 */
public final class NestedActionLambda implements Function0 {
    // Selects which lambda body invoke() runs.
    public final int index;
    public final Function0 action;

    public NestedActionLambda(int i, Function0 function0) {
        this.index = i;
        this.action = function0;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                SoundsScreenContentKt.runAction(this.action);
                return Unit.INSTANCE;
            default:
                SoundsScreenContentKt.runAction(this.action);
                return Unit.INSTANCE;
        }
    }
}
