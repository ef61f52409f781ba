package org.cydarel.app.ui.starsky

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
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
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.cydarel.app.audio.AudioCacheManager
import org.cydarel.app.audio.model.SoundMetadata

@Composable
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
    // Remembered so the instance is fetched once per composition, not on every recomposition.
    val cacheManager = remember { AudioCacheManager.getInstance(context) }

    // Keyed on sound.id, so a card reused for a different sound starts from that sound's cache
    // state, not the previous one's.
    var isCached by remember(sound.id) {
        mutableStateOf(cacheManager.getCachedFile(sound.id) != null)
    }

    // Re-check the cache whenever the download progress, the sound or the playing state changes
    LaunchedEffect(downloadProgress, sound.id, isPlaying) {
        val cachedNow = cacheManager.getCachedFile(sound.id) != null
        // The state is written only when the cached flag actually changes.
        if (cachedNow != isCached) {
            isCached = cachedNow
        }

        if (downloadProgress != null && downloadProgress >= 1f) {
            // Once progress reaches 1, the cache is checked again after 300 ms, so a cached file
            // that appears shortly after completion still updates the card.
            delay(300)
            val cachedAfterDownload = cacheManager.getCachedFile(sound.id) != null
            if (cachedAfterDownload != isCached) {
                isCached = cachedAfterDownload
            }
        }

        // With no download in progress, the cache is also checked again after 300 ms.
        if (downloadProgress == null) {
            delay(300)
            val cachedLater = cacheManager.getCachedFile(sound.id) != null
            if (cachedLater != isCached) {
                isCached = cachedLater
            }
        }

        if (isPlaying) {
            val cachedWhilePlaying = cacheManager.getCachedFile(sound.id) != null
            if (cachedWhilePlaying != isCached) {
                isCached = cachedWhilePlaying
            }
        }
    }

    // Runs once when the card enters composition; the 100 ms delay adds one more check shortly
    // after the initial read.
    LaunchedEffect(Unit) {
        delay(100)
        val cachedNow = cacheManager.getCachedFile(sound.id) != null
        if (cachedNow != isCached) {
            isCached = cachedNow
        }
    }

    // Fades to 1 while playing and 0.6 otherwise; it is applied to the contents, not the card
    // background.
    val alphaValue by animateFloatAsState(targetValue = if (isPlaying) 1f else 0.6f, label = "alpha")
    // Selected cards use opaque containers, while unselected ones use 30% alpha; cached sounds get
    // the other container tone.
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
    var showBottomSheet by remember { mutableStateOf(false) }

    val coroutineScope = rememberCoroutineScope()

    // An explicit cardHeight wins; otherwise 3 columns give 80.dp and any other count gives
    // 100.dp.
    val cardHeightValue = cardHeight ?: if (columnsCount == 3) 80.dp else 100.dp

    val finalModifier = Modifier
        .fillMaxWidth()
        .height(cardHeightValue)
        .then(
            // Taps are only handled outside of edit mode
            if (!isEditMode) {
                Modifier.pointerInput(Unit) {
                    detectTapGestures(
                        onTap = { onClick() },
                        onLongPress = {
                            coroutineScope.launch { showBottomSheet = true }
                        }
                    )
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
            // The bar shows only for progress below 1; null or a finished download hides it.
            if (downloadProgress != null && downloadProgress < 1f) {
                LinearProgressIndicator(
                    progress = { downloadProgress },
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.BottomCenter)
                )
            }
        }
    }
}
