package org.cydarel.app.ui

import org.cydarel.app.audio.AudioManager

/** One sound tile: the sound, the volume it starts at and whether it can play. */
data class SoundItem(
    val sound: AudioManager.Sound,
    val defaultVolume: Float,
    val isAvailable: Boolean
)
