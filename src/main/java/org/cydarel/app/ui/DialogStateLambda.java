/*
 * Binds an int to either a MutableState or a one-argument callback and runs one of two dialog
 * actions with it when invoked. Each constructor fixes the index and the target's type together,
 * so the cast in invoke() always matches what was stored.
 */
package org.cydarel.app.ui;

import kotlin.Unit;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DialogStateLambda implements Function0 {
    // Selects which lambda body invoke() runs.
    public final int index;
    public final int value;
    // A MutableState for index 0, a Function1 for index 1.
    public final Object target;

    public DialogStateLambda(int value, MutableState target) {
        this.index = 0;
        this.value = value;
        this.target = target;
    }

    public DialogStateLambda(Function1 target, int value) {
        this.index = 1;
        this.target = target;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                SoundDialogsKt.selectTimerMinutes(this.value, (MutableState) this.target);
                return Unit.INSTANCE;
            // Index 1 lands here; the int is passed first, ahead of the callback.
            default:
                SoundsScreenContentKt.selectPreset(this.value, (Function1) this.target);
                return Unit.INSTANCE;
        }
    }
}
