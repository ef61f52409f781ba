/*
 * Composes the settings tab from grouped SettingsCategoryItem rows and the dialogs they open. Each
 * dialog's visibility lives in a saveable boolean, and each dialog is composed after the scrolling
 * column while its flag is set. Stored settings are read from PreferencesManager when the screen
 * first composes and written back when they change. The cache size is measured on the IO
 * dispatcher once per entry, with -1 meaning it is not yet known. The top-level functions at the
 * end are small actions: flipping a flag, passing a held value on, saving a countdown choice, or
 * running the cache clear.
 */
package org.cydarel.app.ui.settings

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.format.Formatter
import android.view.WindowManager
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Animation
import androidx.compose.material.icons.filled.DeleteSweep
import androidx.compose.material.icons.filled.FormatQuote
import androidx.compose.material.icons.filled.Language
import androidx.compose.material.icons.filled.LightMode
import androidx.compose.material.icons.filled.Palette
import androidx.compose.material.icons.filled.SystemUpdate
import androidx.compose.material.icons.filled.Timer
import androidx.compose.material.icons.filled.Wallpaper
import androidx.compose.material.icons.filled.WatchLater
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.cydarel.app.R
import org.cydarel.app.SettingChangeDispatcher
import org.cydarel.app.audio.AudioManager
import org.cydarel.app.i18n.LanguageManager
import org.cydarel.app.preferences.PreferencesManager
import org.cydarel.app.ui.BackgroundSelection
import org.cydarel.app.ui.components.BackgroundSelectionDialog
import org.cydarel.app.ui.components.ComponentCallbackDispatcher
import org.cydarel.app.ui.components.ConfirmDialog
import org.cydarel.app.ui.components.ImportPermissionAction
import org.cydarel.app.ui.components.LanguageSelectionDialog
import org.cydarel.app.ui.components.labelResId
import org.cydarel.app.update.UpdateDialog
import org.cydarel.app.update.UpdateViewModel
import org.cydarel.app.ui.findActivity
import org.cydarel.app.ui.starsky.ProviderAction
import org.cydarel.app.utils.NetworkClient
import org.cydarel.app.utils.calculateCacheSize

/** The auto countdown's choices: minutes with their names; 0 is none. */
private val countdownOptions = listOf(
    0 to R.string.no_countdown,
    5 to R.string.five_minutes,
    30 to R.string.countdown_30_minutes,
    45 to R.string.countdown_45_minutes,
    60 to R.string.countdown_1_hour,
    120 to R.string.countdown_2_hours,
    180 to R.string.three_hours,
)

