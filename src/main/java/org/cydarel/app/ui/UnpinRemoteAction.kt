/*
 * Unpin action for one remote sound: it reports the sound's id with false to the pin-change
 * callback.
 */
package org.cydarel.app.ui

/**
 * 원격 고정 해제 Action 클래스
 */
internal class UnpinRemoteAction(
    private val onRemotePinnedChange: (String, Boolean) -> Unit,
    private val sound: org.cydarel.app.audio.model.SoundMetadata,
) : () -> Unit {
    override fun invoke() {
        onRemotePinnedChange(sound.id, false)
    }
}
