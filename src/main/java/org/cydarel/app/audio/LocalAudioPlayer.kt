/*
 * Plays local audio files side by side, each on its own looping MediaPlayer. toggleAudio is the
 * entry point: it either stops an id through stopAudioFile or starts it through play, which reads
 * the id's stored volume from getVolume before starting. players and volumes share the same ids.
 * playingAudioIds is republished from players' keys after every add or remove, so observers always
 * see the current set. One instance is shared through getInstance and is built from the
 * application context.
 */
package org.cydarel.app.audio

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.cydarel.app.R
import org.cydarel.app.ui.LocalAudioFile
import org.cydarel.app.utils.Logger

/**
 * Plays the device's audio files: one looping MediaPlayer per playing file, keyed by its
 * MediaStore id, each at its own volume.
 */
class LocalAudioPlayer private constructor(context: Context) {
    private val appContext = context.applicationContext
    /**
     * Holds only players that have started: play adds an entry after start succeeds and
     * stopAudioFile removes it, so a key here means the file is playing.
     */
    private val players = mutableMapOf<Long, MediaPlayer>()
    /**
     * Outlives the players: stopping a file keeps its volume, so the next play of that id starts
     * at the same level.
     */
    private val volumes = mutableMapOf<Long, Float>()
    private val _playingAudioIds = MutableStateFlow<Set<Long>>(emptySet())

    /** The ids of the files playing now. */
    val playingAudioIds: StateFlow<Set<Long>> = _playingAudioIds.asStateFlow()

    /** Stops the file if it plays, else plays it; a failure to play is passed to onError. */
    fun toggleAudio(context: Context, id: Long, uri: Uri, onError: (String) -> Unit) {
        if (players.containsKey(id)) {
            stopAudioFile(id)
        } else {
            play(context, id, uri)?.let(onError)
        }
    }

    fun stopAudioFile(id: Long) {
        players.remove(id)?.let { player ->
            runCatching { player.stop() }
            player.release()
        }
        // Published even when the id was not playing, so the flow always matches players' keys.
        _playingAudioIds.value = players.keys.toSet()
    }

    /** Stops every playing file. */
    fun stopAllAudio() {
        // The keys are copied first because stopAudioFile removes entries from players while this
        // loop runs.
        players.keys.toList().forEach { stopAudioFile(it) }
    }

    /** Sets the file's volume (0..1), kept for its next play too. */
    fun setVolume(id: Long, volume: Float) {
        // Out-of-range input is clamped, e.g. 1.4 becomes 1.0 and -0.2 becomes 0.0, before it is
        // stored and applied to both channels.
        val value = volume.coerceIn(0f, 1f)
        volumes[id] = value
        players[id]?.setVolume(value, value)
    }

    /**
     * Full volume, 1, for any id that was never given a volume.
     */
    fun getVolume(id: Long): Float = volumes[id] ?: 1f

    fun hasActiveAudio(): Boolean = players.isNotEmpty()

    /** Starts the file looping at its volume; returns the error message when it cannot play. */
    private fun play(context: Context, id: Long, uri: Uri): String? {
        val player = MediaPlayer()
        return try {
            player.setDataSource(context.applicationContext, uri)
            player.isLooping = true
            player.prepare()
            val volume = getVolume(id)
            player.setVolume(volume, volume)
            player.start()
            // Stored only after start succeeds, so a failure above leaves no entry and toggleAudio
            // still treats the file as stopped.
            players[id] = player
            _playingAudioIds.value = players.keys.toSet()
            null
        } catch (e: Exception) {
            // Any failure releases the player so it keeps no resources; the returned message
            // reaches toggleAudio's onError.
            player.release()
            Logger.e(TAG, "播放本地音频失败 $uri: ${e.message}")
            context.getString(R.string.load_failed, e.message ?: uri.toString())
        }
    }

    companion object {
        private const val TAG = "LocalAudioPlayer"

        @Volatile
        private var instance: LocalAudioPlayer? = null

        /**
         * The volatile read skips locking once the instance exists; inside the lock the check is
         * repeated so two first callers still build only one instance.
         */
        fun getInstance(context: Context): LocalAudioPlayer =
            instance ?: synchronized(this) { instance ?: LocalAudioPlayer(context).also { instance = it } }
    }
}
