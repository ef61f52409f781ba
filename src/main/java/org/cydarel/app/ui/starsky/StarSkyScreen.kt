/*
 * Draws the online sound catalogue: a header row with log, quote, local-audio and column controls;
 * a weather card; then loading, error, empty or category pages. StarSkyScreen owns every state
 * holder and passes the same holders down to CategoryColumnContent, CategoryPage and the card
 * builders, so a write anywhere shows up everywhere. The catalogue is loaded once on entry and
 * again by Retry. The set of playing sounds is polled from AudioManager. Dialog flags are opened
 * and closed through DialogStateAction kinds and the hide/show/toggle helpers at the end.
 */
package org.cydarel.app.ui.starsky

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.GridView
import androidx.compose.material.icons.filled.ViewModule
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.cydarel.app.R
import org.cydarel.app.audio.AudioCacheManager
import org.cydarel.app.audio.AudioManager
import org.cydarel.app.audio.AudioResourceManager
import org.cydarel.app.audio.model.SoundCategory
import org.cydarel.app.audio.model.SoundMetadata
import org.cydarel.app.preferences.PreferencesManager
import org.cydarel.app.quote.DailyQuoteDialog
import org.cydarel.app.quote.Quote
import org.cydarel.app.ui.VolumeDialogContent
import org.cydarel.app.ui.WeatherCard
import org.cydarel.app.utils.Logger
import kotlin.math.roundToInt

/** Key of the "all categories" page (the null category) in the per-page list states. */
private const val ALL_CATEGORIES_KEY = ""

