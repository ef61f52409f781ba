package org.cydarel.app.ui;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;

/**
 * Binds a callback, a flag and a state up front so that onMenuItemClick can run later with no
 * arguments.
 */
public final class ScopedStateLambda implements Function0 {
    // Selects which lambda body invoke() runs.
    public final int index;
    public final Function1 callback;
    public final boolean flag;
    public final MutableState state;

    public ScopedStateLambda(Function1 function1, boolean z, MutableState mutableState, int i) {
        this.index = i;
        this.callback = function1;
        this.flag = z;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        // Only index 0 picks the SimpleSoundCard2Columns handler. Every other value picks the
        // LocalAudioFileCard one.
        switch (this.index) {
            case 0:
                LocalAudioFileCardMenuContent.Companion.onFavoriteToggle(this.callback, this.flag, this.state);
                return Unit.INSTANCE;
            default:
                LocalAudioFileCardMenuContent.Companion.onFavoriteToggle(this.callback, this.flag, this.state);
                return Unit.INSTANCE;
        }
    }
}
