/*
 * Binds the inputs of one of two weather actions into a no-argument callback. Kind 0, from the
 * Context-first constructor, confirms the dialog and passes the callback on. Kind 1, from the
 * scope-first constructor, launches a refresh in the given scope. Both pass the three states in A,
 * B, C order, and invoke returns Unit.
 */
package org.cydarel.app.ui.starsky;

import android.content.Context;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;

public final class WeatherEditAction implements Function0 {
    // Holds the dialog callback for kind 0, the coroutine scope for kind 1.
    public final Object payload;
    public final Context context;
    public final int kind;
    public final MutableState stateA;
    public final MutableState stateB;
    public final MutableState stateC;

    /**
     * Arguments arrive as scope, stateA, stateB, context, stateC, the same order launchRefresh
     * receives them, with context between the second and third states.
     */
    public WeatherEditAction(CoroutineScope scope, MutableState stateA, MutableState stateB, Context context, MutableState stateC) {
        this.kind = 1;
        this.payload = scope;
        this.stateA = stateA;
        this.stateB = stateB;
        this.context = context;
        this.stateC = stateC;
    }

    /**
     * Here context comes first and stateC last, matching the order onConfirm takes.
     */
    public WeatherEditAction(Context context, Function0 callback, MutableState stateA, MutableState stateB, MutableState stateC) {
        this.kind = 0;
        this.context = context;
        this.payload = callback;
        this.stateA = stateA;
        this.stateB = stateB;
        this.stateC = stateC;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        switch (kind) {
            case 0:
                // payload must be a Function0 here, which only this kind's constructor guarantees.
                WeatherDialogsKt.onConfirm(this.context, (Function0) this.payload, this.stateA, this.stateB, this.stateC);
                return Unit.INSTANCE;
            default:
                StarSkyScreenKt.launchRefresh((CoroutineScope) this.payload, this.stateA, this.stateB, this.context, this.stateC);
                return Unit.INSTANCE;
        }
    }
}