/**
 * The star-sky tab: the online catalogue as category tabs over pages of sound cards, with loading,
 * error and retry, the log panel, the 2/3 columns switch and the volume dialog of an online sound.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun StarSkyScreen(
    modifier: Modifier = Modifier,
    activePreset: Int,
    onCollapseFloatingButton: () -> Unit,
    onLocalAudioClick: () -> Unit,
) {
    // The managers come from getInstance and are remembered, so recomposition does not look them
    // up again.
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val audioManager = remember { AudioManager.getInstance() }
    val resourceManager = remember { AudioResourceManager.getInstance(context) }
    val cacheManager = remember { AudioCacheManager.getInstance(context) }
    // Only the first locale counts. en-US gives English. zh-Hant, zh-TW, zh-HK and zh-MO give
    // traditional Chinese; zh-CN gives neither.
    val locale = LocalConfiguration.current.locales[0]
    val isEnglish = locale.language == "en"
    val isTraditionalChinese = locale.language == "zh" && (locale.script == "Hant" || locale.country in setOf("TW", "HK", "MO"))

    // Starts true so that, when no sounds are held yet, the first frame shows the spinner instead
    // of the empty-catalogue text.
    val isLoading = remember { mutableStateOf(true) }
    val errorMessage = remember { mutableStateOf<String?>(null) }
    // Seeded from what resourceManager already holds. A catalogue kept from an earlier load shows
    // at once, and the spinner branch is skipped because the list is not empty.
    val remoteSounds = remember { mutableStateOf(resourceManager.getRemoteSounds()) }
    val remoteCategories = remember { mutableStateOf(resourceManager.getRemoteCategories()) }
    val selectedCategory = rememberSaveable(init = ProviderAction(0) as () -> MutableState<String?>)
    // Seeded once here and kept current by the 300 ms poll below.
    val playingSounds = remember { mutableStateOf(audioManager.getRemotePlayingSounds()) }
    val downloadingSounds = remember { mutableStateOf(emptyMap<String, Float>()) }
    val downloadingButNoProgress = remember { mutableStateOf(emptySet<String>()) }
    // Keyed on activePreset, so switching presets rebuilds the pinned set from that preset's
    // prefs. Favorites are not keyed and stay the same across presets.
    val remotePinned = remember(activePreset) { mutableStateOf(PreferencesManager.getPresetRemotePinned(context, activePreset)) }
    val remoteFavorites = remember { mutableStateOf(PreferencesManager.getRemoteFavorites(context)) }
    val columnsCount = rememberSaveable(init = ProviderAction(1) as () -> MutableIntState)
    val selectedSoundForVolume = remember { mutableStateOf<SoundMetadata?>(null) }
    val volume = remember { mutableStateOf(1f) }
    val showVolumeDialog = remember { mutableStateOf(false) }
    // A snapshot of the logs, refreshed each time a load finishes.
    val debugLogs = remember { mutableStateOf(Logger.getLogs()) }
    val showDebugLogs = remember { mutableStateOf(false) }
    val dailyQuote = remember { mutableStateOf<Quote?>(null) }
    val showDailyQuoteDialog = remember { mutableStateOf(false) }
    val isLoadingQuote = remember { mutableStateOf(false) }
    // Opens the daily-quote dialog and loads today's quote (the icon, and the dialog's refresh).
    val loadQuote = remember { WeatherEditAction(scope, dailyQuote, showDailyQuoteDialog, context, isLoadingQuote) as () -> Unit }

    // Loads the catalogue when the tab first shows; Retry runs the same action again.
    val loadAction = remember { ScreenAction(scope, resourceManager, isLoading, errorMessage, remoteSounds, remoteCategories) as () -> Unit }
    // Keyed on Unit: it runs when the screen enters composition, and again if it leaves and
    // returns, but not on recomposition.
    LaunchedEffect(Unit) { loadAction() }
    // After each load the log panel holds the app's latest log lines.
    LaunchedEffect(isLoading.value) {
        // At first composition isLoading is true, so nothing is read until the flag drops to
        // false.
        if (!isLoading.value) debugLogs.value = Logger.getLogs()
    }
    // The players are the truth: the countdown's end and the floating player stop online sounds too.
    LaunchedEffect(audioManager) {
        // The loop lives until the screen leaves composition, which cancels the effect. The state
        // is written only when the sets differ, so an unchanged set causes no recomposition.
        while (true) {
            delay(300)
            audioManager.getRemotePlayingSounds().let { if (it != playingSounds.value) playingSounds.value = it }
        }
    }

    // Categories of the catalogue, then any category a sound names that the catalogue does not list.
    val categoryIds = remember(remoteCategories.value, remoteSounds.value) {
        (remoteCategories.value.map { it.id } + remoteSounds.value.map { it.category })
            .filter { it.isNotEmpty() }
            .distinct()
    }
    // Keyed on the id list, so a changed catalogue creates fresh list states and each page's
    // scroll position goes back to the top.
    val listStates = remember(categoryIds) { (listOf(ALL_CATEGORIES_KEY) + categoryIds).associateWith { LazyListState() } }

    Column(modifier = modifier) {
        // The title tap passes kind 4, which DialogStateAction sends to toggleDialog, so it opens
        // and closes the log panel. The panel card uses kind 2, which only hides it.
        Row(
            modifier = Modifier.fillMaxWidth().padding(start = 16.dp, end = 4.dp, top = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Tapping the title shows or hides the log panel.
            Text(
                text = stringResource(R.string.star_sky),
                style = MaterialTheme.typography.titleLarge,
                modifier = Modifier.weight(1f).clickable(onClick = DialogStateAction(4, showDebugLogs) as () -> Unit)
            )
            IconButton(onClick = loadQuote) {
                ComposableSingletonsStarSkyScreenKt.dailyQuoteIcon()
            }
            IconButton(onClick = onLocalAudioClick) {
                ComposableSingletonsStarSkyScreenKt.localAudioIcon()
            }
            // The icon shows the layout a tap switches to: at 3 columns the grid icon is labelled
            // as switching to 2.
            IconButton(onClick = DetailedWeatherAction(1, columnsCount, context) as () -> Unit) {
                if (columnsCount.intValue == 3) {
                    Icon(Icons.Filled.GridView, contentDescription = stringResource(R.string.switch_to_2_columns), tint = MaterialTheme.colorScheme.primary)
                } else {
                    Icon(Icons.Filled.ViewModule, contentDescription = stringResource(R.string.switch_to_3_columns), tint = MaterialTheme.colorScheme.primary)
                }
            }
        }

        WeatherCard(Modifier.padding(horizontal = 16.dp, vertical = 4.dp))

        if (showDebugLogs.value) {
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 4.dp)
                    .clickable(onClick = DialogStateAction(2, showDebugLogs) as () -> Unit)
            ) {
                DebugLogsContent(context, debugLogs)
            }
        }

        when {
            // Branches are tried in order. Any sounds at all show the pages, even during a load or
            // after an error. With no sounds, loading wins over an error, and with neither the
            // empty-catalogue text shows.
            remoteSounds.value.isEmpty() && isLoading.value -> {
                CenteredMessage {
                    CircularProgressIndicator()
                    Text(stringResource(R.string.loading), style = MaterialTheme.typography.bodyMedium)
                }
            }
            remoteSounds.value.isEmpty() && errorMessage.value != null -> {
                CenteredMessage {
                    Text(
                        text = stringResource(R.string.load_failed, errorMessage.value ?: ""),
                        color = MaterialTheme.colorScheme.error,
                        style = MaterialTheme.typography.bodyMedium
                    )
                    // Retry runs the same remembered action as the first load.
                    Button(onClick = loadAction) {
                        Text(stringResource(R.string.retry))
                    }
                }
            }
            remoteSounds.value.isEmpty() -> {
                CenteredMessage {
                    Text(stringResource(R.string.no_online_content), style = MaterialTheme.typography.titleMedium)
                    Text(stringResource(R.string.online_sounds_will_show_here), style = MaterialTheme.typography.bodyMedium)
                }
            }
            else -> {
                // CategoryColumnContent returns a composable that is called at once. It receives
                // the same state holders this screen reads, so changes made by the cards show up
                // here.
                CategoryColumnContent(
                    categoryIds, selectedCategory, scope, context, isEnglish, isTraditionalChinese, remoteCategories,
                    listStates, onCollapseFloatingButton, remotePinned, cacheManager, activePreset, audioManager,
                    resourceManager, emptyMap(), remoteSounds, columnsCount, playingSounds, downloadingSounds,
                    downloadingButNoProgress, remoteFavorites, selectedSoundForVolume, volume, showVolumeDialog
                )()
            }
        }
    }

    // Dismiss uses kind 2, which hides the dialog; refresh reuses loadQuote.
    if (showDailyQuoteDialog.value) {
        DailyQuoteDialog(
            quote = dailyQuote.value,
            onDismiss = DialogStateAction(2, showDailyQuoteDialog) as () -> Unit,
            onRefresh = loadQuote,
            isLoading = isLoadingQuote.value
        )
    }

    // Copied to a local so the null check smart-casts for the lambdas below.
    val soundForVolume = selectedSoundForVolume.value
    if (showVolumeDialog.value && soundForVolume != null) {
        // Kind 1 hides the dialog; an outside tap and back both close it.
        AlertDialog(
            onDismissRequest = DialogStateAction(1, showVolumeDialog) as () -> Unit,
            title = {
                Text(stringResource(R.string.adjust_volume_for, getSoundDisplayName(isEnglish, isTraditionalChinese, soundForVolume)))
            },
            text = { VolumeDialogContent(context, audioManager, soundForVolume, volume)() },
            confirmButton = { VolumeConfirmButton(context, showVolumeDialog)() },
            dismissButton = { CancelVolumeButton(showVolumeDialog, context)() }
        )
    }
}

@Composable
private fun CenteredMessage(content: @Composable () -> Unit) {
    // Fills the space left under the header, so the message sits in the middle of the area where
    // the pages would be.
    Box(modifier = Modifier.fillMaxSize().padding(24.dp), contentAlignment = Alignment.Center) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            content()
        }
    }
}

/**
 * One pager page: for the null page every category under its header, else the one category's
 * sounds. Scrolling the page collapses the floating player.
 */
