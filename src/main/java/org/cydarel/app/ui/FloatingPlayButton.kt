/*
 * Draws a floating player above the app's screens. It shows either a round collapsed button placed
 * by two offset states, or a panel that lists what currently plays. A coroutine polls three
 * sources every 300 ms: built-in sounds, online sounds and device files. It replaces the item list
 * only when the ids change. Expanding and collapsing both go through setExpanded, which also
 * reports the collapsed state to the caller. Each row reads and writes volume through the player
 * that owns its item. A row whose id is in removingIds stops its item and animates out.
 */
package org.cydarel.app.ui

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.material.icons.filled.MusicNote
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import org.cydarel.app.R
import org.cydarel.app.audio.AudioManager
import org.cydarel.app.audio.AudioResourceManager
import org.cydarel.app.audio.LocalAudioPlayer
import org.cydarel.app.audio.model.SoundMetadata
import org.cydarel.app.preferences.PreferencesManager
import kotlin.math.roundToInt

/**
 * Diameter of the collapsed button. It also bounds the button's x position and the vertical room
 * kept clear below it.
 */
private val COLLAPSED_SIZE = 56.dp
/**
 * Fixed width of the open panel. On the right side, the panel's right edge meets the screen's edge
 * unless the screen is narrower than the panel.
 */
private val PANEL_WIDTH = 300.dp

/**
 * The floating player over every tab: a round button that can be dragged, snaps to the nearer
 * side and keeps its place; tapped, it opens the list of what plays, with each item's volume and
 * removal, stop all, and adding the playing sounds to the active preset.
 */
