/*
 * Click handler that toggles one local audio file and shows any player message as a short toast.
 * It then starts or stops the music service to match playback.
 */
package org.cydarel.app.ui

import android.content.Context
import android.widget.Toast
import org.cydarel.app.audio.AudioManager
import org.cydarel.app.audio.LocalAudioPlayer

internal class ToggleAudioAction(
    private val localAudioPlayer: LocalAudioPlayer,
    private val context: Context,
    private val audio: LocalAudioFile,
    private val audioManager: AudioManager
) : () -> Unit {
    override fun invoke() {
        localAudioPlayer.toggleAudio(context, audio.id, audio.uri) { s -> Toast.makeText(context, s, Toast.LENGTH_SHORT).show() }
        // Runs after the toggle so both checks see the new state. The service stops only when
        // neither player reports active sound; otherwise it is started.
        if (!localAudioPlayer.hasActiveAudio() && !audioManager.hasAnyPlayingSounds()) audioManager.stopMusicService(context) else audioManager.startMusicService(context)
    }
}
