package org.cydarel.app.ui;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableIntState;

/**
 * Four actions on one shared MutableIntState. Kinds 0 to 2 are explicit, and any other value runs
 * the fourth action.
 */
public final class MainScreenCounterAction implements Function0 {
    // Selects which lambda body invoke runs
    public final int kind;
    public final MutableIntState counter;

    public MainScreenCounterAction(final int kind, final MutableIntState counter) {
        this.kind = kind;
        this.counter = counter;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                return MainScreenKt$MainScreen$20$1$2$2.MainScreenCounterAction(this.counter);
            }
            case 1: {
                return MainScreenKt$MainScreen$20$1$2$2.MainScreenCounterSecondAction(this.counter);
            }
            case 2: {
                return MainScreenKt$MainScreen$20$1$2$2.MainScreenCounterThirdAction(this.counter);
            }
            default: {
                return MainScreenKt$MainScreen$20$1$2$2.MainScreenCounterFourthAction(this.counter);
            }
        }
    }
}
