package org.cydarel.app.ui

import org.cydarel.app.audio.AudioManager

internal class VolumeChangeHandler(
    private val audioManager: AudioManager,
    private val item: SoundItem,
) : (Float) -> Unit {
    /**
     * Forwards the value as given; no clamping happens here.
     */
    override fun invoke(volume: Float) {
        audioManager.setVolume(item.sound, volume)
    }
}
