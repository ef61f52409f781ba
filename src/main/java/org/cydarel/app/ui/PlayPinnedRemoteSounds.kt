package org.cydarel.app.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import org.cydarel.app.audio.AudioManager
import org.cydarel.app.audio.AudioResourceManager
import org.cydarel.app.audio.model.SoundMetadata

/**
 * Starts each pinned default sound that is not already playing, so repeated calls never restart
 * one.
 * Only pinned ids that appear in defaultRemoteSounds are played. Pinned ids missing from that list
 * are ignored.
 */
suspend fun playPinnedRemoteSounds(
    defaultRemoteSounds: List<SoundMetadata>,
    remotePinnedState: MutableState<Set<String>>,
    audioManager: AudioManager,
    resourceManager: AudioResourceManager,
    context: Context
) {
    // 1. 找出所有被固定的远程音效
    val pinnedRemotes = defaultRemoteSounds.filter { it.id in remotePinnedState.value }
    
    // 2. 对固定的远程音效执行播放逻辑
    pinnedRemotes.forEach { sound ->
        // 检查是否已经在播放，如果未播放则开始播放
        val isPlaying = audioManager.isPlayingRemoteSound(sound.id)
        // Sounds already reported as playing are left alone.
        if (!isPlaying) {
            val uri = resourceManager.getSoundUri(sound)
            // A null URI skips only this sound, and the loop goes on with the rest.
            if (uri != null) {
                audioManager.playRemoteSound(context, sound, uri)
            }
        }
    }
}