@Composable
internal fun CategoryPage(
    displayCategories: List<String?>,
    categoryIds: List<String>,
    listStates: Map<String, LazyListState>,
    onScrollDetected: () -> Unit,
    isEnglish: Boolean,
    isTraditionalChinese: Boolean,
    remotePinned: MutableState<Set<String>>,
    cacheManager: AudioCacheManager,
    context: Context,
    activePreset: Int,
    scope: CoroutineScope,
    audioManager: AudioManager,
    resourceManager: AudioResourceManager,
    gridStates: Map<String, LazyGridState>,
    remoteSounds: MutableState<List<SoundMetadata>>,
    remoteCategories: MutableState<List<SoundCategory>>,
    columnsCount: MutableIntState,
    playingSounds: MutableState<Set<String>>,
    downloadingSounds: MutableState<Map<String, Float>>,
    downloadingButNoProgress: MutableState<Set<String>>,
    remoteFavorites: MutableState<Set<String>>,
    selectedSoundForVolume: MutableState<SoundMetadata?>,
    volume: MutableState<Float>,
    showVolumeDialog: MutableState<Boolean>,
    page: Int
) {
    // getOrNull makes a page past the end of the list behave like the null page, which shows every
    // category.
    val category = displayCategories.getOrNull(page)
    // If no list state exists for the page's key, the page draws nothing. For example, a category
    // shown in the tabs but not in categoryIds leaves its page blank.
    val listState = listStates[category ?: ALL_CATEGORIES_KEY] ?: return
    // Keyed on isScrollInProgress, so the effect restarts each time a scroll starts or stops.
    LaunchedEffect(listState.isScrollInProgress) {
        ScrollDetectionEffect(listState, onScrollDetected)(this)
    }
    // The null page walks every category in categoryIds order; any other page walks just its own
    // category.
    val sections = if (category == null) categoryIds else listOf(category)
    LazyColumn(
        state = listState,
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(top = 8.dp, bottom = 96.dp)
    ) {
        sections.forEach { categoryId ->
            val categorySounds = remoteSounds.value.filter { it.category == categoryId }
            // A category with no sounds gets neither a header nor a grid.
            if (categorySounds.isNotEmpty()) {
                if (category == null) {
                    // The prefix keeps the header key distinct from the category's own item key in
                    // the same list.
                    item(key = "header_$categoryId") {
                        CategoryItemText(categoryId, isEnglish, isTraditionalChinese, remoteCategories)(this)
                    }
                }
                // One item per category holds that category's whole set of cards, keyed by the
                // category id.
                item(key = categoryId) {
                    StarSkyItemContent(
                        columnsCount, categorySounds, remotePinned, cacheManager, context, activePreset, scope,
                        audioManager, resourceManager, isEnglish, isTraditionalChinese, playingSounds,
                        downloadingSounds, downloadingButNoProgress, remoteFavorites, selectedSoundForVolume,
                        volume, showVolumeDialog
                    ).invoke(this)
                }
            }
        }
        // Sounds the catalogue files under no category show on the null page only.
        val uncategorized = remoteSounds.value.filter { it.category.isEmpty() }
        // Uncategorized sounds come last, after every category section.
        if (category == null && uncategorized.isNotEmpty()) {
            item(key = ALL_CATEGORIES_KEY) {
                StarSkyItemContent(
                    columnsCount, uncategorized, remotePinned, cacheManager, context, activePreset, scope,
                    audioManager, resourceManager, isEnglish, isTraditionalChinese, playingSounds,
                    downloadingSounds, downloadingButNoProgress, remoteFavorites, selectedSoundForVolume,
                    volume, showVolumeDialog
                ).invoke(this)
            }
        }
    }
}