@Composable
fun FloatingPlayButtonNew(
    audioManager: AudioManager,
    selectedItem: Int,
    shouldCollapseFloatingButton: Boolean,
    activePreset: Int,
    forceCollapseFloatingButton: Boolean,
    onAddSounds: (List<AudioManager.Sound>, List<String>) -> Unit = NoOpPairCallback(0) as (List<AudioManager.Sound>, List<String>) -> Unit,
    onCollapsedChange: (Boolean) -> Unit = ValueMapper(9) as (Boolean) -> Unit,
) {
    val context = LocalContext.current
    val density = LocalDensity.current
    val haptic = LocalHapticFeedback.current
    val localAudioPlayer = remember { LocalAudioPlayer.getInstance(context) }
    val playingItems = remember { mutableStateOf(emptyList<FloatingPlayItem>()) }
    // Ids whose rows are being removed; each poll trims this set to ids that still play.
    val removingIds = remember { mutableStateOf(emptySet<String>()) }
    val isExpanded = remember { mutableStateOf(false) }
    val isDragging = remember { mutableStateOf(false) }
    // The saved pair is read as (y offset, on left side). Null means nothing is saved, which puts
    // the button on the right at three quarters of maxY.
    val saved = remember { PreferencesManager.getFloatingButtonPosition(context) }
    val isOnLeft = remember { mutableStateOf(saved?.second ?: false) }

    // Runs until the composable leaves composition, which cancels the loop at its delay; it
    // restarts if a different audioManager is passed.
    LaunchedEffect(audioManager) {
        while (true) {
            val items = collectPlayingItems(context, audioManager, localAudioPlayer)
            // Compares ids in order, so the same sounds in a new order count as a change, while a
            // list with matching ids keeps its old objects.
            if (items.map { it.id } != playingItems.value.map { it.id }) playingItems.value = items
            // For example, removingIds {a, b} with only a still playing becomes {a}. An id that
            // stopped is forgotten, so if it plays again later its row is not hidden.
            removingIds.value = removingIds.value.filterTo(mutableSetOf()) { id -> items.any { it.id == id } }
            delay(300)
        }
    }
    // Runs when either flag changes. If either flag is true and the panel is open, the panel
    // collapses, which also reports collapsed to the caller.
    LaunchedEffect(shouldCollapseFloatingButton, forceCollapseFloatingButton) {
        if ((shouldCollapseFloatingButton || forceCollapseFloatingButton) && isExpanded.value) {
            setExpanded(isExpanded, false, onCollapsedChange)
        }
    }

    BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
        val screenWidthPx = constraints.maxWidth.toFloat()
        val collapsedPx = with(density) { COLLAPSED_SIZE.toPx() }
        val minY = with(density) { 48.dp.toPx() }
        // Keeps 96 dp plus the button's size clear at the bottom, but never goes below minY. For a
        // 2000 px high box at density 2.5: the button is 140 px and 96 dp is 240 px, so maxY is
        // 1620 and minY is 120.
        val maxY = (constraints.maxHeight - collapsedPx - with(density) { 96.dp.toPx() }).coerceAtLeast(minY)
        // Starts at 0 on the left or at the full width on the right; the right-side value lies
        // past the visible range and is clamped when read.
        val offsetX = remember { mutableFloatStateOf(if (isOnLeft.value) 0f else screenWidthPx) }
        // In the 2000 px example with nothing saved, y starts at 1215, which is 0.75 of 1620.
        val offsetY = remember { mutableFloatStateOf(saved?.first ?: (maxY * 0.75f)) }
        // Recomputed only when the width or the button size changes. X is clamped to 0..width
        // minus button: in a 1080 px wide box with a 140 px button, the right edge gives 940.
        val buttonOffset = remember(screenWidthPx, collapsedPx) {
            derivedStateOf {
                IntOffset(
                    offsetX.floatValue.coerceIn(0f, screenWidthPx - collapsedPx).roundToInt(),
                    offsetY.floatValue.roundToInt()
                )
            }
        }
        // When a drag starts, an x beyond the visible maximum is pulled back to it. Otherwise a
        // leftward drag starting from x 1080 would not move the button until x passed 940.
        LaunchedEffect(isDragging.value) {
            if (isDragging.value) offsetX.floatValue = offsetX.floatValue.coerceAtMost(screenWidthPx - collapsedPx)
        }

        if (isExpanded.value) {
            val panelWidthPx = with(density) { PANEL_WIDTH.toPx() }
            Box(
                modifier = Modifier.offset {
                    // On the right, x is the width minus the panel width, but at least 0. At
                    // density 2.5 the panel is 750 px, so in a 1080 px box x is 330. Y is clamped
                    // to 0..maxY.
                    val x = if (isOnLeft.value) 0f else (screenWidthPx - panelWidthPx).coerceAtLeast(0f)
                    IntOffset(x.roundToInt(), offsetY.floatValue.coerceIn(0f, maxY).roundToInt())
                }
            ) {
                ExpandedPlayingPanel(playingItems.value, audioManager, removingIds, context, onAddSounds,
                    onStopAll = { audioManager.stopAllSounds() },
                    onCollapse = TimerStateLambda(1, onCollapsedChange, isExpanded) as () -> Unit)
            }
        } else {
            Box(
                modifier = Modifier
                    .offset(LayoutScopeLambda(buttonOffset, 0) as Density.() -> IntOffset)
                    .pointerInput(screenWidthPx, maxY) {
                        detectFloatingPlayDrag(isDragging, density, screenWidthPx, minY, maxY, context, haptic, offsetX, COLLAPSED_SIZE, isOnLeft, offsetY)
                    }
            ) {
                // Dimmed to 0.8 while dragging; the badge shows only when something plays.
                CollapsedFloatingPlayButton(
                    if (isDragging.value) 0.8f else 1f,
                    MaterialTheme.colorScheme.primaryContainer,
                    MaterialTheme.colorScheme.onPrimaryContainer,
                    playingItems.value,
                    audioManager,
                    MultiArgActionLambda(haptic, onCollapsedChange, isExpanded, isDragging) as () -> Unit,
                    NoOpAction,
                    { Icon(Icons.Filled.MusicNote, contentDescription = stringResource(R.string.expand)) },
                    playingItems.value.isNotEmpty(),
                )
            }
        }
    }
}

