/*
 * Renders one card for a remote sound and keeps a local flag for whether its audio file is already
 * in the cache, rechecking that flag through AudioCacheManager whenever progress, the sound or the
 * playing state changes. The flag and the selection pick the card color, and progress or loading
 * picks which bar is drawn. Outside edit mode, taps go to detectCardTaps with onClick and the menu
 * flag; the dropdown's content gets the same cache flag, menu flag, scope and cache manager, so
 * its actions can close the menu and change the card. startDownload separately fills caller-owned
 * progress and cached state from a download flow.
 */
package org.cydarel.app.ui.starsky

import androidx.compose.animation.core.animateFloatAsState
import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PushPin
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.MutableState
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.cydarel.app.R
import org.cydarel.app.audio.AudioCacheManager
import org.cydarel.app.audio.DownloadProgress
import org.cydarel.app.audio.model.SoundMetadata

// Named for Java: its Dp? parameter would otherwise mangle the JVM name the restart class calls.
@Composable
@JvmName("RemoteSoundCard")
fun RemoteSoundCard(
    sound: SoundMetadata,
    title: String,
    isPlaying: Boolean,
    downloadProgress: Float?,
    isLoading: Boolean = false,
    columnsCount: Int = 2,
    isPinned: Boolean = false,
    isFavorite: Boolean = false,
    onPinnedChange: (Boolean) -> Unit = {},
    onFavoriteChange: (Boolean) -> Unit = {},
    onClick: () -> Unit,
    onVolumeClick: () -> Unit,
    cardHeight: Dp? = null,
    isEditMode: Boolean = false,
    onRemoveClick: () -> Unit = {},
    isSelected: Boolean = false
) {
    val context = LocalContext.current
    // Fetched once and kept across recompositions by remember, so every cache check below uses the
    // same manager.
    val cacheManager = remember { AudioCacheManager.getInstance(context) }

    // Keyed on sound.id so a card reused for another sound starts from a fresh lookup. The
    // MutableState itself is handed to the menu content, so any write there recomposes this card.
    val isCachedState = remember(sound.id) {
        mutableStateOf(cacheManager.getCachedFile(sound.id) != null)
    }
    var isCached by isCachedState

    // Re-check the cache whenever the download progress, the sound or the playing state changes
    LaunchedEffect(downloadProgress, sound.id, isPlaying) {
        // Runs at once on every key change, before any of the delayed checks below.
        val cachedNow = cacheManager.getCachedFile(sound.id) != null
        if (cachedNow != isCached) {
            isCached = cachedNow
        }

        // A finished download (progress of exactly 1.0) gets a second look after 300 ms, so a file
        // that appears slightly after the last progress value still flips the flag.
        if (downloadProgress != null && downloadProgress >= 1f) {
            delay(300)
            val cachedAfterDownload = cacheManager.getCachedFile(sound.id) != null
            if (cachedAfterDownload != isCached) {
                isCached = cachedAfterDownload
            }
        }

        // A null progress, meaning no download is running or one has just ended, also gets a
        // delayed recheck.
        if (downloadProgress == null) {
            delay(300)
            val cachedLater = cacheManager.getCachedFile(sound.id) != null
            if (cachedLater != isCached) {
                isCached = cachedLater
            }
        }

        // This check comes after any delay above in the same coroutine, so while playing it runs
        // up to 300 ms after the first check.
        if (isPlaying) {
            val cachedWhilePlaying = cacheManager.getCachedFile(sound.id) != null
            if (cachedWhilePlaying != isCached) {
                isCached = cachedWhilePlaying
            }
        }
    }

    // Keyed on Unit, so it runs once, 100 ms after the card first enters composition, and never
    // restarts.
    LaunchedEffect(Unit) {
        delay(100)
        val cachedNow = cacheManager.getCachedFile(sound.id) != null
        if (cachedNow != isCached) {
            isCached = cachedNow
        }
    }

    // Only the Box contents fade to 0.6 when not playing; the card background keeps its own color.
    val alphaValue by animateFloatAsState(targetValue = if (isPlaying) 1f else 0.6f, label = "alpha")
    // Selected cards use an opaque container tone, unselected ones the same roles at 30% alpha; a
    // cached sound takes the higher tone in each case.
    val cardColor = if (isSelected) {
        if (isCached) {
            MaterialTheme.colorScheme.surfaceContainer
        } else {
            MaterialTheme.colorScheme.surfaceContainerLow
        }
    } else {
        if (isCached) {
            MaterialTheme.colorScheme.surfaceContainerHigh.copy(0.3f)
        } else {
            MaterialTheme.colorScheme.surfaceVariant.copy(0.3f)
        }
    }
    // Opened by a long press: the card's menu (pin, favorite, delete the cached file).
    val showTitleMenu = remember { mutableStateOf(false) }

    // Tied to this card's composition, so coroutines launched by the tap handler or the menu are
    // cancelled when the card leaves the screen.
    val coroutineScope = rememberCoroutineScope()

    // An explicit cardHeight wins; otherwise three columns give 80.dp and any other count, such as
    // 2 or 4, gives 100.dp.
    val cardHeightValue = cardHeight ?: if (columnsCount == 3) 80.dp else 100.dp

    val finalModifier = Modifier
        .fillMaxWidth()
        .height(cardHeightValue)
        .then(
            // Taps are only handled outside of edit mode
            if (!isEditMode) {
                // Keyed on onClick, so passing a new click lambda restarts gesture detection with
                // it.
                Modifier.pointerInput(onClick) {
                    detectCardTaps(coroutineScope, showTitleMenu, onClick)
                }
            } else Modifier
        )

    Card(
        modifier = finalModifier,
        colors = CardDefaults.cardColors(
            containerColor = cardColor
        )
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .alpha(alphaValue)
                .padding(12.dp)
        ) {
            Text(
                text = title,
                style = MaterialTheme.typography.titleMedium,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier.align(Alignment.TopStart)
            )
            // The bar shows only for progress below 1; null or a finished download hides it. While
            // the download has not reported progress yet (isLoading), it runs without a value.
            if (downloadProgress != null && downloadProgress < 1f) {
                LinearProgressIndicator(
                    progress = ValueProvider(downloadProgress, 0) as () -> Float,
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.BottomCenter)
                )
            } else if (isLoading) {
                LinearProgressIndicator(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.BottomCenter)
                )
            }
            Row(modifier = Modifier.align(Alignment.TopEnd)) {
                if (isPinned) {
                    Icon(Icons.Filled.PushPin, contentDescription = null, modifier = Modifier.size(16.dp), tint = MaterialTheme.colorScheme.primary)
                }
                if (isFavorite) {
                    Icon(Icons.Filled.Star, contentDescription = null, modifier = Modifier.size(16.dp), tint = MaterialTheme.colorScheme.primary)
                }
            }
            // Edit mode takes precedence: the remove button replaces the volume button, which
            // otherwise shows only while playing.
            if (isEditMode) {
                IconButton(onClick = onRemoveClick, modifier = Modifier.align(Alignment.BottomEnd)) {
                    RemoteSoundCardDeleteIcon(context)()
                }
            } else if (isPlaying) {
                IconButton(onClick = onVolumeClick, modifier = Modifier.align(Alignment.BottomEnd)) {
                    RemoteSoundCardVolumeIcon(context)()
                }
            }
        }
        // Sits inside the Card but outside the padded, faded Box, and stays open only while
        // showTitleMenu is true.
        DropdownMenu(
            expanded = showTitleMenu.value,
            onDismissRequest = DialogStateAction(0, showTitleMenu) as () -> Unit,
            content = RemoteSoundCardMenuContent(sound, isFavorite, onFavoriteChange, isPinned, onPinnedChange, isCachedState, cacheManager, showTitleMenu, context, coroutineScope)
        )
    }
}

