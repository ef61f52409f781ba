/*
 * Turns a pin switch change into a one-argument callback. Invoke unboxes the Boolean and passes
 * it, with the cache manager, metadata, context, list index and state, to the pin-toggle handler.
 */
package org.cydarel.app.ui.starsky;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import org.cydarel.app.audio.AudioCacheManager;
import org.cydarel.app.audio.model.SoundMetadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ToggleCallback implements Function1 {
    public final AudioCacheManager manager;
    public final SoundMetadata metadata;
    public final Context context;
    /**
     * The position passed through to the pin handler unchanged.
     */
    public final int index;
    // Selects which sound list's handler invoke dispatches to.
    public final int kind;
    public final MutableState state;

    public ToggleCallback(AudioCacheManager manager, SoundMetadata metadata, Context context, int index, MutableState state, int kind) {
        this.kind = kind;
        this.manager = manager;
        this.metadata = metadata;
        this.context = context;
        this.index = index;
        this.state = state;
    }

    @Override
    public final Object invoke(Object p0) {
        int kind = this.kind;
        // Unboxing happens before the switch, so a null or non-Boolean argument throws for every
        // kind.
        boolean booleanValue = ((Boolean) p0).booleanValue();
        // Both branches make the identical call, so kind does not change the outcome.
        switch (kind) {
            case 0:
                StarSkyItemContentKt.onPinToggle(this.manager, this.metadata, this.context, this.index, this.state, booleanValue);
                break;
            default:
                StarSkyItemContentKt.onPinToggle(this.manager, this.metadata, this.context, this.index, this.state, booleanValue);
                break;
        }
        return Unit.INSTANCE;
    }
}
