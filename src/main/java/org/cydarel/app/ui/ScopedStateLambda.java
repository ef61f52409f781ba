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
        // Index 0 is the SimpleSoundCard2Columns pin item, every other value the LocalAudioFileCard
        // favourite item; both send the flipped flag and close the menu.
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
