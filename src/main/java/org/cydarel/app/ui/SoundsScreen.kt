/*
 * Composes the sounds tab and owns the state its parts share. A map of built-in playing states and
 * a set of playing remote sound keys are both refreshed from AudioManager every 300 ms. The screen
 * also holds the pins of the preset picked by activePreset and the flags for the preset panel and
 * countdown dialog. The header buttons flip those flags or call back out. The grid, panel and
 * dialog all receive the same state objects, so a change in one shows in the others. A countdown
 * listener stays registered while the screen is composed. Pinning is checked against the 10-sound
 * limit only after the pin is made.
 */
package org.cydarel.app.ui

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.GridView
import androidx.compose.material.icons.filled.Timer
import androidx.compose.material.icons.filled.ViewModule
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import dev.chrisbanes.haze.HazeState
import kotlinx.coroutines.delay
import org.cydarel.app.R
import org.cydarel.app.audio.AudioCacheManager
import org.cydarel.app.audio.AudioManager
import org.cydarel.app.audio.AudioResourceManager
import org.cydarel.app.preferences.PreferencesManager
import org.cydarel.app.timer.TimerManager
import org.cydarel.app.ui.starsky.StarSkyGridScrollDetector
import org.cydarel.app.update.UpdateViewModel

/**
 * The sounds tab: a header row (preset panel, countdown, 2/3 columns, favourites) over the grid
 * of built-in sound cards; the preset panel and the countdown dialog open over it.
 */