/** The collapsed button: the music note, with the number of playing items as a badge. */
@Composable
@JvmName("CollapsedFloatingPlayButton")
fun CollapsedFloatingPlayButton(
    alpha: Float,
    containerColor: Color,
    contentColor: Color,
    playingItems: List<FloatingPlayItem>,
    audioManager: AudioManager,
    onClick: () -> Unit,
    onLongClick: () -> Unit,
    content: @Composable () -> Unit,
    isPlaying: Boolean,
) {
    Surface(
        onClick = onClick,
        modifier = Modifier.size(COLLAPSED_SIZE).alpha(alpha),
        shape = CircleShape,
        color = containerColor,
        contentColor = contentColor,
        shadowElevation = 6.dp,
    ) {
        Box(contentAlignment = Alignment.Center) {
            // The badge shows the item count; for example, two built-in sounds and one device file
            // give 3.
            BadgedBox(badge = { if (isPlaying) Badge { Text("${playingItems.size}") } }) { content() }
        }
    }
}

@Composable
private fun ExpandedPlayingPanel(
    items: List<FloatingPlayItem>,
    audioManager: AudioManager,
    removingIds: MutableState<Set<String>>,
    context: Context,
    onAddSounds: (List<AudioManager.Sound>, List<String>) -> Unit,
    onStopAll: () -> Unit,
    onCollapse: () -> Unit,
) {
    val contentColor = MaterialTheme.colorScheme.onSecondaryContainer
    val containerColor = MaterialTheme.colorScheme.secondaryContainer
    Surface(
        modifier = Modifier.width(PANEL_WIDTH),
        shape = RoundedCornerShape(24.dp),
        color = MaterialTheme.colorScheme.surfaceContainerHigh,
        shadowElevation = 8.dp,
    ) {
        Column(modifier = Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(stringResource(R.string.playing_title), style = MaterialTheme.typography.titleMedium, modifier = Modifier.weight(1f))
                IconButton(onClick = onCollapse) { Icon(Icons.Filled.ExpandMore, contentDescription = stringResource(R.string.collapse)) }
            }
            // The empty message shows above the list, which then has no rows.
            if (items.isEmpty()) {
                Text(stringResource(R.string.no_playing_sounds), color = MaterialTheme.colorScheme.onSurfaceVariant)
            }
            // Capped at 280 dp, so a long list scrolls inside the panel instead of growing it.
            LazyColumn(modifier = Modifier.heightIn(max = 280.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
                // Each row is keyed, so its remembered volume and removal state stay with its item
                // when the list shifts. LazyColumn requires the keys to be unique.
                items(items.size, key = { ItemKeyAt(it, items, ValueMapper(1) as (FloatingPlayItem) -> Any) }) { index ->
                    ExpandedPlayingItemContent(items, index, audioManager, contentColor, containerColor, removingIds)
                }
            }
            // A fixed 44 dp row: the add-to-preset content takes the free width and the stop-all
            // button sits at the end.
            Row(modifier = Modifier.fillMaxWidth().height(44.dp), verticalAlignment = Alignment.CenterVertically) {
                Box(modifier = Modifier.weight(1f)) {
                    AddToPresetButtonContent(items, onAddSounds, context, MaterialTheme.colorScheme.primary)
                }
                TextButton(onClick = onStopAll) {
                    ComposableSingletonsFloatingPlayButtonKt.stopIcon(this)
                    Text(stringResource(R.string.stop_all), modifier = Modifier.padding(start = 4.dp))
                }
            }
        }
    }
}

