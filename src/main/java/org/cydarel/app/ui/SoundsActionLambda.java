/*
 * Adapts toggleSoundSelection to the Function2 shape a sound item calls. It captures the volume
 * dialog state, context, UI state map, audio manager and selected sound state. Each call supplies
 * the sound and its playing flag, and all values are forwarded unchanged.
 */
package org.cydarel.app.ui;

import kotlin.Unit;

import android.content.Context;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateMap;

import org.cydarel.app.audio.AudioManager;
import kotlin.jvm.functions.Function2;

// Sound toggle callback (sound, isPlaying); kind selects the target.
public final class SoundsActionLambda implements Function2 {
    /**
     * Both kinds get the same captured values and the same (sound, isPlaying) pair. both go to
     * toggleSoundSelection.
     */
    public final int kind;
    public final MutableState showVolumeDialog;
    public final Context context;
    public final SnapshotStateMap ui;
    public final AudioManager audioManager;
    public final MutableState selectedSound;

    public SoundsActionLambda(MutableState showVolumeDialog,
                              Context context,
                              SnapshotStateMap ui,
                              AudioManager audioManager,
                              MutableState selectedSound,
                              int kind) {
        this.kind = kind;
        this.showVolumeDialog = showVolumeDialog;
        this.context = context;
        this.ui = ui;
        this.audioManager = audioManager;
        this.selectedSound = selectedSound;
    }

    @Override
    public final Object invoke(Object obj, Object isPlaying) {
        switch (kind) {
            case 0:
                SoundsScreenBodyLambda.toggleSoundSelection(
                        showVolumeDialog, context, ui, audioManager, selectedSound,
                        (AudioManager.Sound) obj,
                        (Boolean) isPlaying);
                return Unit.INSTANCE;
            default:
                SoundsScreenBodyLambda.toggleSoundSelection(
                        showVolumeDialog, context, ui, audioManager, selectedSound,
                        (AudioManager.Sound) obj,
                        (Boolean) isPlaying);
                return Unit.INSTANCE;
        }
    }
}