@Composable
fun SoundsScreen(
    modifier: Modifier = Modifier,
    hideAnimation: Boolean,
    backgroundSelection: BackgroundSelection,
    onBackgroundSelectionChange: (BackgroundSelection) -> Unit = ValueMapper(19) as (BackgroundSelection) -> Unit,
    soundCardsColumnsCount: Int,
    onSoundCardsColumnsCountChange: (Int) -> Unit = ValueMapper(20) as (Int) -> Unit,
    preset1Sounds: MutableState<Set<AudioManager.Sound>>,
    preset2Sounds: MutableState<Set<AudioManager.Sound>>,
    preset3Sounds: MutableState<Set<AudioManager.Sound>>,
    favoriteSounds: MutableState<Set<AudioManager.Sound>>,
    activePreset: Int,
    onPresetSelected: (Int) -> Unit = ValueMapper(21) as (Int) -> Unit,
    defaultAreaHasSounds: Boolean,
    onFavoriteClick: () -> Unit,
    onCollapseFloatingButton: () -> Unit,
    onForceCollapseFloatingButton: () -> Unit,
    updateViewModel: UpdateViewModel,
    hazeState: HazeState = remember { HazeState() },
    headerAlpha: Float = 1f,
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // remember has no keys, so each singleton is fetched once while the screen stays composed. A
    // new context does not refetch resourceManager or cacheManager.
    val audioManager = remember { AudioManager.getInstance() }
    val timerManager = remember { TimerManager.getInstance() }
    val resourceManager = remember { AudioResourceManager.getInstance(context) }
    val cacheManager = remember { AudioCacheManager.getInstance(context) }
    // Rebuilt on every recomposition with fresh localized titles. The !! requires every built-in
    // sound to have a display name resource, or composition throws.
    val soundItems = AudioManager.Sound.builtIn.map { SoundItem(it, name = stringResource(it.displayNameRes!!)) }
    // Any activePreset other than 2 or 3, including 0 or out-of-range values, uses preset 1.
    val pinnedSounds = when (activePreset) {
        2 -> preset2Sounds
        3 -> preset3Sounds
        else -> preset1Sounds
    }
    // Filled by syncPlayingStates. Until a sound has an entry its lookup is null, which the ==
    // true checks below treat as not playing.
    val playingStates = remember { mutableStateMapOf<AudioManager.Sound, Boolean>() }
    val soundPlayingPreset = remember { mutableStateMapOf<AudioManager.Sound, Int>() }
    // Keyed on activePreset, so switching presets reloads that preset's remote pins from
    // preferences.
    val remotePinned = remember(activePreset) { mutableStateOf(PreferencesManager.getPresetRemotePinned(context, activePreset)) }
    // Starts empty; this screen only hands it on to the preset panel.
    val downloadingSounds = remember { mutableStateOf(emptyMap<String, Float>()) }
    val playingRemoteSounds = remember { mutableStateOf(emptySet<String>()) }
    // A copy of anyPresetPlaying, written by the effect below rather than computed where it is
    // read.
    val defaultAreaSoundsPlaying = remember { mutableStateOf(false) }
    // Cleared together with showPresetDialog when the panel is dismissed from outside.
    val isDefaultAreaEditMode = remember { mutableStateOf(false) }
    val showPresetDialog = remember { mutableStateOf(false) }
    val showTimerDialog = remember { mutableStateOf(false) }
    // Takes the first locale of the configuration, which recomposition refreshes when the
    // configuration changes.
    val locale = LocalConfiguration.current.locales[0]
    // Only the language is compared, so en-GB and en-US both count as English.
    val isEnglish = locale.language == "en"
    // Traditional Chinese is detected from the Hant script or from a TW, HK or MO region:
    // zh-Hant-CN and zh-TW match, zh-CN does not.
    val isTraditionalChinese = locale.language == "zh" && (locale.script == "Hant" || locale.country in setOf("TW", "HK", "MO"))
    val gridState = rememberLazyGridState()

    // The players are the truth: the cards, the preset panel, the floating player and the
    // countdown all start and stop sounds, so the shown states follow the players.
    LaunchedEffect(audioManager) {
        // Loops until the effect leaves composition, which cancels it during delay. The key never
        // changes, since audioManager is remembered once.
        while (true) {
            syncPlayingStates(audioManager, playingStates, playingRemoteSounds)
            // The sync runs before the first wait, so the states are right just after launch and
            // then lag the players by about 300 ms at most.
            delay(300)
        }
    }
    // True if any pinned built-in sound reads as playing or any remotely pinned key is in the
    // playing remote set. Pins without a map entry count as stopped.
    val anyPresetPlaying = pinnedSounds.value.any { playingStates[it] == true } ||
        remotePinned.value.any { it in playingRemoteSounds.value }
    // Relaunches only when the boolean flips, so the copy is written once per change, not on every
    // recomposition.
    LaunchedEffect(anyPresetPlaying) { defaultAreaSoundsPlaying.value = anyPresetPlaying }
    // Restarts each time scrolling starts or stops and runs the detector with the grid state and
    // the collapse callback.
    LaunchedEffect(gridState.isScrollInProgress) { StarSkyGridScrollDetector(gridState, onCollapseFloatingButton).invoke() }

    // Rebuilt only when soundItems differs by equality. SoundItem is a data class, so a new list
    // with the same sounds and titles keeps the old listener.
    val timerListener = remember(soundItems) { SoundsTimerListener(audioManager, soundItems, context, playingStates, playingRemoteSounds) }
    // Keyed on the manager and listener. When either changes, Compose disposes the old
    // registration before running the new one.
    DisposableEffect(timerManager, timerListener, effect = DisposableEffectLambda(4, timerManager, timerListener) as DisposableEffectScope.() -> DisposableEffectResult)

    Box(modifier = modifier) {
        Column(modifier = Modifier.fillMaxSize()) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(start = 20.dp, end = 8.dp, top = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    stringResource(R.string.white_noise),
                    style = MaterialTheme.typography.headlineSmall,
                    modifier = Modifier.weight(1f)
                )
                IconButton(onClick = StateCallbackLambda(7, showPresetDialog) as () -> Unit) { ComposableSingletonsSoundsScreenKt.presetIcon() }
                IconButton(onClick = StateCallbackLambda(8, showTimerDialog) as () -> Unit) {
                    Icon(Icons.Filled.Timer, contentDescription = stringResource(R.string.set_countdown))
                }
                // The button offers the other layout: from 3 it switches to 2, and from 2 or any
                // other count it switches to 3.
                val next = if (soundCardsColumnsCount == 3) 2 else 3
                // Captures next from this composition, so a click asks for the count its icon
                // shows.
                IconButton(onClick = { onSoundCardsColumnsCountChange(next) }) {
                    Icon(
                        if (next == 3) Icons.Filled.ViewModule else Icons.Filled.GridView,
                        contentDescription = stringResource(if (next == 3) R.string.switch_to_3_columns else R.string.switch_to_2_columns)
                    )
                }
                IconButton(onClick = onFavoriteClick) {
                    Icon(Icons.Filled.Favorite, contentDescription = stringResource(R.string.tab_favorite))
                }
            }
            // Pins made through a card go to keepPresetLimit along with the active preset's sets.
            // The last callback does nothing with either argument.
            SoundsScreenContent(
                soundItems, playingStates, audioManager, context, hideAnimation, soundCardsColumnsCount,
                pinnedSounds, favoriteSounds, gridState,
                { sound, pinned -> keepPresetLimit(context, pinnedSounds, remotePinned, sound, pinned) },
                { _, _ -> },
            )
        }
        // The panel is composed only while its flag is true, so any state it remembers is dropped
        // when it closes.
        if (showPresetDialog.value) {
            // Dismissing from outside also leaves edit mode, so a reopened panel starts in normal
            // mode.
            Dialog(onDismissRequest = { showPresetDialog.value = false; isDefaultAreaEditMode.value = false }) {
                // Built with every shared state object and invoked at once, so the panel reads and
                // writes the same objects as the grid. getRemoteSounds is called again each time
                // this block recomposes.
                SoundsScreenSurface(
                    context, isDefaultAreaEditMode, soundItems, pinnedSounds, favoriteSounds, playingStates,
                    soundPlayingPreset, audioManager, defaultAreaHasSounds, activePreset, onPresetSelected, remotePinned,
                    resourceManager.getRemoteSounds(), scope, cacheManager, resourceManager, isTraditionalChinese,
                    isEnglish, defaultAreaSoundsPlaying, downloadingSounds, playingRemoteSounds, timerManager,
                    showPresetDialog
                )()
            }
        }
        if (showTimerDialog.value) {
            // getRemainingTime is read only when this block composes. Cancelling goes through
            // cancelTimerFromDialog, which also closes the dialog.
            TimerDialog(
                remainingMillis = timerManager.getRemainingTime(),
                onDismiss = StateCallbackLambda(11, showTimerDialog) as () -> Unit,
                onConfirm = ContextualEffectLambda(audioManager, timerManager, context, showTimerDialog) as (Int) -> Unit,
                onCancelTimer = { cancelTimerFromDialog(timerManager, context, showTimerDialog) },
            )
        }
    }
}