/**
 * The settings tab. Theme, quote history and the flip clock open their own pages; language,
 * background, auto countdown, clear cache and the update check open dialogs; hide animation and
 * keep screen on are switches; the pomodoro timer folds out in place.
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
@Composable
fun SettingsScreen(
    modifier: Modifier = Modifier,
    hideAnimation: Boolean,
    onHideAnimationChange: (Boolean) -> Unit,
    backgroundSelection: BackgroundSelection,
    onBackgroundSelectionChange: (BackgroundSelection) -> Unit,
    updateViewModel: UpdateViewModel,
    currentLanguage: LanguageManager.Language,
    onLanguageChange: (LanguageManager.Language) -> Unit,
    onThemeClick: () -> Unit,
    onBack: () -> Unit,
    onQuoteHistoryClick: () -> Unit,
    onFlipClockClick: () -> Unit,
    pinnedSounds: MutableState<Set<AudioManager.Sound>>,
    favoriteSounds: MutableState<Set<AudioManager.Sound>>,
    locationPermissionLauncher: ManagedActivityResultLauncher<String, Boolean>,
    onCollapseFloatingButton: () -> Unit,
    onContentHiddenChange: (Boolean) -> Unit,
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val scrollState = rememberScrollState()

    // rememberSaveable keeps which dialog is open, and whether the pomodoro part is unfolded,
    // across activity recreation such as a rotation.
    val showLanguageDialog = rememberSaveable { mutableStateOf(false) }
    val showBackgroundDialog = rememberSaveable { mutableStateOf(false) }
    val showAutoCountdownDialog = rememberSaveable { mutableStateOf(false) }
    val showClearCacheDialog = rememberSaveable { mutableStateOf(false) }
    // A saveable flag like the others, whose initial value comes from the object passed as init
    // instead of a lambda.
    val showUpdateDialog = rememberSaveable(init = ProviderAction(2) as () -> MutableState<Boolean>)
    val tomatoTimerExpanded = rememberSaveable { mutableStateOf(false) }
    // Plain remember: the clearing flag and the measured size are not restored after recreation,
    // so the size is measured again.
    val isClearingCache = remember { mutableStateOf(false) }
    // -1 means not measured yet; the clear-cache subtitle shows its generic text until a size of 0
    // or more arrives.
    val cacheSize = remember { mutableLongStateOf(-1L) }
    // Read once when the screen first composes; openAutoCountdownDialog reloads it from storage
    // before the dialog opens.
    val autoCountdownMinutes = remember { mutableIntStateOf(PreferencesManager.getAutoCountdownMinutes(context)) }
    val keepScreenOn = remember { mutableStateOf(PreferencesManager.getKeepScreenOn(context)) }
    // Remembered without keys, so the object keeps the context and the state from the first
    // composition.
    val onKeepScreenOnChange = remember { SettingChangeDispatcher(context, keepScreenOn, 3) as (Boolean) -> Unit }

    LaunchedEffect(Unit) {
        // The file walk runs on the IO dispatcher; the result is written back on the effect's own
        // dispatcher, which updates the subtitle.
        cacheSize.longValue = withContext(Dispatchers.IO) { context.calculateCacheSize() }
    }
    // Keyed on the value, so it runs on entry, matching the window flag to the saved setting, and
    // runs again after each change.
    LaunchedEffect(keepScreenOn.value) {
        context.findActivity()?.let { applyKeepScreenOn(it, keepScreenOn.value) }
    }
    // The floating player folds away while the page scrolls.
    LaunchedEffect(scrollState.isScrollInProgress) {
        // Runs when the flag changes; only the change to true, the start of a scroll, collapses
        // the button.
        if (scrollState.isScrollInProgress) onCollapseFloatingButton()
    }

    Column(
        modifier = modifier
            .verticalScroll(scrollState)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // The appearance group has a title; the card after it does not, so its rows sit directly
        // below.
        SettingsOptionGroup(
            stringResource(R.string.appearance),
            listOf(
                SettingsCategoryItem(
                    icon = Icons.Filled.Palette,
                    title = { Text(stringResource(R.string.theme_and_colors)) },
                    subtitle = { Text(stringResource(R.string.appearance_mode_theme_color)) },
                    onClick = onThemeClick,
                ),
                SettingsCategoryItem(
                    icon = Icons.Filled.Language,
                    title = { Text(stringResource(R.string.language)) },
                    subtitle = { Text(stringResource(currentLanguage.labelResId)) },
                    onClick = SettingsScreenAction(0, showLanguageDialog) as () -> Unit,
                ),
                SettingsCategoryItem(
                    icon = Icons.Filled.Wallpaper,
                    title = { Text(stringResource(R.string.background_settings)) },
                    subtitle = { Text(stringResource(backgroundSelection.titleResId)) },
                    onClick = SettingsScreenAction(1, showBackgroundDialog) as () -> Unit,
                ),
                SettingsCategoryItem(
                    icon = Icons.Filled.Animation,
                    title = { Text(stringResource(R.string.hide_animation)) },
                    subtitle = { Text(stringResource(R.string.hide_lottie_animation_in_sound_cards)) },
                    control = { Switch(checked = hideAnimation, onCheckedChange = onHideAnimationChange) },
                    onClick = { onHideAnimationChange(!hideAnimation) },
                ),
            )
        )

        SettingsCategory(
            items = listOf(
                SettingsCategoryItem(
                    icon = Icons.Filled.Timer,
                    title = { Text(stringResource(R.string.auto_countdown)) },
                    subtitle = { Text(countdownLabel(context, autoCountdownMinutes.intValue)) },
                    onClick = ComponentCallbackDispatcher(context, autoCountdownMinutes, showAutoCountdownDialog, 1) as () -> Unit,
                ),
                SettingsCategoryItem(
                    icon = Icons.Filled.LightMode,
                    title = { Text(stringResource(R.string.keep_screen_on)) },
                    subtitle = {
                        Text(stringResource(if (keepScreenOn.value) R.string.screen_on_enabled else R.string.screen_on_description))
                    },
                    control = { Switch(checked = keepScreenOn.value, onCheckedChange = onKeepScreenOnChange) },
                    onClick = { onKeepScreenOnChange(!keepScreenOn.value) },
                ),
                SettingsCategoryItem(
                    icon = Icons.Filled.DeleteSweep,
                    title = { Text(stringResource(R.string.clear_cache)) },
                    subtitle = {
                        Text(
                            if (cacheSize.longValue < 0) stringResource(R.string.clear_app_cache_data)
                            else Formatter.formatFileSize(context, cacheSize.longValue)
                        )
                    },
                    onClick = SettingsScreenAction(2, showClearCacheDialog) as () -> Unit,
                ),
                SettingsCategoryItem(
                    icon = Icons.Filled.SystemUpdate,
                    title = { Text(stringResource(R.string.software_update)) },
                    subtitle = { Text(stringResource(R.string.current_version, updateViewModel.currentVersion)) },
                    onClick = {
                        updateViewModel.checkForUpdate()
                        showUpdateDialog.value = true
                    },
                ),
            )
        )

        // The pomodoro timer is not a row item: it takes its own title and folds out inside a bare
        // Card.
        SettingsGroupTitle(stringResource(R.string.other))
        Card {
            TomatoTimerView(
                title = stringResource(R.string.tomato_focus),
                expanded = tomatoTimerExpanded.value,
                onToggleExpanded = SettingsScreenAction(3, tomatoTimerExpanded) as () -> Unit,
            )
        }
        // The flip clock and quote history rows only call the navigation callbacks passed in.
        SettingsCategory(
            items = listOf(
                SettingsCategoryItem(
                    icon = Icons.Filled.WatchLater,
                    title = { Text(stringResource(R.string.flip_clock)) },
                    subtitle = { Text(stringResource(R.string.flip_clock_description)) },
                    onClick = onFlipClockClick,
                ),
                SettingsCategoryItem(
                    icon = Icons.Filled.FormatQuote,
                    title = { Text(stringResource(R.string.quote_history)) },
                    subtitle = { Text(stringResource(R.string.daily_quote_description)) },
                    onClick = onQuoteHistoryClick,
                ),
            )
        )
        // 96 dp of empty space after the last card lets it scroll up away from the bottom edge.
        Spacer(modifier = Modifier.height(96.dp))
    }

    // The chosen language goes straight to onLanguageChange; the dismiss action is built from the
    // same arguments as the row's click.
    if (showLanguageDialog.value) {
        LanguageSelectionDialog(
            currentLanguage = currentLanguage,
            onLanguageSelected = onLanguageChange,
            onDismiss = SettingsScreenAction(0, showLanguageDialog) as () -> Unit,
        )
    }
    // This dialog receives the flag itself rather than a dismiss callback.
    if (showBackgroundDialog.value) {
        BackgroundSelectionDialog(
            currentSelection = backgroundSelection,
            onSelect = onBackgroundSelectionChange,
            showDialog = showBackgroundDialog,
        )
    }
    // Outside taps, back and the single button all go through an action built with index 4;
    // picking an option goes through the callbacks passed to CountdownOptions.
    if (showAutoCountdownDialog.value) {
        // Each label resource is resolved to text during composition, so the options receive
        // minutes paired with display strings.
        AlertDialog(
            onDismissRequest = SettingsScreenAction(4, showAutoCountdownDialog) as () -> Unit,
            title = { Text(stringResource(R.string.select_countdown_time)) },
            text = {
                CountdownOptions(
                    options = countdownOptions.map { (minutes, label) -> minutes to stringResource(label) },
                    context = context,
                    autoCountdownMinutes = autoCountdownMinutes.intValue,
                    onAutoCountdownMinutesChange = { autoCountdownMinutes.intValue = it },
                    onShowAutoCountdownDialogChange = { showAutoCountdownDialog.value = it },
                )
            },
            confirmButton = {
                TextButton(onClick = SettingsScreenAction(4, showAutoCountdownDialog) as () -> Unit) {
                    Text(stringResource(R.string.cancel))
                }
            },
        )
    }
    // isClearing hands the dialog the running state on every recomposition.
    if (showClearCacheDialog.value) {
        ConfirmDialog(
            onDismiss = SettingsScreenAction(2, showClearCacheDialog) as () -> Unit,
            onConfirm = ImportPermissionAction(scope, isClearingCache, showClearCacheDialog, context, cacheSize) as () -> Unit,
            isClearing = isClearingCache.value,
        )
    }
    if (showUpdateDialog.value) {
        // The row's click requests the update check before it sets this flag, so the check has
        // already been asked for when the dialog opens.
        UpdateDialog(viewModel = updateViewModel, onDismiss = SettingsScreenAction(5, showUpdateDialog) as () -> Unit)
    }
}

/**
 * The group heading in the primary colour, used both by SettingsOptionGroup and directly for the
 * Other group.
 */
