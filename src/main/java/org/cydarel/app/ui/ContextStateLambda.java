package org.cydarel.app.ui;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Captures flag, callback, context and state so that a context-menu click can be handled with no
 * arguments. All four values go to every target in the same order.
 */
public final class ContextStateLambda implements Function0 {
    // Selects which lambda body invoke() runs.
    public final int index;
    public final boolean flag;
    public final Function1 callback;
    public final Context context;
    public final MutableState state;

    public ContextStateLambda(boolean z, Function1 function1, Context context, MutableState mutableState, int i) {
        this.index = i;
        this.flag = z;
        this.callback = function1;
        this.context = context;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        // Indexes 0 and 1 pick the 2- and 3-column onContextMenuItemClick. Any other value, not
        // just 2, runs onAltContextMenuItemClick.
        switch (this.index) {
            case 0:
                return CardComponentsKt$SimpleSoundCard2Columns$5$1$2$2.onContextMenuItemClick(this.flag, this.callback, this.context, this.state);
            case 1:
                return CardComponentsKt$SimpleSoundCard3Columns$5$1$2$2.onContextMenuItemClick(this.flag, this.callback, this.context, this.state);
            default:
                return CardComponentsKt$SimpleSoundCard3Columns$5$1$2$2.onAltContextMenuItemClick(this.flag, this.callback, this.context, this.state);
        }
    }
}
