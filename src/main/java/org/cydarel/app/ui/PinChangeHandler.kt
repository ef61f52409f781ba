/*
 * Applies a pin toggle for one sound. It replaces the pinned set with an updated copy, and when
 * pinning it also syncs the playing map. It then notifies the callback with the sound and flag.
 */
package org.cydarel.app.ui

import org.cydarel.app.audio.AudioManager

/**
 * 고정 상태 변경 Handler 클래스
 */
internal class PinChangeHandler(
    private val pinnedSounds: androidx.compose.runtime.MutableState<Set<AudioManager.Sound>>,
    private val item: SoundItem,
    private val playingStates: MutableMap<AudioManager.Sound, Boolean>,
    private val audioManager: AudioManager,
    private val onPinnedChange: (AudioManager.Sound, Boolean) -> Unit,
) : (Boolean) -> Unit {
    override fun invoke(pinned: Boolean) {
        // Copies before editing, so the state gets a new set instead of an in-place change to the
        // old one.
        pinnedSounds.value = pinnedSounds.value.toMutableSet().apply {
            if (pinned) {
                add(item.sound)
                // 고정 시 재생 상태도 동기화 (재생 중이면 true, 아니면 false)
                playingStates[item.sound] = audioManager.isPlayingSound(item.sound)
            } else {
                remove(item.sound)
            }
        }
        onPinnedChange(item.sound, pinned)
    }
}
