/*
 * Lays out the sounds screen in Compose: a lazy grid with a fixed number of columns, holding a
 * full-width header and one card per built-in sound, plus a preset area whose cards list built-in
 * sounds first and online sounds after them. The grid's content is not written inline. The
 * caller's state and callbacks are wrapped into objects such as SoundsGridContent,
 * BuiltInSoundItemContent and SoundsGridSpan, which then run against a LazyGridScope.
 * buildSoundGridItems and LazyGridContent both end in soundCardItems, so cards are keyed and typed
 * the same way with or without the header. Every preset card, built-in or online, is drawn by
 * PresetCard, which sees only a title, a playing flag, edit mode, an optional download progress
 * and two actions.
 */
package org.cydarel.app.ui

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import org.cydarel.app.audio.AudioManager
import org.cydarel.app.audio.AudioResourceManager
import org.cydarel.app.audio.model.SoundMetadata

/** The grid of built-in sound cards, under the app's header, in 2 or 3 columns. */
@Composable
fun SoundsScreenContent(
    items: List<SoundItem>,
    playingStates: Map<AudioManager.Sound, Boolean>,
    audioManager: AudioManager,
    context: Context,
    hideAnimation: Boolean,
    columnsCount: Int,
    pinnedSounds: MutableState<Set<AudioManager.Sound>>,
    favoriteSounds: MutableState<Set<AudioManager.Sound>>,
    gridState: LazyGridState = rememberLazyGridState(),
    onPinnedChange: (AudioManager.Sound, Boolean) -> Unit,
    onFavoriteChange: (AudioManager.Sound, Boolean) -> Unit,
) {
    // rememberCoroutineScope keeps this scope across recompositions and cancels it when the grid
    // leaves the composition, so work that a card launches with it ends with the grid.
    val scope = rememberCoroutineScope()
    // The grid's content lambda runs in LazyGridScope, which is not a composable context, so the
    // color scheme is read here and passed in as a plain value.
    val colorScheme = MaterialTheme.colorScheme
    // SoundsGridContent is built as a value and cast to the grid's receiver-lambda type, and the
    // suppression covers that cast. The empty lambda is the edit-mode reset, which this grid does
    // nothing with.
    @Suppress("UNCHECKED_CAST")
    LazyVerticalGrid(
        columns = GridCells.Fixed(columnsCount),
        state = gridState,
        contentPadding = PaddingValues(start = 12.dp, end = 12.dp, bottom = 120.dp),
        horizontalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(10.dp),
        verticalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(10.dp),
        content = SoundsGridContent(
            items, playingStates, hideAnimation, columnsCount, pinnedSounds, favoriteSounds, {},
            audioManager, context, scope, onPinnedChange, onFavoriteChange, colorScheme
        ) as LazyGridScope.() -> Unit
    )
}

/** The grid's items: the header across the full width, then one card per sound. */
fun buildSoundGridItems(
    items: List<SoundItem>,
    playingStates: Map<AudioManager.Sound, Boolean>,
    hideAnimation: Boolean,
    columnsCount: Int,
    pinnedSounds: MutableState<Set<AudioManager.Sound>>,
    favoriteSounds: MutableState<Set<AudioManager.Sound>>,
    onEditModeReset: () -> Unit,
    audioManager: AudioManager,
    context: Context,
    scope: CoroutineScope,
    onPinnedChange: (AudioManager.Sound, Boolean) -> Unit,
    onFavoriteChange: (AudioManager.Sound, Boolean) -> Unit,
    colorScheme: ColorScheme,
    gridScope: LazyGridScope,
) {
    // The header is the first item and spans all columnsCount columns. With 3 columns it fills the
    // whole first row, and the first card starts at the left of the second row.
    gridScope.item(span = SoundsGridSpan(columnsCount, 2) as LazyGridItemSpanScope.() -> GridItemSpan) { BuiltInSoundsHeader(colorScheme).invoke(this) }
    // One BuiltInSoundItemContent holds the state and callbacks for every card and is asked for
    // content by index, so it must get the same items list whose size soundCardItems passes to the
    // grid.
    val cell = BuiltInSoundItemContent(
        items, playingStates, hideAnimation, columnsCount, pinnedSounds, favoriteSounds, onEditModeReset,
        audioManager, context, scope, onPinnedChange, onFavoriteChange
    )
    soundCardItems(cell, items, gridScope)
}