@Composable
internal fun SettingsGroupTitle(title: String) {
    Text(
        title,
        style = MaterialTheme.typography.titleSmall,
        color = MaterialTheme.colorScheme.primary,
        modifier = Modifier.padding(start = 4.dp, top = 4.dp),
    )
}

/**
 * Finds the label for a minute count; a count not in countdownOptions, such as 90, falls back to
 * the no-countdown label.
 */
private fun countdownLabel(context: Context, minutes: Int): String =
    context.getString(countdownOptions.firstOrNull { it.first == minutes }?.second ?: R.string.no_countdown)

/** Sets or clears the window's keep-screen-on flag. */
fun applyKeepScreenOn(activity: Activity, keepScreenOn: Boolean) {
    // The flag lives on the activity's window, so it stays in force after this screen leaves,
    // until it is cleared here.
    if (keepScreenOn) {
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    } else {
        activity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }
}

/** Shows or hides the dialog (or folds the part) that state stands for. */
fun toggleOption(state: MutableState<Boolean>) {
    // Flips the flag, so one call opens and the next closes.
    state.value = !state.value
}

/** A row's action, run as it is. */
fun runAction(action: () -> Unit) {
    action()
}

/** Opens the content server's page in the browser. */
fun openUrl(context: Context) {
    // NetworkClient builds the address; FLAG_ACTIVITY_NEW_TASK lets the browser start from a
    // context that is not an Activity.
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(NetworkClient.serverUrl(context, "")))
    context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}