/** The star-sky call form of [org.cydarel.app.ui.getSoundDisplayName], its flags the other way round. */
internal fun getSoundDisplayName(isEnglish: Boolean, isTraditionalChinese: Boolean, sound: SoundMetadata): String =
    org.cydarel.app.ui.getSoundDisplayName(isTraditionalChinese, isEnglish, sound)

/** The category's name in the app's language, else its id. */
internal fun getCategoryDisplayName(
    isEnglish: Boolean,
    isTraditionalChinese: Boolean,
    remoteCategories: MutableState<List<SoundCategory>>,
    categoryId: String
): String =
    remoteCategories.value.firstOrNull { it.id == categoryId }?.names?.get(localeCode(isEnglish, isTraditionalChinese)) ?: categoryId

/**
 * Picks the key into a category's names map: en, then tw, else cn. Any other language, such as
 * German, falls to cn, and a name missing for that key falls back to the id.
 */
private fun localeCode(isEnglish: Boolean, isTraditionalChinese: Boolean): String =
    if (isEnglish) "en" else if (isTraditionalChinese) "tw" else "cn"

/** Volume slider of the volume dialog: applied live to the playing sound. */
internal fun onVolumeChanged(audioManager: AudioManager, sound: SoundMetadata, volume: MutableState<Float>, value: Float) {
    // The state is set first so the slider moves, then the playing sound's volume changes with
    // each slider move.
    volume.value = value
    audioManager.setRemoteVolume(sound.id, value)
}

