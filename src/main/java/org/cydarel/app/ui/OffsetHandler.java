package org.cydarel.app.ui;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.geometry.Offset;

import kotlin.jvm.functions.Function1;

/**
 * Forwards each tap Offset to onTapPress, together with the flag and state fixed at construction.
 */
public final class OffsetHandler implements Function1 {
    public final boolean flag;
    public final MutableState state;

    public OffsetHandler(MutableState mutableState, boolean z) {
        this.flag = z;
        this.state = mutableState;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be an Offset; anything else throws here.
        Offset offset = (Offset) obj;
        return SoundCardKt$SoundCard$5$1.invoke$lambda$5$onTapPress(this.flag, this.state, offset);
    }
}