/** Downloads a sound into the cache without playing it: progress into downloadProgress, then cached. */
internal fun startDownload(
    scope: CoroutineScope,
    cacheManager: AudioCacheManager,
    sound: SoundMetadata,
    context: Context,
    isCached: MutableState<Boolean>,
    downloadProgress: MutableState<Float?>
) {
    // A sound without remoteUrl starts nothing and leaves both states untouched.
    val url = sound.remoteUrl ?: return
    scope.launch {
        // Each Progress sets the fraction bytesRead over contentLength, for example 512 of 2048
        // bytes gives 0.25, which the card's bar shows while it is below 1.
        cacheManager.downloadAudioWithProgress(url, sound.id).collect { progress ->
            when (progress) {
                is DownloadProgress.Progress -> downloadProgress.value = progress.bytesRead.toFloat() / progress.contentLength
                is DownloadProgress.Success -> {
                    // Progress is cleared to null before the sound is marked cached; on the card,
                    // null progress hides the bar and starts a delayed cache recheck.
                    downloadProgress.value = null
                    isCached.value = true
                }
                is DownloadProgress.Error -> {
                    // A failed download only clears progress and shows a short toast; isCached
                    // keeps its previous value.
                    downloadProgress.value = null
                    Toast.makeText(context, context.getString(R.string.download_failed), Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
