/*
 * Click callback bound to one remote sound, passing its metadata on to the handler.
 */
package org.cydarel.app.ui

/**
 * 원격 카드 클릭 Action 클래스
 */
internal class RemoteCardClickAction(
    private val onRemoteCardClick: (org.cydarel.app.audio.model.SoundMetadata) -> Unit,
    private val sound: org.cydarel.app.audio.model.SoundMetadata,
) : () -> Unit {
    override fun invoke() {
        onRemoteCardClick(sound)
    }
}
