package org.cydarel.app.ui.starsky;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.geometry.Offset;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;

/**
 * One class serves two unrelated callbacks, so the type expected for both obj and p0 depends on
 * kind.
 */
public final class ExpandableCallback implements Function1 {
    public final Object obj;
    // Selects which target invoke dispatches to.
    public final int kind;
    public final MutableState state;

    public ExpandableCallback(int kind, MutableState state, Object obj) {
        this.kind = kind;
        this.obj = obj;
        this.state = state;
    }

    @Override
    public final Object invoke(Object p0) {
        int kind = this.kind;
        // Kind 0 needs obj to be a CoroutineScope and p0 an Offset. Every other kind needs obj to be a
        // String and p0 a non-null Boolean.
        switch (kind) {
            case 0:
                CardTapGesturesKt.onTapShowTitleMenu((CoroutineScope) this.obj, this.state, (Offset) p0);
                return Unit.INSTANCE;
            default:
                WeatherEditDialogContentKt.toggleSoundSelection((String) this.obj, this.state, ((Boolean) p0).booleanValue());
                return Unit.INSTANCE;
        }
    }
}
