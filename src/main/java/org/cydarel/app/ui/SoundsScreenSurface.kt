/*
 * Wraps the sounds screen content in a rounded, elevated Material surface. The class holds every
 * piece of state, callback and manager the screen needs, such as edit mode, the pinned and
 * favorite sets, the playing and download maps, and the audio, cache, resource and timer managers.
 * On invoke it passes all of them unchanged to SoundsScreenBodyLambda, which it builds and calls
 * at once inside the Surface content slot. The MutableState and SnapshotStateMap fields are shared
 * objects, so writes made by the body are seen by every other holder of the same objects.
 * activePreset and defaultAreaHasSounds are plain values fixed at construction, so showing a
 * different value needs a new SoundsScreenSurface instance.
 */
package org.cydarel.app.ui

import android.content.Context
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import org.cydarel.app.audio.AudioCacheManager
import org.cydarel.app.audio.AudioManager
import org.cydarel.app.audio.AudioResourceManager
import org.cydarel.app.audio.model.SoundMetadata
import org.cydarel.app.timer.TimerManager

// 卡片背景容器，内部显示声音界面内容
class SoundsScreenSurface(
    private val context: Context,
    private val isDefaultAreaEditModeState: MutableState<Boolean>,               // 默认区编辑模式
    private val soundItems: List<SoundItem>,
    private val pinnedSoundsState: MutableState<Set<AudioManager.Sound>>,      // 本地固定区
    private val favoriteSoundsState: MutableState<Set<AudioManager.Sound>>,  // 收藏的声音
    private val playingStates: SnapshotStateMap<AudioManager.Sound, Boolean>,
    private val soundPlayingPreset: SnapshotStateMap<AudioManager.Sound, Int>,
    private val audioManager: AudioManager,
    private val defaultAreaHasSounds: Boolean,
    private val activePreset: Int,// 当前预设索引
    private val onActivePresetChange: (Int) -> Unit, // 预设切换回调函数
    private val remotePinnedState: MutableState<Set<String>>,                 // 远程固定区
    private val defaultRemoteSounds: List<SoundMetadata>,                       // 远程音效列表
    private val scope: CoroutineScope, // 协程作用域
    private val cacheManager: AudioCacheManager, // 音频缓存管理器
    private val resourceManager: AudioResourceManager,// 音频资源管理器
    private val isTraditionalChinese: Boolean, // 是否为繁体中文
    private val isEnglish: Boolean,            // 是否为英文
    private val defaultAreaSoundsPlayingState: MutableState<Boolean>,         // 默认区声音播放状态
    private val downloadingSoundsState: MutableState<Map<String, Float>>, // 下载中
    private val playingRemoteSoundsState: MutableState<Set<String>>,     // 正在播放的远程音频
    private val timerManager : TimerManager, // 倒计时管理器
    private val showPresetDialogState: MutableState<Boolean>               // 控制预设对话框显示/隐藏
)
 {
        // Every constructor value is passed to SoundsScreenBodyLambda by position, so a new field
        // must be added at the matching position in that argument list too.
        @Composable
        operator fun invoke(){
        // SoundsScreenBodyLambda is built again on every recomposition of this surface and invoked
        // immediately. The 6dp tonal elevation tints the surface colour rather than drawing a
        // shadow, because no shadow elevation is set.
        Surface(
            modifier = Modifier.fillMaxWidth(0.95f).wrapContentHeight(),// 宽0.95，高根据内容自适应
            shape = RoundedCornerShape(28.dp),
            color = MaterialTheme.colorScheme.surface,
            tonalElevation = 6.dp
        ) { SoundsScreenBodyLambda(context,isDefaultAreaEditModeState,soundItems,pinnedSoundsState,favoriteSoundsState,playingStates,soundPlayingPreset,audioManager,defaultAreaHasSounds,activePreset,onActivePresetChange,remotePinnedState,defaultRemoteSounds,scope,cacheManager,resourceManager,isTraditionalChinese,isEnglish,defaultAreaSoundsPlayingState,downloadingSoundsState,playingRemoteSoundsState,timerManager, showPresetDialogState)() }
        }
    }
