package org.cydarel.app.ui

import org.cydarel.app.audio.AudioManager

private class VolumeChangeHandler(
    private val audioManager: AudioManager,
    private val item: SoundItem
) : (Float) -> Unit {
    /**
     * Forwards each volume change directly to the manager for this item's sound.
     */
    override fun invoke(volume: Float) {
        audioManager.setVolume(item.sound, volume)
    }
}
