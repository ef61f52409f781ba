/*
 * Pin toggle handler bound to one remote sound, forwarding its id and the new pin flag.
 */
package org.cydarel.app.ui

/**
 * 원격 고정 변경 핸들러 클래스
 */
internal class RemotePinChangeHandler(
    private val onRemotePinnedChange: (String, Boolean) -> Unit,
    private val sound: org.cydarel.app.audio.model.SoundMetadata,
) : (Boolean) -> Unit {
    override fun invoke(pinned: Boolean) {
        onRemotePinnedChange(sound.id, pinned)
    }
}
