package org.cydarel.app.ui

import org.cydarel.app.audio.AudioManager

/** One sound tile: the sound, the title its card shows and its card image. */
data class SoundItem(
    val sound: AudioManager.Sound,
    val name: String = sound.name,
    val animationRes: Int = sound.animationRes,
    val defaultVolume: Float = 1f,
    val isAvailable: Boolean = true,
)
