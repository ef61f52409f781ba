/*
 * Lays out the sound-category area as an optional tab row above a horizontal pager. The pager's
 * first page stands for no category (null), and the remaining pages follow categoryIds in order.
 * Two effects, one keyed on the current page and one on the selectedCategory value, hand the pager
 * and that shared state to helper classes. The other constructor values are passed on unchanged to
 * CategoryTabs and CategoryPage.
 */
package org.cydarel.app.ui.starsky

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import org.cydarel.app.audio.AudioCacheManager
import org.cydarel.app.audio.AudioManager
import org.cydarel.app.audio.AudioResourceManager
import org.cydarel.app.audio.model.SoundCategory
import org.cydarel.app.audio.model.SoundMetadata

// ── 分类列内容（标签 + 分页） ───────────────────────────────────────────────────────────────────────
internal class CategoryColumnContent(
    private val categoryIds: List<String>,
    private val selectedCategory: MutableState<String?>,
    private val scope: CoroutineScope,
    private val context: Context,
    private val isEnglish: Boolean,
    private val isTraditionalChinese: Boolean,
    private val remoteCategories: MutableState<List<SoundCategory>>,
    private val listStates: Map<String, LazyListState>,
    private val onScrollDetected: () -> Unit,
    private val remotePinned: MutableState<Set<String>>,
    private val cacheManager: AudioCacheManager,
    private val activePreset: Int,
    private val audioManager: AudioManager,
    private val resourceManager: AudioResourceManager,
    private val gridStates: Map<String, LazyGridState>,
    private val remoteSounds: MutableState<List<SoundMetadata>>,
    private val columnsCount: MutableIntState,
    private val playingSounds: MutableState<Set<String>>,
    private val downloadingSounds: MutableState<Map<String, Float>>,
    private val downloadingButNoProgress: MutableState<Set<String>>,
    private val remoteFavorites: MutableState<Set<String>>,
    private val selectedSoundForVolume: MutableState<SoundMetadata?>,
    private val volume: MutableState<Float>,
    private val showVolumeDialog: MutableState<Boolean>
) {
    /**
     * This must run in composition because it uses remember, rememberPagerState and
     * LaunchedEffect, and the pager state is created and held at this call's position.
     */
    @Composable
    operator fun invoke() {
        // The Column fills the space, so the pager, weighted 1f, takes all the height left under
        // the tab row, or all of it when no tabs are shown.
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // 第一页为 null 分类，其后为各分类 ID
            val displayCategories = remember(categoryIds) {
                // Keyed on categoryIds, so it is rebuilt only when that list changes. For ids a
                // and b it becomes [null, a, b], so a category's page index is its position in
                // categoryIds plus one.
                listOf<String?>(null) + categoryIds
            }

            // A null selectedCategory is the null page 0. An unknown value gives -1, which
            // coerceAtLeast turns into page 0.
            val pagerState = rememberPagerState(
                initialPage = remember(displayCategories) { displayCategories.indexOf(selectedCategory.value).coerceAtLeast(0) },
                pageCount = ValueProvider(displayCategories, 1) as () -> Int
            )

            // 同步 Pager 页面到 selectedCategory
            LaunchedEffect(pagerState.currentPage) {
                // This restarts on every page change. A newer change cancels the running coroutine
                // before its scope is handed to CategorySyncEffect again.
                CategorySyncEffect(displayCategories, pagerState, selectedCategory)(this)
            }

            // 反向同步：selectedCategory 变化 → Pager 跟随
            val selectedCategoryValue = selectedCategory.value
            // Reading the value here makes it a plain effect key, and the read also subscribes
            // this composable to changes of selectedCategory.
            LaunchedEffect(selectedCategoryValue) {
                // This also runs once on first composition, since LaunchedEffect starts with its
                // initial key.
                ScrollToSelectedCategory(displayCategories, pagerState, selectedCategory)(this)
            }

            // 分类标签行
            if (categoryIds.isNotEmpty()) {
                // The tabs are skipped when categoryIds is empty, leaving displayCategories as
                // just [null]. Tab index equals pager page, so tab 0 is the null entry.
                ScrollableTabRow(
                    selectedTabIndex = pagerState.currentPage,
                    modifier = Modifier.fillMaxWidth(),
                    containerColor = Color.Transparent,
                    contentColor = MaterialTheme.colorScheme.primary,
                    edgePadding = 0.dp,
                    indicator = { tabPositions ->
                        TabIndicatorLayer(pagerState)(tabPositions)
                    },
                    tabs = {
                        CategoryTabs(displayCategories, pagerState, scope, context, isEnglish, isTraditionalChinese, remoteCategories)()
                    },
                )
            }

            // 音效分页
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.weight(1f),
                userScrollEnabled = true,
                beyondViewportPageCount = 1,
                pageSpacing = 0.dp,
            ) { page ->
                CategoryPage(displayCategories, categoryIds, listStates, onScrollDetected, isEnglish, isTraditionalChinese, remotePinned, cacheManager, context, activePreset, scope, audioManager, resourceManager, gridStates, remoteSounds, remoteCategories, columnsCount, playingSounds, downloadingSounds, downloadingButNoProgress, remoteFavorites, selectedSoundForVolume, volume, showVolumeDialog, page)
            }
        }
    }
}
