package org.cydarel.app.audio

import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import androidx.core.content.ContextCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.cydarel.app.R
import org.cydarel.app.audio.model.SoundMetadata
import org.cydarel.app.preferences.PreferencesManager
import org.cydarel.app.service.MusicService
import org.cydarel.app.timer.TimerManager
import org.cydarel.app.utils.Logger

class AudioManager {
    private var appContext: Context? = null
    private val remotePlayers = mutableMapOf<String, MediaPlayer>()
    private val remoteVolumes = mutableMapOf<String, Float>()
    private val players = mutableMapOf<Sound, MediaPlayer>()
    private val volumes = mutableMapOf<Sound, Float>()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * One sound: a built-in one (see [builtIn]) names its raw file, its display name (a string
     * resource) and its card image; a local file shown as a tile carries only its id as name.
     */
    data class Sound(
        val name: String,
        val isDisplayNameResource: Boolean,
        val displayNameRes: Int?,
        val rawRes: Int = 0,
        val animationRes: Int = 0
    ) {
        companion object {
            private fun of(name: String, rawRes: Int, nameRes: Int, imageRes: Int) =
                Sound(name, true, nameRes, rawRes, imageRes)

            /** The sixteen built-in sounds, in card order. */
            val builtIn: List<Sound> = listOf(
                of("campfire", R.raw.campfire, R.string.sound_campfire, R.drawable.campfire),
                of("clock", R.raw.clock, R.string.sound_clock, R.drawable.clock),
                of("drifting", R.raw.drifting, R.string.sound_drifting, R.drawable.drifting),
                of("forest_birds", R.raw.forest_birds, R.string.sound_forest_birds, R.drawable.forest_birds),
                of("heavy_rain", R.raw.heavy_rain, R.string.sound_heavy_rain, R.drawable.heavy_rain),
                of("keyboard", R.raw.keyboard, R.string.sound_keyboard, R.drawable.keyboard),
                of("library", R.raw.library, R.string.sound_library, R.drawable.library),
                of("morning_coffee", R.raw.morning_coffee, R.string.sound_morning_coffee, R.drawable.morning_coffee),
                of("office", R.raw.office, R.string.sound_office, R.drawable.office),
                of("rowing", R.raw.rowing, R.string.sound_rowing, R.drawable.rowing),
                of("snow_walking", R.raw.snow_walking, R.string.sound_snow_walking, R.drawable.snow_walking),
                of("thunder", R.raw.thunder, R.string.sound_thunder, R.drawable.thunder),
                of("typewriter", R.raw.typewriter, R.string.sound_typewriter, R.drawable.typewriter),
                of("umbrella_rain", R.raw.umbrella_rain, R.string.sound_umbrella_rain, R.drawable.umbrella_rain),
                of("wind", R.raw.wind, R.string.sound_wind, R.drawable.wind),
                of("windmill", R.raw.windmill, R.string.sound_windmill, R.drawable.windmill)
            )

            /** The built-in sound with this name, or null. */
            fun fromName(name: String): Sound? = builtIn.firstOrNull { it.name == name }
        }
    }

    /** The countdown's end, heard from the app's start on: every sound stops, wherever the user is. */
    private val countdownEnd = object : TimerManager.TimerListener {
        override fun onTimerTick(timeLeftMillis: Long) = Unit
        override fun onTimerCancelled() = Unit
        override fun onTimerFinished() = stopAllSounds()
    }

    /**
     * Joins the app at its start (MainActivity): keeps the app's context, so that a run in which
     * nothing plays still updates the recent-play record, and listens for the countdown's end.
     */
    fun init(context: Context) {
        appContext = context.applicationContext
        TimerManager.getInstance().addListener(countdownEnd)
    }

    /** Starts (or resumes) a built-in sound, looping, at its volume. */
    fun playSound(context: Context, sound: Sound) {
        appContext = context.applicationContext
        playSound(sound)
    }

