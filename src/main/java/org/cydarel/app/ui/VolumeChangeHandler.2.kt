package org.cydarel.app.ui

import org.cydarel.app.audio.AudioManager

/**
 * 볼륨 변경 Handler 클래스
 */
internal class VolumeChangeHandler(
    private val audioManager: AudioManager,
    private val item: SoundItem,
) : (Float) -> Unit {
    override fun invoke(vol: Float) {
        // Applied immediately on each change; no range check or clamping here.
        audioManager.setVolume(item.sound, vol)
    }
}