/** The grid's cards without the header; a tap has no edit mode to reset. */
fun LazyGridContent(
    items: List<SoundItem>,
    playingStates: Map<AudioManager.Sound, Boolean>,
    hideAnimation: Boolean,
    columnsCount: Int,
    pinnedSounds: MutableState<Set<AudioManager.Sound>>,
    favoriteSounds: MutableState<Set<AudioManager.Sound>>,
    audioManager: AudioManager,
    context: Context,
    scope: CoroutineScope,
    onPinnedChange: (AudioManager.Sound, Boolean) -> Unit,
    onFavoriteChange: (AudioManager.Sound, Boolean) -> Unit,
    gridScope: LazyGridScope,
) {
    // This cell is the same as buildSoundGridItems builds, but with a no-op edit-mode reset and no
    // header item before it, so grid index 0 is the first sound's card.
    val cell = BuiltInSoundItemContent(
        items, playingStates, hideAnimation, columnsCount, pinnedSounds, favoriteSounds, {},
        audioManager, context, scope, onPinnedChange, onFavoriteChange
    )
    soundCardItems(cell, items, gridScope)
}

/** One card per sound, keyed by the sound's name. */
private fun soundCardItems(cell: BuiltInSoundItemContent, items: List<SoundItem>, gridScope: LazyGridScope) {
    // Keys come from sound.name, so each sound may appear only once in items, because LazyGrid
    // throws on duplicate keys. Keys also let a card keep its remembered state when the list is
    // reordered. All cards share one content type, so any card's composition can be reused for
    // another.
    gridScope.items(
        items.size,
        key = ItemKeyLookup({ item -> item.sound.name }, items),
        contentType = ItemContentTypeLookup(DefaultContentType, items),
    ) { index -> with(cell) { Content(index) } }
}

/** The header's span: the whole row of the grid's columns. */
fun SoundsGridSpan(columnsCount: Int, scope: LazyGridItemSpanScope): Any = GridItemSpan(columnsCount)

/** The preset area: preset chooser and the active preset's cards, built-in first, then online. */
@Composable
fun DefaultArea(
    soundItems: List<SoundItem>,
    defaultSounds: MutableState<Set<AudioManager.Sound>>,
    favoriteSounds: MutableState<Set<AudioManager.Sound>>,
    playingStates: SnapshotStateMap<AudioManager.Sound, Boolean>,
    soundPlayingPreset: SnapshotStateMap<AudioManager.Sound, Int>,
    audioManager: AudioManager,
    context: Context,
    isEditMode: Boolean,
    onDoneClick: (Boolean) -> Unit,
    hasSounds: Boolean,
    isAnySoundPlaying: Boolean,
    showMyFavorites: Boolean,
    activePreset: Int,
    onActivePresetChange: (Int) -> Unit,
    onToggleSound: (AudioManager.Sound, Boolean) -> Unit,
    onToggleFavorite: (AudioManager.Sound, Boolean) -> Unit,
    showDeleteButton: Boolean,
    localSounds: List<SoundMetadata>,
    pinnedRemoteSoundIds: Set<String>,
    downloadingSounds: Map<String, Float>,
    playingRemoteSounds: Set<String>,
    onToggleRemotePin: (String, Boolean) -> Unit,
    onDownloadSound: (SoundMetadata) -> Unit,
    getSoundName: (SoundMetadata) -> String,
    scope: CoroutineScope,
    resourceManager: AudioResourceManager,
) {
    // Online sounds are indexed by id so that the name and download lambdas below find an id
    // directly. An id that is not in localSounds shows as the raw id, and a tap on it downloads
    // nothing.
    val byId = localSounds.associateBy { it.id }
    // Only the built-in items whose sound is in defaultSounds reach the area. For example, items
    // for sounds A, B and C with defaultSounds {B} leave just B's card.
    val area = DefaultAreaLambda(
        activePreset, onActivePresetChange, context, showDeleteButton, true, isEditMode, onDoneClick, localSounds,
        soundItems.filter { it.sound in defaultSounds.value }, playingStates, soundPlayingPreset, favoriteSounds,
        audioManager, scope, defaultSounds, onToggleSound, onToggleFavorite, downloadingSounds, playingRemoteSounds,
        { id -> byId[id]?.let(getSoundName) ?: id }, pinnedRemoteSoundIds, onToggleRemotePin,
        { id -> byId[id]?.let(onDownloadSound) }
    )
    // visible is the constant true, so the area is always shown and never plays an exit animation.
    AnimatedVisibility(visible = true) { area.invoke(this) }
}

