/*
 * Pins or unpins an item's sound in a shared set, then reports the change through a callback.
 */
package org.cydarel.app.ui

import androidx.compose.runtime.MutableState
import org.cydarel.app.audio.AudioManager

internal class PinnedToggleHandler(
    private val pinnedSounds: MutableState<Set<AudioManager.Sound>>,
    private val item: SoundItem,
    private val playingStates: MutableMap<AudioManager.Sound, Boolean>,
    private val audioManager: AudioManager,
    private val onPinnedChange: (AudioManager.Sound, Boolean) -> Unit,
) : (Boolean) -> Unit {
    override fun invoke(pinned: Boolean) {
        // The set is copied and then reassigned, so the state receives a new set rather than a
        // mutated one.
        val currentSet = pinnedSounds.value.toMutableSet()
        if (pinned) {
            currentSet.add(item.sound)
            // On pin, the sound's current playing status is recorded. On unpin, its existing
            // playingStates entry is left as it was.
            playingStates[item.sound] = audioManager.isPlayingSound(item.sound)
        } else {
            currentSet.remove(item.sound)
        }
        pinnedSounds.value = currentSet
        onPinnedChange(item.sound, pinned)
    }
}
