/*
 * Draws a preset area: a header with three preset selectors and an optional edit toggle, followed
 * by a horizontally scrolling strip of at most ten sound cards. DefaultAreaLambda receives all
 * state and callbacks through its constructor, and its single composable invoke reads them on
 * every composition. Taps on presets and on the edit control are passed to the supplied callbacks
 * rather than changing state here. Everything the cards need is handed on unchanged to
 * defaultSoundItem and remoteSoundItem. Built-in sounds are keyed by AudioManager.Sound, and
 * remote sounds by their String id.
 */
package org.cydarel.app.ui

import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import org.cydarel.app.R
import org.cydarel.app.audio.AudioManager
import org.cydarel.app.audio.model.SoundMetadata

/**
 * Holds a snapshot of the area's inputs for one composition. activePreset is compared against the
 * values 1, 2 and 3 in invoke. favoriteSounds and pinnedSounds are passed on as MutableState
 * holders rather than plain sets, while the other maps and sets are read-only views. A new
 * instance with fresh values is needed for the UI to reflect changed inputs, except for the two
 * MutableState fields.
 */
internal class DefaultAreaLambda(
    private val activePreset: Int,
    private val onActivePresetChange: (Int) -> Unit,
    private val context: Context,
    private val showEditButton: Boolean,
    private val isExpanded: Boolean,
    private val isEditMode: Boolean,
    private val onEditModeChange: (Boolean) -> Unit,
    private val remoteSounds: List<SoundMetadata>,
    private val defaultItems: List<SoundItem>,
    private val playingStates: Map<AudioManager.Sound, Boolean>,
    private val soundPlayingPreset: Map<AudioManager.Sound, Int>,
    private val favoriteSounds: MutableState<Set<AudioManager.Sound>>,
    private val audioManager: AudioManager,
    private val scope: CoroutineScope,
    private val pinnedSounds: MutableState<Set<AudioManager.Sound>>,
    private val onPinnedChange: (AudioManager.Sound, Boolean) -> Unit,
    private val onFavoriteChange: (AudioManager.Sound, Boolean) -> Unit,
    private val downloadingSounds: Map<String, Float>,
    private val playingRemoteSounds: Set<String>,
    private val getSoundDisplayName: (String) -> String,
    private val remotePinned: Set<String>,
    private val onRemotePinnedChange: (String, Boolean) -> Unit,
    private val onRemoteCardClick: (String) -> Unit,
) {
    /**
     * Builds the header row first and the card strip below it, stacked top-to-start in one Column.
     */
    @Composable
    fun invoke(visibilityScope: AnimatedVisibilityScope) {
        // Each pair is a preset number and the string resource for its label. The number is both
        // what onActivePresetChange receives and what activePreset is compared to. If activePreset
        // is none of 1, 2 or 3, no selector is highlighted.
        val presets = listOf(
            1 to R.string.preset_1,
            2 to R.string.preset_2,
            3 to R.string.preset_3,
        )

        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 8.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Weight 1f gives the selectors all width left over after the edit control, so
                // that control stays pressed to the end edge.
                Row(
                    modifier = Modifier.weight(1f),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.Top,
                ) {
                    presets.forEach { (value, labelRes) ->
                        val shape = RoundedCornerShape(12.dp)
                        // Only the selector whose value equals activePreset gets a filled
                        // container. The others stay transparent, so exactly one or none appears
                        // selected.
                        val containerColor = if (activePreset == value) {
                            MaterialTheme.colorScheme.primaryContainer
                        } else {
                            Color.Transparent
                        }

                        // The click lambda is remembered per callback and preset value, so
                        // recomposition reuses it unless either key changes.
                        Surface(
                            onClick = remember(onActivePresetChange, value) {
                                { onActivePresetChange(value) }
                            },
                            modifier = Modifier.height(36.dp),
                            shape = shape,
                            color = containerColor,
                        ) {
                            PresetButtonContent(
                                context = context,
                                labelRes = labelRes,
                                activePreset = activePreset,
                                value = value
                            )
                        }
                    }

                }

                Row(
                    horizontalArrangement = Arrangement.spacedBy(30.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // With showEditButton false this Row has no children, and the header shows
                    // only the preset selectors.
                    if (showEditButton) {
                        // A collapsed area dims the edit control to 40% opacity but still draws
                        // it.
                        val buttonAlpha = if (isExpanded) 1f else 0.4f
                        // In edit mode the toggle becomes a filled text pill that leaves edit mode
                        // when tapped. Otherwise it is an icon button that enters edit mode.
                        if (isEditMode) {
                            // This Surface is never disabled, so the isExpanded check inside the
                            // click lambda is what blocks toggling while collapsed. isEditMode is
                            // a remember key so that the captured !isEditMode tracks the current
                            // mode. Without it the lambda would keep sending a stale value.
                            Surface(
                                onClick = remember(isExpanded, onEditModeChange, isEditMode) {
                                    {
                                        // Edit mode can only be toggled while the area is expanded
                                        if (isExpanded) {
                                            onEditModeChange(!isEditMode)
                                        }
                                    }
                                },
                                modifier = Modifier
                                    .height(40.dp)
                                    .alpha(buttonAlpha),
                                shape = RoundedCornerShape(8.dp),
                                color = MaterialTheme.colorScheme.primaryContainer
                            ) {
                                Row(
                                    modifier = Modifier.padding(
                                        horizontal = 16.dp,
                                        vertical = 8.dp
                                    ),
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    Text(
                                        text = context.getString(R.string.edit_and_save),
                                        style = MaterialTheme.typography.labelMedium,
                                        fontWeight = FontWeight.SemiBold,
                                        color = MaterialTheme.colorScheme.onPrimaryContainer
                                    )
                                }
                            }
                        } else {
                            // enabled = isExpanded already rejects taps while collapsed. The same
                            // isExpanded check is also kept inside the lambda, matching the
                            // text-pill branch.
                            IconButton(
                                onClick = remember(
                                    isExpanded,
                                    onEditModeChange,
                                    isEditMode
                                ) {
                                    {
                                        if (isExpanded) {
                                            onEditModeChange(!isEditMode)
                                        }
                                    }
                                },
                                modifier = Modifier
                                    .size(40.dp)
                                    .alpha(buttonAlpha),
                                enabled = isExpanded
                            ) {
                                Icon(
                                    painter = painterResource(R.drawable.ic_edit_24),
                                    contentDescription = context.getString(R.string.edit_presets),
                                    modifier = Modifier.size(24.dp),
                                    tint = if (isExpanded) {
                                        MaterialTheme.colorScheme.onSurfaceVariant
                                    } else {
                                        MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.5f)
                                    }
                                )
                            }
                        }
                    }
                }
            }

            Box(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 0.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // At most 10 cards in total: default items first, pinned remote sounds fill the rest
                val pinnedRemote = remoteSounds.filter { remotePinned.contains(it.id) }
                // Defaults take priority and remote pins only fill the leftover slots. For
                // example, 7 defaults and 5 pinned remotes give defaultCount 7 and remoteCount
                // min(5, 3) = 3, for 10 cards. With 12 defaults, defaultCount is 10 and
                // remoteCount is 0. Because defaultCount is capped at 10, 10 - defaultCount is
                // never negative, so take never receives a negative count.
                val defaultCount = minOf(defaultItems.size, 10)
                val remoteCount = minOf(pinnedRemote.size, 10 - defaultCount)
                val visibleDefaults = defaultItems.take(defaultCount)
                // The filter keeps the order of remoteSounds, not the order of remotePinned.
                // Pinned ids with no matching entry in remoteSounds produce no card.
                val visibleMatches = pinnedRemote.take(remoteCount)
                // The hint is shown only when both lists are empty. It reserves a 104dp-high
                // centred area.
                if (visibleDefaults.isEmpty() && visibleMatches.isEmpty()) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(104.dp),
                        contentAlignment = Alignment.Center,
                    ) {
                        Text(
                            text = context.getString(R.string.preset_empty_hint),
                            color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.6f),
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.bodyMedium
                        )
                    }
                }
                // The LazyRow is still emitted after the hint. With no items it is just its
                // vertical padding, layered over the hint inside the same Box. Cards appear with
                // all defaults first, then the pinned remote sounds.
                LazyRow(
                    modifier = Modifier.fillMaxWidth(),
                    contentPadding = PaddingValues(vertical = 12.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    // Items are given no explicit key, so each card's lazy state follows its
                    // position in the list rather than its sound. Each default card gets the full
                    // playing and preset maps and looks up its own sound inside defaultSoundItem.
                    items(visibleDefaults) { item ->
                        defaultSoundItem(
                            item = item,
                            playingStates = playingStates,
                            soundPlayingPreset = soundPlayingPreset,
                            activePreset = activePreset,
                            favoriteSounds = favoriteSounds,
                            isEditMode = isEditMode,
                            audioManager = audioManager,
                            context = context,
                            scope = scope,
                            pinnedSounds = pinnedSounds,
                            onPinnedChange = onPinnedChange,
                            onFavoriteChange = onFavoriteChange
                        )
                    }

                    // Remote cards take their download progress, playing flag and pin state from
                    // maps and sets keyed by the sound's String id. The current isEditMode is also
                    // passed through so these cards see the same mode as the default ones.
                    items(visibleMatches) { match ->
                        remoteSoundItem(
                            match = match,
                            downloadingSounds = downloadingSounds,
                            playingRemoteSounds = playingRemoteSounds,
                            context = context,
                            getSoundDisplayName = getSoundDisplayName,
                            remotePinned = remotePinned,
                            onRemotePinnedChange = onRemotePinnedChange,
                            onRemoteCardClick = onRemoteCardClick,
                            isEditMode = isEditMode
                        )
                    }
                }
            }
        }
    }
}