/** The label of one preset chip. */
@Composable
fun PresetButtonContent(context: Context, labelRes: Int, activePreset: Int, value: Int) =
    PresetLabelContent(context, labelRes, activePreset, value).Content()

/** A built-in sound's card in the preset area: tap plays or pauses it, edit mode offers removal. */
@Composable
fun defaultSoundItem(
    item: SoundItem,
    playingStates: Map<AudioManager.Sound, Boolean>,
    soundPlayingPreset: Map<AudioManager.Sound, Int>,
    activePreset: Int,
    favoriteSounds: MutableState<Set<AudioManager.Sound>>,
    isEditMode: Boolean,
    audioManager: AudioManager,
    context: Context,
    scope: CoroutineScope,
    pinnedSounds: MutableState<Set<AudioManager.Sound>>,
    onPinnedChange: (AudioManager.Sound, Boolean) -> Unit,
    onFavoriteChange: (AudioManager.Sound, Boolean) -> Unit,
) {
    // The handler is rebuilt only when one of the two maps or the active preset changes.
    // audioManager, context and scope are captured from the composition that built it. Both maps
    // are cast to MutableMap, a cast that passes at runtime for any Map, so whether writes succeed
    // depends on what the caller passes, such as DefaultArea's SnapshotStateMap.
    val onToggle = remember(playingStates, soundPlayingPreset, activePreset) {
        SoundToggleHandler(audioManager, playingStates as MutableMap, soundPlayingPreset as MutableMap, activePreset, context, scope)
    }
    // A card counts as playing only when its entry is exactly true, so a sound missing from the
    // map reads as not playing. Progress is null because built-in sounds need no download. Remove
    // unpins the sound through onPinnedChange(sound, false).
    PresetCard(item.name, playingStates[item.sound] == true, isEditMode, null, SoundCardClickAction(onToggle, item, 1) as () -> Unit) {
        onPinnedChange(item.sound, false)
    }
}

/** An online sound's card in the preset area: tap downloads or plays it, edit mode offers removal. */
@Composable
fun remoteSoundItem(
    match: SoundMetadata,
    downloadingSounds: Map<String, Float>,
    playingRemoteSounds: Set<String>,
    context: Context,
    getSoundDisplayName: (String) -> String,
    remotePinned: Set<String>,
    onRemotePinnedChange: (String, Boolean) -> Unit,
    onRemoteCardClick: (String) -> Unit,
    isEditMode: Boolean,
) {
    // The card shows a progress bar only while downloadingSounds has an entry for this id. Its
    // playing color comes from membership in playingRemoteSounds, not from a map value.
    PresetCard(
        getSoundDisplayName(match.id), match.id in playingRemoteSounds, isEditMode, downloadingSounds[match.id],
        { onRemoteCardClick(match.id) }, UnpinRemoteAction(onRemotePinnedChange, match)
    )
}

