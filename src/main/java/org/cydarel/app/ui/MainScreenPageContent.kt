/*
 * Draws one of four pages for an integer page index and connects each page to the state holders
 * and callbacks passed in at construction. Its invoke takes an AnimatedContentScope, so it fits as
 * the content of an animated page switch. Each change of index first clears the shared collapse
 * flag. Then indices 1 to 4 draw the sounds, star sky, settings and breathing pages, and any other
 * index draws nothing. The top-level functions below use the same kinds of state: they store a
 * preset number, navigate, check a permission, or raise a flag and launch a coroutine that calls a
 * reset helper.
 */
package org.cydarel.app.ui

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.core.app.ActivityCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.cydarel.app.audio.AudioManager
import org.cydarel.app.i18n.LanguageManager
import org.cydarel.app.navigation.CydaRelNavigator
import org.cydarel.app.ui.breathing.BreathingScreen
import org.cydarel.app.ui.settings.SettingsScreen
import org.cydarel.app.ui.starsky.StarSkyScreen
import org.cydarel.app.update.UpdateViewModel

/**
 * The MutableState fields are shared with the caller, so writes made through them are seen by
 * every other holder of the same object. The plain fields, such as hideAnimation,
 * backgroundSelection and soundCardsColumnsCount, are fixed at construction. A page sees a new
 * value for them only when a new instance is built with it.
 */
internal class MainScreenPageContent(
    private val paddingValues: PaddingValues,
    private val hideAnimation: Boolean,
    private val backgroundSelection: BackgroundSelection,
    private val onBackgroundSelectionChange: (BackgroundSelection) -> Unit,
    private val soundCardsColumnsCount: Int,
    private val onSoundCardsColumnsCountChange: (Int) -> Unit,
    private val preset1Sounds: androidx.compose.runtime.MutableState<Set<AudioManager.Sound>>,
    private val preset2Sounds: androidx.compose.runtime.MutableState<Set<AudioManager.Sound>>,
    private val preset3Sounds: androidx.compose.runtime.MutableState<Set<AudioManager.Sound>>,
    private val favoriteSounds: androidx.compose.runtime.MutableState<Set<AudioManager.Sound>>,
    private val defaultAreaHasSounds: Boolean,
    private val navigator: CydaRelNavigator,
    private val updateViewModel: UpdateViewModel,
    private val context: Context,
    private val requiredPermission: String,
    private val onHideAnimationChange: (Boolean) -> Unit,
    private val currentLanguage: LanguageManager.Language,
    private val onLanguageChange: (LanguageManager.Language) -> Unit,
    private val pinnedSounds: androidx.compose.runtime.MutableState<Set<AudioManager.Sound>>,
    private val locationPermissionLauncher: androidx.activity.compose.ManagedActivityResultLauncher<String, Boolean>,
    private val shouldCollapseFloatingButton: androidx.compose.runtime.MutableState<Boolean>,
    private val activePreset: androidx.compose.runtime.MutableIntState,
    private val forceCollapseFloatingButton: androidx.compose.runtime.MutableState<Boolean>,
    private val showPermissionDialog: androidx.compose.runtime.MutableState<Boolean>,
    private val mainActivity: androidx.compose.runtime.MutableState<Activity?>,
    private val isSettingsContentHidden: androidx.compose.runtime.MutableState<Boolean>
) {
    // activePreset.intValue and mainActivity.value are read during composition, so a change to
    // either recomposes the page that reads it. A new targetState swaps the whole page.
    @Composable
    @Suppress("UNUSED_PARAMETER")
    operator fun invoke(
        animatedVisibilityScope: AnimatedContentScope,
        targetState: Int
    ) {
        // 切换页面时重置悬浮按钮的收起状态
        LaunchedEffect(targetState) {
            // The effect is keyed on targetState, so it runs on first composition and after each
            // change of index, but not on other recompositions. A pulse left raised by the
            // previous page is therefore lowered on arrival.
            shouldCollapseFloatingButton.value = false
        }
        when (targetState) {
            1 -> { // 音效页面（白噪音）
                // The preset and favorite sets are passed as MutableState, so this page can work
                // on the shared sets directly. activePreset is passed as a plain Int read here.
                // Each callback is wrapped in remember, so one object is kept across
                // recompositions. Callbacks keyed by navigator are rebuilt only when a different
                // navigator is passed.
                SoundsScreen(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(paddingValues),
                    hideAnimation = hideAnimation,
                    backgroundSelection = backgroundSelection,
                    onBackgroundSelectionChange = onBackgroundSelectionChange,
                    soundCardsColumnsCount = soundCardsColumnsCount,
                    onSoundCardsColumnsCountChange = onSoundCardsColumnsCountChange,
                    preset1Sounds = preset1Sounds,
                    preset2Sounds = preset2Sounds,
                    preset3Sounds = preset3Sounds,
                    favoriteSounds = favoriteSounds,
                    activePreset = activePreset.intValue,
                    onPresetSelected = remember { MainScreenToggle(activePreset, 1) as (Int) -> Unit },
                    defaultAreaHasSounds = defaultAreaHasSounds,
                    onFavoriteClick = remember(navigator) { NavigatorAction(navigator, 0) as () -> Unit },
                    onCollapseFloatingButton = remember { StateActionLambda(11, shouldCollapseFloatingButton) as () -> Unit },
                    onForceCollapseFloatingButton = remember { StateActionLambda(12, forceCollapseFloatingButton) as () -> Unit },
                    updateViewModel = updateViewModel
                )
            }
            2 -> { // 星空页面
                // The star sky page gets the current preset number and two callbacks. Its local
                // audio callback is built from the same four values that localAudioAction takes.
                StarSkyScreen(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(paddingValues),
                    activePreset = activePreset.intValue,
                    onCollapseFloatingButton = remember { StateActionLambda(13, shouldCollapseFloatingButton) as () -> Unit },
                    onLocalAudioClick = remember(context, requiredPermission, navigator) {
                        MultiArgActionLambda(context, requiredPermission, navigator, showPermissionDialog) as () -> Unit
                    }
                )
            }
            3 -> { // 设置页面
                // onBack gets the NoOpAction object directly, without remember, because it is a
                // single shared value. onContentHiddenChange writes the flag reported by the
                // settings page straight into isSettingsContentHidden, so readers outside this
                // class see it at once.
                SettingsScreen(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(paddingValues),
                    hideAnimation = hideAnimation,
                    onHideAnimationChange = onHideAnimationChange,
                    backgroundSelection = backgroundSelection,
                    onBackgroundSelectionChange = onBackgroundSelectionChange,
                    updateViewModel = updateViewModel,
                    currentLanguage = currentLanguage,
                    onLanguageChange = onLanguageChange,
                    onThemeClick = remember(navigator) { NavigatorAction(navigator, 1) as () -> Unit },
                    onBack = NoOpAction,
                    onQuoteHistoryClick = remember(navigator) { NavigatorAction(navigator, 2) as () -> Unit },
                    onFlipClockClick = remember(navigator) { NavigatorAction(navigator, 3) as () -> Unit },
                    pinnedSounds = pinnedSounds,
                    favoriteSounds = favoriteSounds,
                    locationPermissionLauncher = locationPermissionLauncher,
                    onCollapseFloatingButton = remember { StateActionLambda(14, shouldCollapseFloatingButton) as () -> Unit },
                    onContentHiddenChange = remember { { hidden: Boolean -> isSettingsContentHidden.value = hidden } }
                )
            }
            4 -> { // 呼吸训练页面
                // The activity is read from mainActivity when this page composes. It is null until
                // a value is stored, and storing one later recomposes this page with it.
                BreathingScreen(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(paddingValues),
                    activity = mainActivity.value
                )
            }
            else -> Unit
        }
    }
}

