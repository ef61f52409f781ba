package org.cydarel.app.ui;

import kotlin.Unit;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.geometry.Offset;
import kotlin.jvm.functions.Function1;

// Shared one-argument callback writing to a MutableState; kind selects the target.
public final class StateCallback implements Function1 {
    public final int kind;
    public final MutableState state;

    public StateCallback(int kind, MutableState state) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke(Object value) {
        // value must match kind: an Offset for 0, a String for 1 and 2, a Float for 4, and a
        // Boolean for 3 and every kind above 4. A mismatch throws ClassCastException.
        switch (kind) {
            case 0:
                FloatingPlayButtonKt.startFloatingDrag(state);
                return Unit.INSTANCE;
            case 1:
                return LocalAudioScreenKt$LocalAudioScreen$5$1$1.onQueryChange(state, (String) value);
            case 2:
                return LocalAudioScreenKt$LocalAudioScreen$5$14.onNameChange(state, (String) value);
            case 3:
                org.cydarel.app.MainActivityKt.updateBooleanState(state, (Boolean) value);
                return Unit.INSTANCE;
            case 4:
                SoundDialogsKt.onTimerSliderChange(state, (Float) value);
                return Unit.INSTANCE;
            default:
                SoundsScreenBodyLambda.setEditMode(state, (Boolean) value);
                return Unit.INSTANCE;
        }
    }
}
