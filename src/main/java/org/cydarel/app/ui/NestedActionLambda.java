package org.cydarel.app.ui;

import kotlin.jvm.functions.Function0;

/**
 * Wraps another Function0. Index 0 hands it to the SoundsScreenContentKt target, and any other
 * value to the SoundsScreenKt one.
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
                return SoundsScreenContentKt.invoke$lambda$5$lambda$4(this.action);
            default:
                return SoundsScreenKt.invoke$lambda$9$lambda$8(this.action);
        }
    }
}