/** Copies the value of from into to. */
fun <T> copyState(from: MutableState<T>, to: MutableState<T>) {
    to.value = from.value
}

/** Passes the value held in state to onChange. */
fun <T> setThemeOption(onChange: (T) -> Unit, state: MutableState<T>) {
    // Reads the state when called, so onChange gets the value current at that moment.
    onChange(state.value)
}

/** Opens the auto countdown dialog on the saved choice. */
fun openAutoCountdownDialog(context: Context, minutes: MutableIntState, showDialog: MutableState<Boolean>) {
    // Reloading first makes the dialog open on the stored choice even if the shown value changed
    // without being saved. The minutes are set before the flag, so the dialog's first frame shows
    // the right one.
    minutes.intValue = PreferencesManager.getAutoCountdownMinutes(context)
    showDialog.value = true
}

/** A picked background is passed on and its dialog closes. */
fun applyBackgroundSelection(
    onBackgroundSelectionChange: (BackgroundSelection) -> Unit,
    showDialog: MutableState<Boolean>,
    selection: BackgroundSelection,
) {
    // The selection is passed on before the dialog closes.
    onBackgroundSelectionChange(selection)
    showDialog.value = false
}

/** The background held in pending is passed on and the dialog closes. */
fun updateBackgroundState(
    onBackgroundSelectionChange: (BackgroundSelection) -> Unit,
    showDialog: MutableState<Boolean>,
    pending: MutableState<BackgroundSelection>,
) {
    // Reads pending when called, so the last value put there is what gets applied.
    applyBackgroundSelection(onBackgroundSelectionChange, showDialog, pending.value)
}

/**
 * The confirmed clear: marks it running, empties the cache (ClearCacheAuto reports the result and
 * the new size) and closes the dialog when done.
 */
fun clearCache(
    scope: CoroutineScope,
    isClearingCache: MutableState<Boolean>,
    showDialog: MutableState<Boolean>,
    context: Context,
    cacheSize: MutableState<Long>,
) {
    // The flag is checked and set before the coroutine starts, so a second confirm while a clear
    // is running does nothing.
    if (isClearingCache.value) return
    isClearingCache.value = true
    // On the main thread, where ClearCacheAuto shows its toasts.
    scope.launch(Dispatchers.Main) {
        // Each reported size replaces the subtitle's value; a report of clearing as false ends the
        // run and closes the dialog together.
        ClearCacheAuto(
            context,
            onCacheSizeChange = { cacheSize.value = it },
            onIsClearingCacheChange = { clearing ->
                isClearingCache.value = clearing
                if (!clearing) showDialog.value = false
            },
        )
    }
}

/** An auto countdown choice: saved, shown, and the dialog closed with a note of the setting. */
fun selectOption(minutes: Int, context: Context, label: String, minutesState: MutableIntState, showDialog: MutableState<Boolean>) {
    // The state and the saved value change before the dialog closes; the toast shows the label as
    // it was passed in, not one looked up from the minutes.
    minutesState.intValue = minutes
    PreferencesManager.saveAutoCountdownMinutes(context, minutes)
    showDialog.value = false
    android.widget.Toast.makeText(context, "${context.getString(R.string.current_setting)}: $label", android.widget.Toast.LENGTH_SHORT).show()
}
