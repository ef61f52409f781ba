/*
 * Turns a volume-button click for one sound into a no-argument Kotlin function. Invoke passes the
 * metadata, the AudioManager and three Compose states (the selected sound, the volume and the
 * dialog visibility) to the volume-click handler, then returns Unit.
 */
package org.cydarel.app.ui.starsky;

import androidx.compose.runtime.MutableState;

import org.cydarel.app.audio.AudioManager;
import org.cydarel.app.audio.model.SoundMetadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Volume-click action for one sound. Both kinds pass metadata, manager, then the three states,
 * and differ only in the handler class.
 */
public final class AudioStateAction implements Function0 {
    public final AudioManager manager;
    public final SoundMetadata metadata;
    // Selects which sound list's handler invoke dispatches to.
    public final int kind;
    public final MutableState showVolumeDialog;
    public final MutableState selectedSoundForVolume;
    public final MutableState volume;

    /**
     * The states arrive as selectedSoundForVolume, volume, showVolumeDialog, the same order invoke
     * passes them on. A caller that swaps two MutableState arguments gets no compile error.
     */
    public AudioStateAction(SoundMetadata metadata, AudioManager manager, MutableState selectedSoundForVolume, MutableState volume, MutableState showVolumeDialog, int kind) {
        this.kind = kind;
        this.metadata = metadata;
        this.manager = manager;
        this.selectedSoundForVolume = selectedSoundForVolume;
        this.volume = volume;
        this.showVolumeDialog = showVolumeDialog;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        // Both branches make the same call with the same arguments, so the value of kind does not
        // change what runs.
        switch (kind) {
            case 0:
                StarSkyItemContentKt.onVolumeClick(this.metadata, this.manager, this.selectedSoundForVolume, this.volume, this.showVolumeDialog);
                break;
            default:
                StarSkyItemContentKt.onVolumeClick(this.metadata, this.manager, this.selectedSoundForVolume, this.volume, this.showVolumeDialog);
                break;
        }
        return Unit.INSTANCE;
    }
}
