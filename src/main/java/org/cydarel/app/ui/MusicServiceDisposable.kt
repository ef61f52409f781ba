/*
 * Stops the music service on disposal unless some sound is still playing.
 */
package org.cydarel.app.ui

import androidx.compose.runtime.DisposableEffectResult
import org.cydarel.app.audio.AudioManager

// 辅助类 - 音乐服务管理
class MusicServiceDisposable(
    private val audioManager: AudioManager,
    private val context: android.content.Context
) : DisposableEffectResult {
    override fun dispose() {
        org.cydarel.app.utils.Logger.d("MainScreen", "MainScreen onDispose")
        // The service keeps running while any sound plays, so playback continues after this screen
        // is disposed.
        if (!audioManager.hasAnyPlayingSounds()) {
            audioManager.stopMusicService(context)
        }
    }
}
