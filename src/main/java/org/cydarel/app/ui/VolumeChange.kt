/*
 * Applies a new volume to one item's sound, updating the shown volume state first and then the
 * audio manager.
 */
package org.cydarel.app.ui

import androidx.compose.runtime.MutableState
import org.cydarel.app.audio.AudioManager

/**
 * 处理 FavoriteScreen 的音量改变
 */
internal class VolumeChange(
    private val audioManager: AudioManager,
    private val item: SoundItem,
    private val currentVolume: MutableState<Float>
) : (Float) -> Unit {
    override fun invoke(volume: Float) {
        currentVolume.value = volume
        audioManager.setVolume(item.sound, volume)
    }
}
