/*
 * Packages a boolean, a one-argument callback, a Context and a MutableState as a no-argument
 * action for CardComponentsKt.onFavoriteMenuItemClick. The four values are fixed at construction
 * and passed in the same order on each invoke(), so repeated calls reuse the same state object.
 */
package org.cydarel.app.ui;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ContextStateLambda implements Function0 {
    // Selects which lambda body invoke() runs.
    public final int index;
    public final boolean flag;
    public final Function1 callback;
    public final Context context;
    public final MutableState state;

    /**
     * The index is stored without a range check; the switch ends in a default branch, so no value
     * fails.
     */
    public ContextStateLambda(boolean flag, Function1 callback, Context context, MutableState state, int index) {
        this.index = index;
        this.flag = flag;
        this.callback = callback;
        this.context = context;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Every index runs the simple cards' favourite menu item.
        switch (this.index) {
            case 0:
                // Unit is returned whatever the target does, so callers get no result from this
                // action.
                CardComponentsKt.onFavoriteMenuItemClick(this.flag, this.callback, this.context, this.state);
                return Unit.INSTANCE;
            case 1:
                CardComponentsKt.onFavoriteMenuItemClick(this.flag, this.callback, this.context, this.state);
                return Unit.INSTANCE;
            default:
                CardComponentsKt.onFavoriteMenuItemClick(this.flag, this.callback, this.context, this.state);
                return Unit.INSTANCE;
        }
    }
}
