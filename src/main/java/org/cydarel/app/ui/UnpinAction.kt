/*
 * Removes one item's sound from the pinned set by assigning an edited copy; if the sound is
 * absent, the set's content stays the same.
 */
package org.cydarel.app.ui

import org.cydarel.app.audio.AudioManager

/**
 * 고정 해제 Action 클래스
 */
internal class UnpinAction(
    private val pinnedSounds: androidx.compose.runtime.MutableState<Set<AudioManager.Sound>>,
    private val item: SoundItem,
) : () -> Unit {
    override fun invoke() {
        pinnedSounds.value = pinnedSounds.value.toMutableSet().apply { remove(item.sound) }
    }
}
