/*
 * Wraps one of two screen jobs as a no-argument callback, with kind set by the constructor chosen.
 * Kind 0 starts a sound download through the cache manager. Kind 1 loads the remote sound list
 * through the resource manager with four states. Because both jobs share the Object-typed fields,
 * invoke casts them back according to kind.
 */
package org.cydarel.app.ui.starsky;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import org.cydarel.app.audio.AudioCacheManager;
import org.cydarel.app.audio.AudioResourceManager;
import org.cydarel.app.audio.model.SoundMetadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;

public final class ScreenAction implements Function0 {
    /**
     * For kind 0 this holds the SoundMetadata, and for kind 1 it holds the third MutableState.
     */
    public final Object metadata;
    public final Object manager;
    public final CoroutineScope scope;
    /**
     * For kind 0 this holds the Context, and for kind 1 it holds the fourth MutableState.
     */
    public final Object context;
    public final MutableState stateOne;
    public final MutableState stateTwo;
    // 0 for the cache download action, 1 for the resource action.
    public final int kind;

    public ScreenAction(CoroutineScope scope, AudioCacheManager manager, SoundMetadata metadata, Context context, MutableState stateOne, MutableState stateTwo) {
        this.kind = 0;
        this.scope = scope;
        this.manager = manager;
        this.metadata = metadata;
        this.context = context;
        this.stateOne = stateOne;
        this.stateTwo = stateTwo;
    }

    /**
     * stateThree and stateFour are parked in the metadata and context fields. Invoke casts them
     * back and passes them as the last two arguments of the load call.
     */
    public ScreenAction(CoroutineScope scope, AudioResourceManager manager, MutableState stateOne, MutableState stateTwo, MutableState stateThree, MutableState stateFour) {
        this.kind = 1;
        this.scope = scope;
        this.manager = manager;
        this.stateOne = stateOne;
        this.stateTwo = stateTwo;
        this.metadata = stateThree;
        this.context = stateFour;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        switch (kind) {
            case 0:
                RemoteSoundCardKt.startDownload(this.scope, (AudioCacheManager) this.manager, (SoundMetadata) this.metadata, (Context) this.context, this.stateOne, this.stateTwo);
                break;
            default:
                StarSkyScreenKt.loadRemoteSounds(this.scope, (AudioResourceManager) this.manager, this.stateOne, this.stateTwo, (MutableState) this.metadata, (MutableState) this.context);
                break;
        }
        return Unit.INSTANCE;
    }
}
