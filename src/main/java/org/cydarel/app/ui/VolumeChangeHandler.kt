/*
 * Passes each new volume value straight to the audio manager for this item's sound.
 */
package org.cydarel.app.ui

import org.cydarel.app.audio.AudioManager

internal class VolumeChangeHandler(
    private val audioManager: AudioManager,
    private val item: SoundItem
) : (Float) -> Unit {
    override fun invoke(volume: Float) {
        audioManager.setVolume(item.sound, volume)
    }
}
