/*
 * Passes a pin change for the item's sound to the callback, then refreshes that sound's entry in
 * the playing-state map from the audio manager's current answer.
 */
package org.cydarel.app.ui

import androidx.compose.runtime.snapshots.SnapshotStateMap
import org.cydarel.app.audio.AudioManager

/**
 * 处理 FavoriteScreen 的钉选状态改变
 */
internal class PinnedChangeHandler(
    private val onPinnedChange: (AudioManager.Sound, Boolean) -> Unit,
    private val item: SoundItem,
    private val playingStates: SnapshotStateMap<AudioManager.Sound, Boolean>,
    private val audioManager: AudioManager
) : (Boolean) -> Unit {
    override fun invoke(pinned: Boolean) {
        onPinnedChange(item.sound, pinned)
        // Queried only after onPinnedChange returns, so any playback change the callback made is
        // captured.
        playingStates[item.sound] = audioManager.isPlayingSound(item.sound)
    }
}