/** One row of the open player: name, volume slider and remove; a removed item stops. */
@Composable
fun FloatingPlayItemView(
    item: FloatingPlayItem,
    audioManager: AudioManager,
    contentColor: Color,
    containerColor: Color,
    isRemoving: Boolean,
    onRemove: () -> Unit,
) {
    val context = LocalContext.current
    val localAudioPlayer = remember { LocalAudioPlayer.getInstance(context) }
    // Keyed on the id, so the slider starts from the player's current volume and resets if the row
    // is reused for another item.
    val volume = remember(item.id) { mutableStateOf(getFloatingItemVolume(item, audioManager, localAudioPlayer)) }
    // Built once per id from the item, both players and NoOpAction, so the effect below always
    // calls the same action for this item.
    val stopItem = remember(item.id) { MultiArgActionLambda(item, audioManager, localAudioPlayer, NoOpAction, 1) }
    // Runs when isRemoving changes, and calls stopItem only when it turns true.
    LaunchedEffect(isRemoving) {
        if (isRemoving) stopItem.invoke()
    }
    // While removing, the row fades and shrinks away rather than vanishing at once.
    AnimatedVisibility(visible = !isRemoving, exit = fadeOut() + shrinkVertically()) {
        Surface(shape = RoundedCornerShape(16.dp), color = containerColor, contentColor = contentColor) {
            Row(modifier = Modifier.fillMaxWidth().padding(start = 12.dp), verticalAlignment = Alignment.CenterVertically) {
                Text(
                    floatingItemName(item, context),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    style = MaterialTheme.typography.labelLarge,
                    modifier = Modifier.width(88.dp)
                )
                // No valueRange is given, so the slider uses the default range of 0..1.
                Slider(
                    value = volume.value,
                    onValueChange = ContextualEffectLambda(item, audioManager, localAudioPlayer, volume, 0) as (Float) -> Unit,
                    modifier = Modifier.weight(1f).semantics { contentDescription = context.getString(R.string.adjust_volume) },
                    colors = SliderDefaults.colors(thumbColor = contentColor, activeTrackColor = contentColor),
                )
                val removeLabel = stringResource(R.string.remove)
                IconButton(onClick = onRemove, modifier = Modifier.semantics { contentDescription = removeLabel }) {
                    ComposableSingletonsFloatingPlayButtonKt.deleteIcon()
                }
            }
        }
    }
}

/**
 * The caller's callback always receives the opposite of expanded, as a collapsed flag.
 */
private fun setExpanded(isExpanded: MutableState<Boolean>, expanded: Boolean, onCollapsedChange: (Boolean) -> Unit) {
    isExpanded.value = expanded
    onCollapsedChange(!expanded)
}

/** What plays now: built-in sounds, then online sounds, then device files. */
private fun collectPlayingItems(context: Context, audioManager: AudioManager, localAudioPlayer: LocalAudioPlayer): List<FloatingPlayItem> {
    val resourceManager = AudioResourceManager.getInstance(context)
    // Result order: built-in sounds in builtIn order, then online ids, then device file ids. An
    // online id with no metadata gets a SoundMetadata built from the id alone. Every device file
    // gets the same local_audio string as its title.
    return AudioManager.Sound.builtIn.filter { audioManager.isPlayingSound(it) }.map { FloatingPlayItem.Local(it) } +
        audioManager.getRemotePlayingSounds().map { id ->
            FloatingPlayItem.Remote(resourceManager.getSoundMetadata(id) ?: SoundMetadata(id, id, id))
        } +
        localAudioPlayer.playingAudioIds.value.map { FloatingPlayItem.LocalAudio(it, context.getString(R.string.local_audio)) }
}

private fun floatingItemName(item: FloatingPlayItem, context: Context): String = when (item) {
    is FloatingPlayItem.Local -> item.sound.displayNameRes?.let { context.getString(it) } ?: item.sound.name
    is FloatingPlayItem.Remote -> item.sound.name
    is FloatingPlayItem.LocalAudio -> item.title
}

/**
 * Each kind reads its volume from the player that plays it: built-in and online sounds from
 * audioManager, device files from localAudioPlayer.
 */