    /** Same as the two-argument form, with the context kept from an earlier call. */
    fun playSound(sound: Sound) {
        val context = appContext ?: return Logger.w(TAG, "no context yet, cannot play ${sound.name}")
        if (sound.rawRes == 0) return Logger.w(TAG, "not a built-in sound: ${sound.name}")
        try {
            val player = players.getOrPut(sound) {
                MediaPlayer().apply {
                    setDataSource(context, Uri.parse("android.resource://${context.packageName}/${sound.rawRes}"))
                    isLooping = true
                    prepare()
                }
            }
            val volume = getVolume(sound)
            player.setVolume(volume, volume)
            player.start()
            startMusicService(context)
        } catch (e: Exception) {
            players.remove(sound)?.release()
            Logger.e(TAG, "play ${sound.name} failed: ${e.message}")
        }
    }

    fun pauseSound(sound: Sound) {
        players[sound]?.takeIf { it.isPlaying }?.pause()
        stopServiceIfIdle()
    }

    fun isPlayingSound(sound: Sound): Boolean = players[sound]?.isPlaying == true

    fun getVolume(sound: Sound): Float = volumes[sound] ?: DEFAULT_VOLUME

    /** Sets a sound's volume (0..1), live if it is loaded. */
    fun setVolume(sound: Sound, volume: Float) {
        val v = volume.coerceIn(0f, 1f)
        volumes[sound] = v
        players[sound]?.setVolume(v, v)
    }

    /** Stops and releases every sound (built-in, online and the device's files), then the service. */
    fun stopAllSounds() {
        appContext?.let { LocalAudioPlayer.getInstance(it).stopAllAudio() }
        (players.values + remotePlayers.values).forEach { player ->
            try {
                if (player.isPlaying) player.stop()
            } catch (e: IllegalStateException) {
                Logger.w(TAG, "stop failed: ${e.message}")
            }
            player.release()
        }
        players.clear()
        remotePlayers.clear()
        appContext?.let { stopMusicService(it) }
    }

    /** True while any built-in or online sound plays. */
    fun hasAnyPlayingSounds(): Boolean =
        players.values.any { it.isPlaying } || remotePlayers.values.any { it.isPlaying }

    /** Starts the foreground playback service (its notification shows while sounds play). */
    fun startMusicService(context: Context) {
        appContext = context.applicationContext
        try {
            ContextCompat.startForegroundService(context, Intent(context, MusicService::class.java))
        } catch (e: Exception) {
            Logger.e(TAG, "start music service failed: ${e.message}")
        }
    }

    fun stopMusicService(context: Context) {
        appContext = context.applicationContext
        context.stopService(Intent(context, MusicService::class.java))
    }

    /** Stops the service once nothing plays, the device's files included. */
    fun stopServiceIfIdle() {
        val context = appContext ?: return
        if (!hasAnyPlayingSounds() && !LocalAudioPlayer.getInstance(context).hasActiveAudio()) stopMusicService(context)
    }

    fun isPlayingRemoteSound(soundId: String): Boolean = remotePlayers[soundId]?.isPlaying == true

    fun pauseRemoteSound(soundId: String) {
        remotePlayers[soundId]?.takeIf { it.isPlaying }?.pause()
        stopServiceIfIdle()
    }

    /** Ids of the online sounds playing now. */
    fun getRemotePlayingSounds(): Set<String> =
        remotePlayers.filterValues { it.isPlaying }.keys.toSet()

    fun getRemoteVolume(soundId: String): Float = remoteVolumes[soundId] ?: 1f

    fun setRemoteVolume(soundId: String, volume: Float) {
        val v = volume.coerceIn(0f, 1f)
        remoteVolumes[soundId] = v
        remotePlayers[soundId]?.setVolume(v, v)
    }

