package org.cydarel.app.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.cydarel.app.audio.AudioCacheManager
import org.cydarel.app.audio.AudioManager
import org.cydarel.app.audio.AudioResourceManager
import org.cydarel.app.audio.model.SoundMetadata

/**
 * Click handler that returns at once; the download runs as a coroutine in scope via
 * DownloadSoundAction, which is handed the same shared state holders for progress, cache flag and
 * playing set.
 */
internal class DownloadSoundLambda(
    private val scope: CoroutineScope,
    private val cacheManager: AudioCacheManager,
    private val sound: SoundMetadata,
    private val context: Context,
    private val downloadingSounds: MutableState<Map<String, Float>>,
    private val isCached: MutableState<Boolean>,
    private val resourceManager: AudioResourceManager,
    private val audioManager: AudioManager,
    private val playingRemoteSounds: MutableState<Set<String>>
) : () -> Unit {
    override fun invoke() {
        scope.launch(block = DownloadSoundAction(
            cacheManager,
            sound,
            scope,
            context,
            downloadingSounds,
            isCached,
            resourceManager,
            audioManager,
            playingRemoteSounds
        ))
    }
}
