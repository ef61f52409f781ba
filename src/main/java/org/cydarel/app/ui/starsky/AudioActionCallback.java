/*
 * Adapts a one-argument Kotlin callback to a handler chosen by kind. Kinds 0 and 1 treat the
 * argument as a Boolean and pass it to the favorite toggle handler. Any other kind treats it as a
 * Float and passes it to the volume-change handler. Every handler also gets the stored metadata
 * and state, and invoke returns Unit.
 */
package org.cydarel.app.ui.starsky;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import org.cydarel.app.audio.AudioManager;
import org.cydarel.app.audio.model.SoundMetadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AudioActionCallback implements Function1 {
    // Holds a Context for kinds 0 and 1, an AudioManager for kind 2.
    public final Object manager;
    public final SoundMetadata metadata;
    public final int kind;
    public final MutableState state;

    /**
     * Use kind 0 or 1 here so that invoke casts manager back to Context; kind 2 would cast it to
     * AudioManager and throw.
     */
    public AudioActionCallback(SoundMetadata metadata, Context context, MutableState state, int kind) {
        this.kind = kind;
        this.metadata = metadata;
        this.manager = context;
        this.state = state;
    }

    /**
     * Fixes kind at 2, which reaches the default branch.
     */
    public AudioActionCallback(AudioManager audioManager, SoundMetadata metadata, MutableState state) {
        this.kind = 2;
        this.manager = audioManager;
        this.metadata = metadata;
        this.state = state;
    }

    @Override
    public final Object invoke(Object p0) {
        int kind = this.kind;
        switch (kind) {
            case 0:
                // Unboxing p0 throws NullPointerException if the argument is null.
                StarSkyItemContentKt.onFavoriteToggle(this.metadata, (Context) this.manager, this.state, ((Boolean) p0).booleanValue());
                break;
            case 1:
                StarSkyItemContentKt.onFavoriteToggle(this.metadata, (Context) this.manager, this.state, ((Boolean) p0).booleanValue());
                break;
            // Any kind other than 0 and 1 lands here, and p0 must be a non-null Float.
            default:
                StarSkyScreenKt.onVolumeChanged((AudioManager) this.manager, this.metadata, this.state, ((Float) p0).floatValue());
                break;
        }
        return Unit.INSTANCE;
    }
}