/** Whether any built-in sound shows as playing. */
fun hasPlayingSound(playingStates: SnapshotStateMap<AudioManager.Sound, Boolean>): Boolean = playingStates.values.any { it }

/** Brings the shown playing states in line with the players. */
private fun syncPlayingStates(
    audioManager: AudioManager,
    playingStates: MutableMap<AudioManager.Sound, Boolean>,
    playingRemoteSounds: MutableState<Set<String>>,
) {
    // Only built-in sounds are polled here. An entry is written only when it differs, so steady
    // sounds cause no writes.
    AudioManager.Sound.builtIn.forEach { sound ->
        val playing = audioManager.isPlayingSound(sound)
        if (playingStates[sound] != playing) playingStates[sound] = playing
    }
    // The remote set is replaced only when it differs by equality, so its readers see a write only
    // on a real change.
    val remote = audioManager.getRemotePlayingSounds()
    if (remote != playingRemoteSounds.value) playingRemoteSounds.value = remote
}

/**
 * A card's title menu pins a sound to the active preset; past 10 sounds (built-in and online
 * together) the pin is taken back and the full-preset message shows.
 */
private fun keepPresetLimit(
    context: Context,
    pinnedSounds: MutableState<Set<AudioManager.Sound>>,
    remotePinned: MutableState<Set<String>>,
    sound: AudioManager.Sound,
    pinned: Boolean,
) {
    // Expects the new pin to already be in pinnedSounds, so it counts toward the total. With 8
    // built-in and 3 remote pins the total is 11, over 10, so the pin is removed; exactly 10
    // stays. Unpinning is never checked.
    if (pinned && pinnedSounds.value.size + remotePinned.value.size > 10) {
        // Only the built-in set shrinks, because the pin came from a built-in card; remote pins
        // stay as they are.
        pinnedSounds.value = pinnedSounds.value - sound
        Toast.makeText(context, context.getString(R.string.preset_max_reached), Toast.LENGTH_SHORT).show()
    }
}

/** Registers the screen's countdown listener while the screen is shown. */
fun registerTimerListener(
    timerManager: TimerManager,
    timerListener: SoundsTimerListener,
    scope: DisposableEffectScope,
): DisposableEffectResult {
    // Added when the effect enters. The listener and manager go into the returned result, which
    // Compose runs when the effect leaves or its keys change.
    timerManager.addListener(timerListener)
    return TimerListenerDisposable(timerManager, timerListener)
}

/** Starts the countdown picked in the dialog; it needs something playing. */
fun startTimerFromDialog(
    audioManager: AudioManager,
    timerManager: TimerManager,
    context: Context,
    showTimerDialog: MutableState<Boolean>,
    minutes: Int,
) {
    // With nothing playing, a toast shows and the dialog stays open so the user can start a sound
    // or pick again.
    if (!audioManager.hasAnyPlayingSounds()) {
        Toast.makeText(context, context.getString(R.string.please_play_sound_before_timer), Toast.LENGTH_SHORT).show()
        return
    }
    // The dialog closes only after startTimer returns and the toast with the minutes is shown; if
    // startTimer throws, the dialog stays open.
    timerManager.startTimer(minutes)
    Toast.makeText(context, context.getString(R.string.countdown_set_minutes, minutes), Toast.LENGTH_SHORT).show()
    showTimerDialog.value = false
}

/**
 * Cancels, shows a toast, then closes the dialog, whether or not a countdown is still active when
 * pressed.
 */
private fun cancelTimerFromDialog(timerManager: TimerManager, context: Context, showTimerDialog: MutableState<Boolean>) {
    timerManager.cancelTimer()
    Toast.makeText(context, context.getString(R.string.countdown_cancelled), Toast.LENGTH_SHORT).show()
    showTimerDialog.value = false
}
