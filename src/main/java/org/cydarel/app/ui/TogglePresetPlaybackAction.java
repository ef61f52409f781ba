/*
 * Holds the twelve values that SoundsScreenBodyLambda.togglePresetPlayback takes and calls it when
 * invoked, so that call can go wherever a no-argument Kotlin function is expected. All fields are
 * set once in the constructor and passed on unchanged at each call. invoke returns Unit.INSTANCE
 * because a Function0 standing for a Unit lambda must return that object.
 */
package org.cydarel.app.ui;

import kotlin.Unit;

import android.content.Context;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateMap;

import java.util.List;

import kotlin.jvm.functions.Function0;

import org.cydarel.app.audio.AudioManager;
import org.cydarel.app.audio.AudioResourceManager;
import org.cydarel.app.timer.TimerManager;
import kotlinx.coroutines.CoroutineScope;

/**
 * Both kinds forward the same twelve captured values in the same order. Only the target differs:
 * kind 0, or any other value.
 */
public final class TogglePresetPlaybackAction implements Function0 {
    // Selects which lambda body invoke runs
    public final int kind;
    public final MutableState pinnedSounds;
    public final List defaultRemoteSounds;
    public final CoroutineScope scope;
    public final Context context;
    public final MutableState defaultAreaSoundsPlaying;
    public final AudioManager audioManager;
    /**
     * playingStates and soundPlayingPreset are held by reference, so each call sees the maps'
     * contents at call time.
     */
    public final SnapshotStateMap playingStates;
    public final SnapshotStateMap soundPlayingPreset;
    /**
     * activePreset is an int copied at construction. An instance keeps the preset that was active
     * when it was built, and a later preset change needs a new instance.
     */
    public final int activePreset;
    public final MutableState remotePinned;
    public final AudioResourceManager resourceManager;
    public final TimerManager timerManager;

    /**
     * The arguments come in the order togglePresetPlayback takes them, so callers must keep this
     * order.
     */
    public TogglePresetPlaybackAction(final MutableState pinnedSounds, final List defaultRemoteSounds, final CoroutineScope scope, final Context context, final MutableState defaultAreaSoundsPlaying, final AudioManager audioManager, final SnapshotStateMap playingStates, final SnapshotStateMap soundPlayingPreset, final int activePreset, final MutableState remotePinned, final AudioResourceManager resourceManager, final TimerManager timerManager, final int kind) {
        this.kind = kind;
        this.pinnedSounds = pinnedSounds;
        this.defaultRemoteSounds = defaultRemoteSounds;
        this.scope = scope;
        this.context = context;
        this.defaultAreaSoundsPlaying = defaultAreaSoundsPlaying;
        this.audioManager = audioManager;
        this.playingStates = playingStates;
        this.soundPlayingPreset = soundPlayingPreset;
        this.activePreset = activePreset;
        this.remotePinned = remotePinned;
        this.resourceManager = resourceManager;
        this.timerManager = timerManager;
    }

    @Override
    public final Object invoke() {
        // kind is final, so every invocation of one instance takes the same branch.
        switch (this.kind) {
            case 0: {
                SoundsScreenBodyLambda.togglePresetPlayback(this.pinnedSounds, this.defaultRemoteSounds, this.scope, this.context, this.defaultAreaSoundsPlaying, this.audioManager, this.playingStates, this.soundPlayingPreset, this.activePreset, this.remotePinned, this.resourceManager, this.timerManager);
                return Unit.INSTANCE;
            }
            // Every kind other than 0 lands here, not just 1.
            default: {
                SoundsScreenBodyLambda.togglePresetPlayback(this.pinnedSounds, this.defaultRemoteSounds, this.scope, this.context, this.defaultAreaSoundsPlaying, this.audioManager, this.playingStates, this.soundPlayingPreset, this.activePreset, this.remotePinned, this.resourceManager, this.timerManager);
                return Unit.INSTANCE;
            }
        }
    }
}
