/*
 * Shows the favourites screen: built-in sounds, online sounds and local audio files that the user
 * has favourited. A column takes the top system-bar and cutout insets as consumed and pads itself
 * by the scaffold's inner values. If all three favourite lists are empty, a centred animation and
 * two strings are shown instead. Otherwise a lazy grid lists each group in a fixed order, and each
 * cell builder is called with its list and the shared state holders, then run with the grid scope
 * and an index. The caller owns all of that state.
 */
package org.cydarel.app.ui

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.displayCutout
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.union
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import org.cydarel.app.R
import org.cydarel.app.audio.AudioCacheManager
import org.cydarel.app.audio.AudioManager
import org.cydarel.app.audio.AudioResourceManager
import org.cydarel.app.audio.LocalAudioPlayer
import org.cydarel.app.audio.model.SoundMetadata

/**
 * This function only reads the three lists' sizes. The MutableState, State and map parameters are
 * handed to the cell builders unchanged, so a toggle or playback change made in a cell writes to
 * state the caller owns, and the caller's recomposition refreshes the screen.
 */
@Composable
internal fun FavoriteScreenContent(
    innerValues: PaddingValues,
    favoriteItems: List<SoundItem>,
    favoriteRemoteSounds: List<SoundMetadata>,
    favoriteLocalAudioFiles: List<LocalAudioFile>,
    columnsCount: Int,
    scrollState: LazyGridState,
    pinnedSounds: MutableState<Set<AudioManager.Sound>>,
    favoriteSounds: MutableState<Set<AudioManager.Sound>>,
    audioManager: AudioManager,
    context: Context,
    onPinnedChange: (AudioManager.Sound, Boolean) -> Unit,
    onFavoriteChange: (AudioManager.Sound, Boolean) -> Unit,
    cacheManager: AudioCacheManager,
    isTraditionalChinese: Boolean,
    isEnglish: Boolean,
    scope: CoroutineScope,
    resourceManager: AudioResourceManager,
    playingAudioIds: State<Set<Long>>,
    localAudioPlayer: LocalAudioPlayer,
    playingStates: SnapshotStateMap<AudioManager.Sound, Boolean>,
    downloadingSounds: MutableState<Map<String, Float>>,
    playingRemoteSounds: MutableState<Set<String>>,
    remotePinned: MutableState<Set<String>>,
    remoteFavorites: MutableState<Set<String>>,
    favoriteLocalAudioUris: MutableState<Set<String>>
) {
    // Only the top insets are consumed, so children that read window insets do not pad the top
    // again. The bottom and side insets stay available, and padding(innerValues) applies after the
    // inset consumption.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .consumeWindowInsets(
                WindowInsets.systemBars.union(WindowInsets.displayCutout).only(WindowInsetsSides.Top)
            )
            .padding(innerValues)
    ) {
            // One non-empty list is enough to show the grid. For example, no built-in sounds, one
            // online sound and no local files gives a grid with a single cell.
            val hasAnyFavorites = favoriteItems.isNotEmpty() || favoriteRemoteSounds.isNotEmpty() || favoriteLocalAudioFiles.isNotEmpty()

            // This key selector is used only in the grid branch. It is passed with the local file
            // list to FavoriteItemsKeyLookup, which builds the key for each local file cell.
            val localFileKey = ValueMapper(0) as (LocalAudioFile) -> Any
            // Empty branch: no cell builders run here, so the state holders are not touched.
            if (!hasAnyFavorites) {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    Column(
                        horizontalAlignment = Alignment.CenterHorizontally,
                        verticalArrangement = Arrangement.spacedBy(16.dp)
                    ) {
                        // 空状态动画
                        EmptyStateAnimation(
                            size = 240.dp
                        )
                        
                        // Both strings are read through the passed Context on each composition of
                        // this branch rather than through a composable resource lookup.
                        Text(
                            text = context.getString(R.string.no_favorites),
                            style = MaterialTheme.typography.titleLarge,
                            color = MaterialTheme.colorScheme.onSurfaceVariant
                        )
                        Text(
                            text = context.getString(R.string.favorites_will_show_here),
                            style = MaterialTheme.typography.bodyMedium,
                            color = MaterialTheme.colorScheme.onSurfaceVariant
                        )
                    }
                }
            } else {
                // GridCells.Fixed needs columnsCount above zero, and the same count is passed to
                // the cell builders so their cards match the column width. The 140 dp bottom
                // padding lets the last row scroll above that strip of the screen. The caller's
                // scrollState keeps the scroll position across recompositions. The three items
                // blocks run in order, built-in then online then local, and each block numbers its
                // own cells from zero. With 2 built-in and 3 online favourites, the online cells
                // therefore get indices 0 to 2 of favoriteRemoteSounds, not 2 to 4. Only the local
                // block supplies keys, so only those cells keep their identity when that list is
                // reordered.
                LazyVerticalGrid(
                    columns = GridCells.Fixed(columnsCount),
                    contentPadding = PaddingValues(
                        start = 16.dp,
                        end = 16.dp,
                        top = 16.dp,
                        bottom = 140.dp
                    ),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    modifier = Modifier.fillMaxSize(),
                    state = scrollState
                ) {
                    // Each built-in sound's cell is FavoriteGridItemContent: the sounds tab's card
                    // in 2 or 3 columns, with its volume dialog.
                    items(count = favoriteItems.size) { index ->
                        FavoriteGridItemContent(
                            favoriteItems, columnsCount, playingStates, pinnedSounds, favoriteSounds, audioManager, context,
                            { item, pinned -> onPinnedChange(item.sound, pinned) },
                            { item, favorite -> FavoriteToggleHandler(favoriteSounds, item, onFavoriteChange)(favorite) }
                        )(this, index)
                    }
                // Each online sound's cell is FavoriteItemsContent: the star-sky card (tap downloads
                // or plays, long press opens pin and favourite) with its volume dialog.
                items(count = favoriteRemoteSounds.size, contentType = FavoriteItemsNullContentType) { index ->
                    FavoriteItemsContent(
                        favoriteRemoteSounds, cacheManager, columnsCount, context, scope, resourceManager, audioManager,
                        downloadingSounds, playingRemoteSounds, isTraditionalChinese, isEnglish, remotePinned, remoteFavorites
                    )(this, index)
                }
                // Each local file's cell is LocalAudioFileCard, keyed by the file id.
                items(
                    count = favoriteLocalAudioFiles.size,
                    key = FavoriteItemsKeyLookup(localFileKey, favoriteLocalAudioFiles)
                ) { index ->
                    FavoriteLocalAudioItemContent(favoriteLocalAudioFiles, columnsCount, localAudioPlayer, context, audioManager, playingAudioIds, favoriteLocalAudioUris)(this, index)
                }
                }
            }
    }
}