/** Tap on a card: pause, play, or download with progress and then play (startRemoteSound). */
internal fun onSoundDownloadClick(
    scope: CoroutineScope,
    audioManager: AudioManager,
    sound: SoundMetadata,
    cacheManager: AudioCacheManager,
    resourceManager: AudioResourceManager,
    context: Context,
    downloadingButNoProgress: MutableState<Set<String>>,
    downloadingSounds: MutableState<Map<String, Float>>,
    playingSounds: MutableState<Set<String>>
) {
    // On the main thread whatever the scope's dispatcher: the download's toasts need its looper.
    scope.launch(Dispatchers.Main) {
        startRemoteSound(audioManager, sound, cacheManager, resourceManager, context, downloadingButNoProgress, downloadingSounds, playingSounds)
    }
}

/** Loads the catalogue in scope (first show and Retry). */
internal fun loadRemoteSounds(
    scope: CoroutineScope,
    resourceManager: AudioResourceManager,
    isLoading: MutableState<Boolean>,
    errorMessage: MutableState<String?>,
    remoteSounds: MutableState<List<SoundMetadata>>,
    remoteCategories: MutableState<List<SoundCategory>>
) {
    // Calls the suspend overload of the same name in a new coroutine and returns at once.
    scope.launch { loadRemoteSounds(resourceManager, isLoading, errorMessage, remoteSounds, remoteCategories) }
}

/** Shows the daily-quote dialog and loads today's quote into it. */
internal fun launchRefresh(
    scope: CoroutineScope,
    dailyQuote: MutableState<Quote?>,
    showDailyQuoteDialog: MutableState<Boolean>,
    context: Context,
    isLoadingQuote: MutableState<Boolean>
) {
    // Both flags are set before the launch, so the dialog appears at once in its loading state
    // while the quote loads.
    showDailyQuoteDialog.value = true
    isLoadingQuote.value = true
    scope.launch { loadDailyQuote(context, dailyQuote, showDailyQuoteDialog, isLoadingQuote) }
}

/** The selected category tab at first: none, the page of every category. */
internal fun createSelectedCategoryState(): MutableState<String?> = mutableStateOf(null)

/** The sound cards' columns at first: two. */
internal fun createColumnsCountState(): MutableIntState = mutableIntStateOf(2)

/** The 2/3 columns switch of the sound cards. */
@Suppress("UnusedParameter")
internal fun onColumnsSwitchClick(context: Context, columnsCount: MutableIntState) {
    // Any value other than 3 becomes 3: 2 goes to 3, and 3 goes back to 2.
    columnsCount.intValue = if (columnsCount.intValue == 3) 2 else 3
}

internal fun onTextChange(text: MutableState<String>, value: String) {
    text.value = value
}

/**
 * DialogStateAction kinds 0, 1 and 2 land here.
 */
internal fun hideDialog(state: MutableState<Boolean>) {
    state.value = false
}

/**
 * DialogStateAction kind 3 lands here.
 */
internal fun showDialog(state: MutableState<Boolean>) {
    state.value = true
}

/**
 * Any DialogStateAction kind outside 0 to 3 lands here; the title tap uses 4.
 */
internal fun toggleDialog(state: MutableState<Boolean>) {
    state.value = !state.value
}