    /**
     * Pauses an online sound that plays, else plays it from its downloaded file or, when it is not
     * downloaded, from its address on the server. Fails when no context is known yet, the sound
     * has no source or the player cannot start.
     */
    suspend fun toggleRemoteSound(sound: SoundMetadata): Result<Unit> = runCatching {
        if (isPlayingRemoteSound(sound.id)) {
            pauseRemoteSound(sound.id)
        } else {
            val context = checkNotNull(appContext) { "no context yet" }
            val uri = withContext(Dispatchers.IO) { AudioResourceManager.getInstance(context).getSoundUri(sound) }
            playRemoteSound(context, sound, checkNotNull(uri) { "no source for ${sound.id}" })
        }
    }.onFailure { Logger.e(TAG, "toggle ${sound.id} failed: ${it.message}") }

    /** Plays an online sound from uri, looping, at its volume; a sound already loaded resumes. */
    fun playRemoteSound(context: Context, sound: SoundMetadata, uri: Uri) {
        appContext = context.applicationContext
        val player = remotePlayers.getOrPut(sound.id) {
            MediaPlayer().apply {
                setDataSource(context.applicationContext, uri)
                isLooping = true
                prepare()
            }
        }
        val volume = remoteVolumes[sound.id] ?: 1f
        player.setVolume(volume, volume)
        player.start()
        startMusicService(context.applicationContext)
    }

    /**
     * Records what plays now (built-in sound names, then online sound ids), so the next launch
     * can offer to play it again; nothing playing clears the record.
     */
    fun saveRecentPlayingSounds() {
        val context = appContext ?: return
        val local = players.filterValues { it.isPlaying }.keys.map { it.name }
        PreferencesManager.saveRecentPlayingSounds(context, local + getRemotePlayingSounds())
    }

    /**
     * Plays again what [saveRecentPlayingSounds] recorded: the built-in sounds at once, the online
     * ones in the background.
     */
    fun playRecentSounds(context: Context) {
        appContext = context.applicationContext
        val (local, remote) = PreferencesManager.getRecentPlayingSounds(context).partition { Sound.fromName(it) != null }
        local.forEach { playSound(context, Sound.fromName(it)!!) }
        if (remote.isNotEmpty()) scope.launch { playRecentSounds(context.applicationContext, remote) }
    }

    companion object {
        private const val TAG = "AudioManager"
        private const val DEFAULT_VOLUME = 1f

        @Volatile
        private var instance: AudioManager? = null

        fun getInstance(): AudioManager =
            instance ?: synchronized(this) { instance ?: AudioManager().also { instance = it } }
    }
    
    /**
     * Plays the most recently used remote sounds.
     * 
     * @param context The application context
     * @param recentRemoteSounds A list of sound keys that might be remote sounds
     */
    suspend fun playRecentSounds(context: Context, recentRemoteSounds: List<String>) {
        val resourceManager = AudioResourceManager.getInstance(context)
        
        // Keys are played one at a time in list order, and an empty list does nothing. The try
        // block stops one failing key from halting the rest.
        recentRemoteSounds.forEach { soundKey ->
            try {
                // Get the sound metadata
                val metadata = withContext(Dispatchers.IO) {
                    resourceManager.getSoundMetadata(soundKey)
                }
                
                // Missing metadata or a null URI only logs a warning and skips that key.
                if (metadata != null) {
                    // Get the URI for the sound
                    val uri = withContext(Dispatchers.IO) {
                        resourceManager.getSoundUri(metadata)
                    }
                    
                    if (uri != null) {
                        // Play the remote sound
                        playRemoteSound(context, metadata, uri)
                        Logger.d(TAG, "成功播放最近的远程声音: $soundKey")
                    } else {
                        Logger.w(TAG, "无法播放最近的远程声音 $soundKey：URI 为空")
                    }
                } else {
                    Logger.w(TAG, "无法播放最近的远程声音 $soundKey：元数据不存在")
                }
            } catch (e: Exception) {
                Logger.e(TAG, "播放最近的远程声音 $soundKey 失败: ${e.message}")
            }
        }
    }
}
