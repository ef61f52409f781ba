/*
 * On a boolean event, copies the pinned set, adds or removes this item's sound, and writes the new
 * set back so state observers fire. It then notifies the callback.
 */
package org.cydarel.app.ui

import androidx.compose.runtime.MutableState
import org.cydarel.app.audio.AudioManager

private class PinnedSoundChangeHandler(
    private val pinnedSounds: MutableState<Set<AudioManager.Sound>>,
    private val item: SoundItem,
    private val playingStates: MutableMap<AudioManager.Sound, Boolean>,
    private val audioManager: AudioManager,
    private val onPinnedChange: (AudioManager.Sound, Boolean) -> Unit
) : (Boolean) -> Unit {
    override fun invoke(isPinned: Boolean) {
        val newPinned = pinnedSounds.value.toMutableSet()
        if (isPinned) {
            newPinned.add(item.sound)
            // On pin, the item's entry in playingStates is set from the audio manager's current
            // status, while unpinning leaves that entry as it is.
            playingStates[item.sound] = audioManager.isPlayingSound(item.sound)
        } else {
            newPinned.remove(item.sound)
        }
        pinnedSounds.value = newPinned
        onPinnedChange(item.sound, isPinned)
    }
}