private fun getFloatingItemVolume(item: FloatingPlayItem, audioManager: AudioManager, localAudioPlayer: LocalAudioPlayer): Float = when (item) {
    is FloatingPlayItem.Local -> audioManager.getVolume(item.sound)
    is FloatingPlayItem.Remote -> audioManager.getRemoteVolume(item.sound.id)
    is FloatingPlayItem.LocalAudio -> localAudioPlayer.getVolume(item.audioId)
}

/** An item's volume slider moved: the slider and the player follow. */
fun setFloatingItemVolume(
    item: FloatingPlayItem,
    audioManager: AudioManager,
    localAudioPlayer: LocalAudioPlayer,
    volume: MutableState<Float>,
    value: Float,
) {
    // The slider state is set first, so the thumb follows the finger whatever the player does with
    // the value.
    volume.value = value
    when (item) {
        is FloatingPlayItem.Local -> audioManager.setVolume(item.sound, value)
        is FloatingPlayItem.Remote -> audioManager.setRemoteVolume(item.sound.id, value)
        is FloatingPlayItem.LocalAudio -> localAudioPlayer.setVolume(item.audioId, value)
    }
}

/** Stops one playing item, then tells onStopped. */
fun stopFloatingItem(item: FloatingPlayItem, audioManager: AudioManager, localAudioPlayer: LocalAudioPlayer, onStopped: () -> Unit = {}) {
    // Built-in and online sounds are paused. A device file is stopped, and then stopServiceIfIdle
    // is called.
    when (item) {
        is FloatingPlayItem.Local -> audioManager.pauseSound(item.sound)
        is FloatingPlayItem.Remote -> audioManager.pauseRemoteSound(item.sound.id)
        is FloatingPlayItem.LocalAudio -> {
            localAudioPlayer.stopAudioFile(item.audioId)
            audioManager.stopServiceIfIdle()
        }
    }
    // Called after every kind of item.
    onStopped()
}

/** The collapsed button tapped: a light haptic, then the player opens; a drag in progress keeps it shut. */
fun expandFloatingPlayer(
    haptic: HapticFeedback,
    onCollapsedChange: (Boolean) -> Unit,
    isExpanded: MutableState<Boolean>,
    isDragging: MutableState<Boolean>,
) {
    // While isDragging is true, a tap does nothing: no haptic and no expansion.
    if (isDragging.value) return
    haptic.performHapticFeedback(HapticFeedbackType.TextHandleMove)
    setExpanded(isExpanded, true, onCollapsedChange)
}

/** Where the collapsed button stands (LayoutScopeLambda kind 0); boxed, as the Java lambda returns it. */
@Suppress("UNUSED_PARAMETER")
@JvmName("floatingButtonOffset")
fun floatingButtonOffset(position: State<IntOffset>, density: Density): IntOffset? = position.value

/** The collapsed button dragged: it follows the finger. */
@JvmName("onFloatingDrag")
fun onFloatingDrag(offsetX: MutableFloatState, offsetY: MutableFloatState, change: PointerInputChange, dragAmount: Offset?) {
    // The change is consumed before the null check, so it is consumed even when nothing moves.
    change.consume()
    if (dragAmount == null) return
    // Deltas are added unclamped. X is limited only when read through buttonOffset, and y is not
    // limited here.
    offsetX.floatValue += dragAmount.x
    offsetY.floatValue += dragAmount.y
}

/** The open player collapses to its button. */
fun collapseFloatingPlayer(onCollapsedChange: (Boolean) -> Unit, isExpanded: MutableState<Boolean>) =
    setExpanded(isExpanded, false, onCollapsedChange)

/** A drag of the collapsed button starts. */
fun startFloatingDrag(isDragging: MutableState<Boolean>) {
    // Setting the flag dims the button and triggers the effect that pulls offsetX back into view.
    isDragging.value = true
}

/** A playing item's list key. */
fun floatingItemKey(item: FloatingPlayItem) = item.id
