/*
 * Renders one favorite sound card for a given lazy-grid index, serving as the grid's item content
 * function. Shared download, playing, pinned and favorite states are owned by the caller and
 * passed in, so every card both reads them and hands them to its actions. Each card also keeps its
 * own cache flag and dialog visibility through remember. A card click is passed to
 * DownloadSoundLambda, and the volume click shows an AlertDialog holding the volume controls.
 */
package org.cydarel.app.ui

import android.content.Context
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.AlertDialog
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.CoroutineScope
import org.cydarel.app.audio.AudioCacheManager
import org.cydarel.app.audio.AudioManager
import org.cydarel.app.audio.AudioResourceManager
import org.cydarel.app.audio.model.SoundMetadata
import org.cydarel.app.ui.starsky.RemoteSoundCard

internal class FavoriteItemsContent(
    private val items: List<SoundMetadata>,
    private val cacheManager: AudioCacheManager,
    private val columnsCount: Int,
    private val context: Context,
    private val coroutineScope: CoroutineScope,
    private val resourceManager: AudioResourceManager,
    private val audioManager: AudioManager,
    private val downloadingSounds: MutableState<Map<String, Float>>,
    private val playingRemoteSounds: MutableState<Set<String>>,
    private val isTraditionalChinese: Boolean,
    private val isEnglish: Boolean,
    private val remotePinned: MutableState<Set<String>>,
    private val remoteFavorites: MutableState<Set<String>>,
) : @Composable (LazyGridItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyGridItemScope, index: Int) {
        // Indexes directly into items, so the caller's grid item count must equal items.size or
        // this throws.
        val sound = items[index]

        // 每个卡片独立的弹窗状态
        val showDetailsDialog = remember { mutableStateOf(false) }

        // 每个卡片保留的另一个状态，当前未被读取
        val secondaryFlag = remember { mutableStateOf(false) }

        // 检查是否已缓存
        val isCached = remember { mutableStateOf(cacheManager.getCachedFile(sound.id) != null) }

        // 获取当前下载进度
        val downloadProgress = downloadingSounds.value[sound.id]

        // 检查播放状态
        val isRemotePlaying = playingRemoteSounds.value.contains(sound.id)

        // 监听下载完成
        LaunchedEffect(downloadProgress, sound.id) {
            // A missing progress entry means no download is in flight, so the cache is checked
            // again; e.g. progress 0.8 turning to null restarts this effect because its key
            // changed. The flag only moves from false to true.
            if (downloadProgress == null && !isCached.value) {
                cacheManager.getCachedFile(sound.id)?.let {
                    isCached.value = true
                }
            }
        }

        // Pinned and favorite are derived by checking whether sound.id is in the shared sets, and
        // the toggle actions receive those same states so changes reach every card.
        RemoteSoundCard(
            sound = sound,
            title = getSoundDisplayName(isTraditionalChinese, isEnglish, sound),
            isPlaying = isRemotePlaying,
            downloadProgress = downloadProgress,
            columnsCount = columnsCount,
            isPinned = remotePinned.value.contains(sound.id),
            isFavorite = remoteFavorites.value.contains(sound.id),
            onPinnedChange = PinToggleAction(context, sound, remotePinned),
            onFavoriteChange = FavoriteToggleAction(sound, context, remoteFavorites),
            onClick = DownloadSoundLambda(coroutineScope, cacheManager, sound, context, downloadingSounds, isCached, resourceManager, audioManager, playingRemoteSounds),
            onVolumeClick = OpenVolumeDialogAction(showDetailsDialog)
        )

        // 详情弹窗
        if (showDetailsDialog.value) {
            // Read once when the dialog enters composition; because remember sits inside the if,
            // closing the dialog drops this state and reopening reads the volume from audioManager
            // again.
            val remoteVolume = remember { mutableStateOf(audioManager.getRemoteVolume(sound.id)) }
            // Both dismissing and the confirm button act on showDetailsDialog, which hides the
            // dialog and the remembered volume with it.
            AlertDialog(
                onDismissRequest = CloseVolumeDialogAction(showDetailsDialog),
                title = SoundDisplayNameText(sound = sound, isTraditionalChinese, isEnglish),
                text = VolumeDialogContent(
                    context = context,
                    audioManager = audioManager,
                    sound = sound,
                    currentVolume = remoteVolume
                ),
                confirmButton = VolumeDialogCancelButton(showVolumeDialog = showDetailsDialog, context = context),
            )
        }
    }
}