/**
 * Draws a fixed 96 by 80 dp tile whose whole surface is the tap target. It turns primaryContainer
 * while playing. The visualizer, progress bar and remove button are pinned to different bottom
 * positions, so all three can show at once.
 */
@Composable
private fun PresetCard(title: String, isPlaying: Boolean, isEditMode: Boolean, progress: Float?, onClick: () -> Unit, onRemove: () -> Unit) {
    // The delete icon needs a Context, so it is taken from the composition instead of being added
    // as a parameter.
    val context = androidx.compose.ui.platform.LocalContext.current
    Surface(
        modifier = Modifier.size(width = 96.dp, height = 80.dp).clickable(onClick = onClick),
        shape = RoundedCornerShape(16.dp),
        color = if (isPlaying) MaterialTheme.colorScheme.primaryContainer else MaterialTheme.colorScheme.surfaceContainerHigh,
    ) {
        Box(modifier = Modifier.fillMaxSize().padding(10.dp)) {
            // Titles longer than two lines end in an ellipsis, so text cannot push past the tile's
            // fixed height.
            Text(title, fontWeight = FontWeight.Bold, maxLines = 2, overflow = TextOverflow.Ellipsis, style = MaterialTheme.typography.labelLarge)
            if (isPlaying) AudioVisualizer(modifier = Modifier.align(Alignment.BottomStart).size(24.dp, 16.dp), isPlaying = true)
            // LinearProgressIndicator draws the value as a fraction of its width, clamped to 0 to
            // 1. A null progress means no download, and no bar is drawn.
            if (progress != null) LinearProgressIndicator(progress = { progress }, modifier = Modifier.align(Alignment.BottomCenter))
            if (isEditMode) {
                // The remove button appears only in edit mode, so outside edit mode a tap anywhere
                // on the tile goes to onClick.
                IconButton(onClick = onRemove, modifier = Modifier.align(Alignment.BottomEnd).size(28.dp)) { DefaultCardDeleteIcon(context)() }
            }
        }
    }
}

/** The sounds title as a back action (LocalAudioComposable's other kind); no screen shows it. */
@Composable
fun SoundsHeader(modifier: Modifier = Modifier, onBack: () -> Unit) {
    // The whole title text is the back target; there is no separate button.
    Text(androidx.compose.ui.res.stringResource(org.cydarel.app.R.string.white_noise), modifier = modifier.clickable(onClick = onBack))
}

/** An online sound's name in the app's language (names by locale code "cn", "en", "tw"). */
fun getSoundDisplayName(isTraditionalChinese: Boolean, isEnglish: Boolean, sound: SoundMetadata): String {
    // Traditional Chinese wins when both flags are set, so isTraditionalChinese and isEnglish both
    // true give tw. Neither flag gives cn.
    val code = when {
        isTraditionalChinese -> "tw"
        isEnglish -> "en"
        else -> "cn"
    }
    // If the names have no entry for the chosen code, the default name is used. For example, names
    // holding only en while the code is tw returns sound.name.
    return sound.names[code] ?: sound.name
}

/** A preset chip tapped. */
fun selectPreset(value: Int, onActivePresetChange: (Int) -> Unit) = onActivePresetChange(value)

/** The preset area's play switch or row: plays the area's sounds, or pauses them while they play. */
fun toggleUnifiedPlayback(hasActivePlayback: Boolean, setDefaultAreaUnifiedPlayback: (Boolean) -> Unit, isEmpty: Boolean) {
    // Nothing happens when the area is empty. Otherwise it asks for the opposite of the current
    // state: true while playing sends false to pause, and false sends true to play.
    if (!isEmpty) setDefaultAreaUnifiedPlayback(!hasActivePlayback)
}

/** Runs a wrapped action. */
fun runAction(action: () -> Unit) = action()

/** An online sound's list key. */
fun remoteSoundKey(sound: SoundMetadata) = sound.id