/**
 * Stores the number as given, with no range check, so every reader of activePreset sees it on the
 * next composition.
 */
fun presetSelectedAction(activePreset: MutableIntState, preset: Int) {
    activePreset.intValue = preset
}

fun flipClockAction(navigator: CydaRelNavigator) {
    navigator.navigateToFlipClock()
}

/**
 * Either navigates or raises the dialog flag, never both. The check is repeated on every call, so
 * a permission granted or revoked in the meantime is honored.
 */
fun localAudioAction(
    context: Context,
    requiredPermission: String,
    navigator: CydaRelNavigator,
    showPermissionDialog: MutableState<Boolean>
) {
    // checkSelfPermission returns PERMISSION_GRANTED or PERMISSION_DENIED, so every result other
    // than granted falls to the else branch.
    val res = ActivityCompat.checkSelfPermission(context, requiredPermission)
    if (res == PackageManager.PERMISSION_GRANTED) {
        // Goes through the NavController with the route constant, not through a navigator helper
        // as the other actions here do.
        navigator.getNavController().navigate(CydaRelNavigator.ROUTE_LOCAL_AUDIO)
    } else {
        // Only sets the flag to true. Nothing in this function asks the system for the permission
        // or ever clears the flag.
        showPermissionDialog.value = true
    }
}

fun themeAction(navigator: CydaRelNavigator) {
    navigator.navigateToTheme()
}

fun noOpAction() {
    // 不执行任何操作
}

fun quoteHistoryAction(navigator: CydaRelNavigator) {
    navigator.navigateToQuoteHistory()
}

fun favoriteAction(navigator: CydaRelNavigator) {
    navigator.navigateToFavorite()
}

fun starSkyCollapseAction(shouldCollapseFloatingButton: MutableState<Boolean>) {
    shouldCollapseFloatingButton.value = true
    // The flag is a pulse. It is set to true now, and a new coroutine on Main clears it 100 ms
    // later, long enough for the floating player to see it. The scope is not tied to composition,
    // so the reset still runs if the page has left.
    CoroutineScope(Dispatchers.Main).launch {
        resetCollapseAfterDelay(shouldCollapseFloatingButton)
    }
}

/**
 * Follows the same pulse pattern as the star sky action, but calls its own reset helper. The delay
 * is whatever that helper waits. Each call makes a fresh scope, so quick repeated calls run
 * overlapping resets, and an earlier reset can lower a flag raised by a later call.
 */
fun soundsCollapseAction(shouldCollapseFloatingButton: MutableState<Boolean>) {
    shouldCollapseFloatingButton.value = true
    CoroutineScope(Dispatchers.Main).launch {
        resetSoundsCollapseAfterDelay(shouldCollapseFloatingButton)
    }
}

/**
 * Pulses the force flag, a state separate from shouldCollapseFloatingButton. A force pulse and a
 * normal pulse can therefore be raised at the same time.
 */
fun forceCollapseAction(forceCollapseFloatingButton: MutableState<Boolean>) {
    forceCollapseFloatingButton.value = true
    CoroutineScope(Dispatchers.Main).launch {
        resetForceCollapseAfterDelay(forceCollapseFloatingButton)
    }
}

/**
 * The settings variant of the pulse. Because the scope is not tied to composition, its reset still
 * runs after leaving the settings page. The LaunchedEffect in invoke has already lowered the flag
 * by then.
 */
fun settingsCollapseAction(shouldCollapseFloatingButton: MutableState<Boolean>) {
    shouldCollapseFloatingButton.value = true
    CoroutineScope(Dispatchers.Main).launch {
        resetSettingsCollapseAfterDelay(shouldCollapseFloatingButton)
    }
}
