/*
 * Serves two unrelated two-argument callbacks: a pointer drag handler on the floating play button,
 * and togglePinnedSound for a sound and a flag. kind comes from the caller and must agree with
 * what state and extra hold.
 */
package org.cydarel.app.ui;

import kotlin.Unit;
import android.content.Context;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.input.pointer.PointerInputChange;

import org.cydarel.app.audio.AudioManager;
import kotlin.jvm.functions.Function2;

// Shared two-argument callback; kind selects the target.
public final class FloatingDragCallback implements Function2 {
    public final int kind;
    public final MutableState state;
    public final Object extra;

    public FloatingDragCallback(int kind, MutableState state, Object extra) {
        this.kind = kind;
        this.state = state;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        // Kind 0 expects state and extra both to be MutableFloatState and receives a pointer
        // change with its offset. Any other kind expects a Context in extra and a sound with a
        // Boolean.
        switch (kind) {
            case 0:
                FloatingPlayButtonKt.onFloatingDrag(
                        (MutableFloatState) state, (MutableFloatState) extra,
                        (PointerInputChange) first,
                        (Offset) second);
                return Unit.INSTANCE;
            default:
                MainScreenFavoriteContentKt.togglePinnedSound(
                        state, (Context) extra,
                        (AudioManager.Sound) first,
                        (Boolean) second);
                return Unit.INSTANCE;
        }
    }
}
