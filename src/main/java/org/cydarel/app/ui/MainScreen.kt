/*
 * Builds the app's root screen. MainScreen creates the navigator, the haze state and every piece
 * of state the pages share, then hands them down through MainScreenContent to MainScreenNavHost,
 * which gives each route its own content object. Presets and pins are read from PreferencesManager
 * once and written back by an effect whenever they change, while favourites are saved through a
 * disposable effect keyed on their set. Two lifecycle observers react to ON_RESUME: one opens
 * local audio after a storage grant that MainScreenPermissionConfirm marked as pending, the other
 * retries a waiting update install. AppNavigationBar maps each tab id to a bar position and writes
 * the chosen id into the shared selected-tab state.
 */
package org.cydarel.app.ui

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AutoAwesome
import androidx.compose.material.icons.filled.GraphicEq
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import dev.chrisbanes.haze.HazeState
import dev.chrisbanes.haze.HazeStyle
import dev.chrisbanes.haze.HazeTint
import dev.chrisbanes.haze.hazeEffect
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.cydarel.app.R
import org.cydarel.app.audio.AudioManager
import org.cydarel.app.i18n.LanguageManager
import org.cydarel.app.navigation.CydaRelNavigator
import org.cydarel.app.preferences.PreferencesManager
import org.cydarel.app.theme.DarkModeOption
import org.cydarel.app.ui.components.StateReadAction
import org.cydarel.app.update.UpdateViewModel
import org.cydarel.app.utils.Logger

/** The bottom padding the main Scaffold computes for its insets, for the pages below it. */
val LocalBottomInnerPadding = compositionLocalOf { 0.dp }

/** The haze source behind the main content; the nav bar blurs what lies under it through this state. */
val LocalHazeState = compositionLocalOf { HazeState() }

/** One item of the nav bar: the tab id it selects, its label and its icon. */
class NavItemDesc(val tabId: Int, val labelRes: Int, val icon: ImageVector)

// Tab ids: 1 sounds, 2 star sky, 3 settings, 4 breathing (reached by swiping).
val PRESET_DESC = NavItemDesc(1, R.string.tab_white_noise, Icons.Filled.GraphicEq)
/**
 * The star sky tab has id 2 and sits second in the bar order 1, 2, 4, 3, so its click is
 * MainScreenTabSelectAction kind 1.
 */
val ANIMATION_DESC = NavItemDesc(2, R.string.tab_starsky, Icons.Filled.AutoAwesome)
/**
 * Settings keeps id 3 but sits last in the bar order 1, 2, 4, 3. indexOf gives 3, which falls into
 * MainScreenTabSelectAction's default branch and selects 3 again.
 */
val SETTINGS_DESC = NavItemDesc(3, R.string.tab_settings, Icons.Filled.Settings)

/**
 * The main screen: holds the state the pages share (tab, presets, favourites, floating button
 * pulses, dialogs), the navigator, and the effects that live as long as it does.
 */
@Composable
fun MainScreen(
    darkMode: DarkModeOption,
    selectedColor: Long,
    useDynamicColor: Boolean,
    useBlackBackground: Boolean,
    hideAnimation: Boolean,
    backgroundSelection: BackgroundSelection,
    soundCardsColumnsCount: Int,
    currentLanguage: LanguageManager.Language,
    locationPermissionLauncher: ManagedActivityResultLauncher<String, Boolean>,
    audioPermissionLauncher: ManagedActivityResultLauncher<String, Boolean>,
    onAudioPermissionGranted: () -> Unit,
    onDarkModeChange: (DarkModeOption) -> Unit,
    onColorChange: (Long) -> Unit,
    onDynamicColorChange: (Boolean) -> Unit,
    onBlackBackgroundChange: (Boolean) -> Unit,
    onHideAnimationChange: (Boolean) -> Unit,
    onBackgroundSelectionChange: (BackgroundSelection) -> Unit,
    onSoundCardsColumnsCountChange: (Int) -> Unit,
    onLanguageChange: (LanguageManager.Language) -> Unit,
) {
    /**
     * Read during composition so the non-composable effects and callbacks below can use it; every
     * PreferencesManager read and write here goes through this context.
     */
    val context = LocalContext.current
    /**
     * Key of the two lifecycle effects: if the owner changes, each effect is disposed and run
     * again, so a fresh observer is added to the new owner's lifecycle.
     */
    val lifecycleOwner = LocalLifecycleOwner.current
    /**
     * Tied to this composition, so the install-retry coroutines it launches are cancelled once
     * MainScreen leaves composition.
     */
    val scope = rememberCoroutineScope()
    /**
     * Remembered so the same instance stays the key of the audio effect below; a new instance
     * would dispose and rerun that effect.
     */
    val audioManager = remember { AudioManager.getInstance() }
    /**
     * Scoped to the nearest ViewModelStoreOwner, so the update state outlives recompositions and
     * configuration changes.
     */
    val updateViewModel: UpdateViewModel = viewModel()
    val navController = rememberNavController()
    /**
     * Keyed on the controller, so the navigator is rebuilt only if rememberNavController hands out
     * a different controller; the storage lifecycle effect is keyed on it too.
     */
    val navigator = remember(navController) { CydaRelNavigator(navController) }
    /**
     * Remembered so recompositions keep one haze state for this screen; it is a separate object
     * from LocalHazeState's default instance.
     */
    val hazeState = remember { HazeState() }
    /**
     * Reading the entry as state recomposes this screen on every navigation, which keeps route and
     * isMainRoute current.
     */
    val backStackEntry by navController.currentBackStackEntryAsState()
    val route = backStackEntry?.destination?.route
    /**
     * Before the NavHost puts its first entry on the back stack the route is null; that case
     * counts as the tab area, so the first frame already behaves as the main route.
     */
    val isMainRoute = route == null || route == CydaRelNavigator.ROUTE_MAIN
    /**
     * From API 33 (TIRAMISU) audio files need READ_MEDIA_AUDIO; older versions use the broad
     * storage read permission instead.
     */
    val requiredPermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        Manifest.permission.READ_MEDIA_AUDIO
    } else {
        Manifest.permission.READ_EXTERNAL_STORAGE
    }

    /**
     * Saveable, so the chosen tab survives rotation and process recreation; it starts on tab 1,
     * the sounds tab.
     */
    val selectedItemState = rememberSaveable { mutableIntStateOf(1) }
    /**
     * The preset and pin sets use plain remember: after recreation they are read again from
     * PreferencesManager, which the saving effect keeps current.
     */
    val preset1Sounds = remember { mutableStateOf(PreferencesManager.getPresetSounds(context, 1)) }
    val preset2Sounds = remember { mutableStateOf(PreferencesManager.getPresetSounds(context, 2)) }
    val preset3Sounds = remember { mutableStateOf(PreferencesManager.getPresetSounds(context, 3)) }
    /**
     * Favourites load like the presets but are saved by the keyed disposable effect below, not by
     * the LaunchedEffect.
     */
    val favoriteSounds = remember { mutableStateOf(PreferencesManager.getFavorites(context)) }
    val pinnedSounds = remember { mutableStateOf(PreferencesManager.getPinnedSounds(context)) }
    /**
     * Which of the three presets is active, saved like the tab and starting at 1.
     */
    val activePresetState = rememberSaveable { mutableIntStateOf(1) }
    /**
     * Set to true by the favourites and quote history collapse callbacks, which then launch
     * resetFloatingButtonCollapse on it.
     */
    val shouldCollapseFloatingButtonState = remember { mutableStateOf(false) }
    /**
     * A second collapse flag, handed only to the tab content and never to the pushed pages.
     */
    val forceCollapseFloatingButtonState = remember { mutableStateOf(false) }
    /**
     * True while the storage permission dialog shows; the confirm button sets it back to false
     * before doing anything else.
     */
    val showPermissionDialogState = remember { mutableStateOf(false) }
    /**
     * Null until the first effect below looks up the hosting activity; it stays null if the
     * context chain holds none.
     */
    val mainActivityState = remember { mutableStateOf<Activity?>(null) }
    val isSettingsContentHiddenState = remember { mutableStateOf(false) }
    /**
     * The recent-play dialog setting is read once here and then handed to the theme page as a
     * mutable state.
     */
    val showRecentPlayDialogSettingState = remember { mutableStateOf(PreferencesManager.getShowRecentPlayDialog(context)) }
    /**
     * Set by the confirm button just before the system request and cleared by openLocalAudio, so
     * one request leads to at most one navigation.
     */
    val permissionGrantedPendingState = remember { mutableStateOf(false) }
    /**
     * Picks the active preset's set; any value other than 2 or 3 falls back to preset 1, e.g. 0
     * and 1 both give preset1Sounds. Only its emptiness is used, as defaultAreaHasSounds.
     */
    val activePresetSounds = when (activePresetState.intValue) {
        2 -> preset2Sounds
        3 -> preset3Sounds
        else -> preset1Sounds
    }

    /**
     * Keyed on context, so the hosting activity is looked up again only when the context changes;
     * the effect object is cast to the extension-function type DisposableEffect takes.
     */
    DisposableEffect(context, effect = MainScreenEffect(context, mainActivityState, 2) as DisposableEffectScope.() -> DisposableEffectResult)
    /**
     * Keyed on the set value itself, so each new favourite set disposes the previous run and
     * starts a new one holding the fresh set.
     */
    DisposableEffect(favoriteSounds.value, effect = MainScreenEffect(context, favoriteSounds, 1) as DisposableEffectScope.() -> DisposableEffectResult)
    // The preset and pin sets live here; whichever page changes them, they are saved as they change.
    LaunchedEffect(preset1Sounds.value, preset2Sounds.value, preset3Sounds.value, pinnedSounds.value) {
        // Any of the four keys changing cancels the running block and starts it again, writing all
        // four sets; it also runs once at start, writing back the values just read.
        PreferencesManager.savePresetSounds(context, 1, preset1Sounds.value)
        PreferencesManager.savePresetSounds(context, 2, preset2Sounds.value)
        PreferencesManager.savePresetSounds(context, 3, preset3Sounds.value)
        PreferencesManager.savePinnedSounds(context, pinnedSounds.value)
    }
    /**
     * Keyed on the remembered AudioManager, which never changes, so this runs once when the screen
     * enters and is disposed once when it leaves.
     */
    DisposableEffect(audioManager, effect = DisposableEffectLambda(2, audioManager, context) as DisposableEffectScope.() -> DisposableEffectResult)
    /**
     * Registers the resume observer that finishes a pending storage grant; the flag it reads is a
     * remembered state object, so later changes reach the observer without a restart.
     */
    DisposableEffect(lifecycleOwner, navigator, effect = AudioScreenEffect(lifecycleOwner, context, requiredPermission, navigator, permissionGrantedPendingState) as DisposableEffectScope.() -> DisposableEffectResult)
    /**
     * Resolved here because stringResource only works during composition, while the message is
     * logged from a lifecycle callback.
     */
    val installMessage = stringResource(R.string.allowed_continue_install)
    /**
     * On each resume this effect launches an install retry in the composition scope; a change of
     * owner or view model reruns it with the new values.
     */
    DisposableEffect(
        lifecycleOwner, updateViewModel,
        effect = ContextualEffectLambda(lifecycleOwner, updateViewModel, scope, installMessage, 2) as DisposableEffectScope.() -> DisposableEffectResult
    )

    /**
     * Fills the whole window and holds MainScreenContent, which receives every state created
     * above.
     */
    Box(modifier = Modifier.fillMaxSize()) {
        // The bar colour is surfaceContainer at 70% alpha packed as ARGB; that alpha byte is above
        // 0x7F, so the Int is negative and toLong keeps the sign. The granted callback runs the
        // caller's handler first, then clears the pending flag and opens local audio.
        MainScreenContent(
            audioManager = audioManager,
            context = context,
            hideAnimation = hideAnimation,
            backgroundSelection = backgroundSelection,
            hazeState = hazeState,
            isMainRoute = isMainRoute,
            navigator = navigator,
            onBackgroundSelectionChange = onBackgroundSelectionChange,
            soundCardsColumnsCount = soundCardsColumnsCount,
            onSoundCardsColumnsCountChange = onSoundCardsColumnsCountChange,
            defaultAreaHasSounds = activePresetSounds.value.isNotEmpty(),
            updateViewModel = updateViewModel,
            requiredPermission = requiredPermission,
            onHideAnimationChange = onHideAnimationChange,
            currentLanguage = currentLanguage,
            onLanguageChange = onLanguageChange,
            pinnedSounds = pinnedSounds,
            locationPermissionLauncher = locationPermissionLauncher,
            darkMode = darkMode,
            selectedColor = selectedColor,
            useDynamicColor = useDynamicColor,
            useBlackBackground = useBlackBackground,
            onDarkModeChange = onDarkModeChange,
            onColorChange = onColorChange,
            onDynamicColorChange = onDynamicColorChange,
            onBlackBackgroundChange = onBlackBackgroundChange,
            selectedItemState = selectedItemState,
            preset1Sounds = preset1Sounds,
            preset2Sounds = preset2Sounds,
            preset3Sounds = preset3Sounds,
            favoriteSounds = favoriteSounds,
            shouldCollapseFloatingButtonState = shouldCollapseFloatingButtonState,
            activePresetState = activePresetState,
            forceCollapseFloatingButtonState = forceCollapseFloatingButtonState,
            showPermissionDialogState = showPermissionDialogState,
            mainActivityState = mainActivityState,
            isSettingsContentHiddenState = isSettingsContentHiddenState,
            showRecentPlayDialogSettingState = showRecentPlayDialogSettingState,
            navBarBackgroundColor = MaterialTheme.colorScheme.surfaceContainer.copy(alpha = 0.7f).toArgb().toLong(),
            preferencesManager = PreferencesManager,
            audioPermissionLauncher = audioPermissionLauncher,
            onAudioPermissionGranted = {
                onAudioPermissionGranted()
                openLocalAudio(navigator, permissionGrantedPendingState)
            },
            permissionGrantedPendingState = permissionGrantedPendingState,
        )
    }
}

/** Keeps the activity that hosts the main screen, for pages that need it (breathing). */
fun mainActivityEffect(
    context: Context,
    mainActivityState: MutableState<Activity?>,
    scope: DisposableEffectScope,
): DisposableEffectResult {
    // Walks the ContextWrapper chain. A null result is stored too, so readers of this state get no
    // activity in that case. Nothing needs undoing, hence the empty disposable.
    mainActivityState.value = context.findActivity()
    return EmptyDisposable()
}

/** Saves the built-in favourites when their set changes (the effect, keyed on the set, ends) and when the screen leaves. */
fun favoritesSaveEffect(
    context: Context,
    favoriteSounds: MutableState<Set<AudioManager.Sound>>,
    scope: DisposableEffectScope,
): DisposableEffectResult = FavoritesSaveDisposable(context, favoriteSounds)

/** When the main screen leaves and nothing plays, the playback service stops. */
fun musicServiceEffect(
    audioManager: AudioManager,
    context: Context,
    scope: DisposableEffectScope,
): DisposableEffectResult = MusicServiceDisposable(audioManager, context)

/**
 * Back from the system's permission dialog: a grant asked for from the permission dialog opens
 * local audio.
 */
fun observeLifecycle(
    lifecycleOwner: LifecycleOwner,
    context: Context,
    requiredPermission: String,
    navigator: CydaRelNavigator,
    permissionGrantedPendingState: MutableState<Boolean>,
    scope: DisposableEffectScope,
): DisposableEffectResult {
    // Acts only on ON_RESUME with a pending request and the permission now granted. After a denial
    // the flag stays true, so a grant made later, e.g. in system settings, still opens local audio
    // on the next resume.
    val observer = LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_RESUME && permissionGrantedPendingState.value &&
            context.checkSelfPermission(requiredPermission) == PackageManager.PERMISSION_GRANTED
        ) {
            openLocalAudio(navigator, permissionGrantedPendingState)
        }
    }
    // If the lifecycle is already resumed when the observer is added, it is brought up to the
    // current state and receives ON_RESUME at once.
    lifecycleOwner.lifecycle.addObserver(observer)
    return LifecycleObserverDisposable(lifecycleOwner, observer)
}

/** Back from the install permission's settings page: a waiting update package is installed. */
fun resumePendingInstallEffect(
    lifecycleOwner: LifecycleOwner,
    updateViewModel: UpdateViewModel,
    coroutineScope: CoroutineScope,
    message: String,
    scope: DisposableEffectScope,
): DisposableEffectResult {
    // Every ON_RESUME, not only the first, asks the view model to resume a waiting install inside
    // a launched coroutine; the message is logged only when that call returns true.
    val observer = LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_RESUME) {
            coroutineScope.launch {
                if (updateViewModel.resumePendingInstall()) {
                    Logger.d("MainScreen", message)
                }
            }
        }
    }
    lifecycleOwner.lifecycle.addObserver(observer)
    return LifecycleObserverDisposable(lifecycleOwner, observer)
}

/** A layer whose alpha follows a state (LayoutScopeLambda's MainScreen kind). */
fun applyContentAlpha(alpha: State<Float>, scope: GraphicsLayerScope) {
    // Read inside the layer block, so a change of alpha redraws the layer without recomposing the
    // content.
    scope.alpha = alpha.value
}

/** Selects a tab by its id (1 sounds, 2 star sky, 3 settings, 4 breathing). */
fun selectTab(selectedItemState: MutableIntState, tabId: Int) {
    // The id is not checked: whatever is written here becomes the selected tab.
    // MainScreenTabSelectAction only ever passes 1, 2, 3 or 4.
    selectedItemState.intValue = tabId
}

/**
 * Clears the pending flag before navigating, so a later resume does not push the local audio page
 * again; both the granted callback and the resume observer end here.
 */
private fun openLocalAudio(navigator: CydaRelNavigator, permissionGrantedPendingState: MutableState<Boolean>) {
    permissionGrantedPendingState.value = false
    navigator.getNavController().navigate(CydaRelNavigator.ROUTE_LOCAL_AUDIO)
}

/** The activity behind a (possibly wrapped) context. */
internal tailrec fun Context.findActivity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> null
}

/**
 * The main screen's destinations: the tabs, then the pages pushed over them. Back pops a pushed
 * page and returns to the tabs.
 */
@Composable
fun MainScreenNavHost(
    navigator: CydaRelNavigator,
    hideAnimation: Boolean,
    backgroundSelection: BackgroundSelection,
    onBackgroundSelectionChange: (BackgroundSelection) -> Unit,
    soundCardsColumnsCount: Int,
    onSoundCardsColumnsCountChange: (Int) -> Unit,
    defaultAreaHasSounds: Boolean,
    updateViewModel: UpdateViewModel,
    requiredPermission: String,
    onHideAnimationChange: (Boolean) -> Unit,
    language: LanguageManager.Language,
    onLanguageChange: (LanguageManager.Language) -> Unit,
    pinnedSounds: MutableState<Set<AudioManager.Sound>>,
    locationPermissionLauncher: ManagedActivityResultLauncher<String, Boolean>,
    darkMode: DarkModeOption,
    selectedColor: Long,
    useDynamicColor: Boolean,
    useBlackBackground: Boolean,
    onDarkModeChange: (DarkModeOption) -> Unit,
    onColorChange: (Long) -> Unit,
    onDynamicColorChange: (Boolean) -> Unit,
    onBlackBackgroundChange: (Boolean) -> Unit,
    selectedItemState: MutableIntState,
    preset1Sounds: MutableState<Set<AudioManager.Sound>>,
    preset2Sounds: MutableState<Set<AudioManager.Sound>>,
    preset3Sounds: MutableState<Set<AudioManager.Sound>>,
    favoriteSounds: MutableState<Set<AudioManager.Sound>>,
    shouldCollapseFloatingButton: MutableState<Boolean>,
    activePreset: MutableIntState,
    forceCollapseFloatingButton: MutableState<Boolean>,
    showPermissionDialog: MutableState<Boolean>,
    mainActivity: MutableState<Activity?>,
    isSettingsContentHidden: MutableState<Boolean>,
    showRecentPlayDialogSetting: MutableState<Boolean>,
) {
    // All destinations share one padding built from LocalBottomInnerPadding; without a provider it
    // is 0.dp and no bottom padding is applied.
    val context = LocalContext.current
    val paddingValues = PaddingValues(bottom = LocalBottomInnerPadding.current)
    // The graph runs on the shared navigator's controller, the same one MainScreen reads the
    // current route from.
    NavHost(navController = navigator.getNavController(), startDestination = CydaRelNavigator.ROUTE_MAIN) {
        // Each destination builds a fresh content object when composed and invokes it with the
        // AnimatedContentScope and the back stack entry.
        composable(CydaRelNavigator.ROUTE_MAIN) { entry ->
            MainScreenTabContent(
                selectedItem = selectedItemState,
                paddingValues = paddingValues,
                hideAnimation = hideAnimation,
                backgroundSelection = backgroundSelection,
                onBackgroundSelectionChange = onBackgroundSelectionChange,
                soundCardsColumnsCount = soundCardsColumnsCount,
                onSoundCardsColumnsCountChange = onSoundCardsColumnsCountChange,
                preset1Sounds = preset1Sounds,
                preset2Sounds = preset2Sounds,
                preset3Sounds = preset3Sounds,
                favoriteSounds = favoriteSounds,
                defaultAreaHasSounds = defaultAreaHasSounds,
                navigator = navigator,
                updateViewModel = updateViewModel,
                context = context,
                requiredPermission = requiredPermission,
                onHideAnimationChange = onHideAnimationChange,
                currentLanguage = language,
                onLanguageChange = onLanguageChange,
                pinnedSounds = pinnedSounds,
                locationPermissionLauncher = locationPermissionLauncher,
                shouldCollapseFloatingButton = shouldCollapseFloatingButton,
                activePreset = activePreset,
                forceCollapseFloatingButton = forceCollapseFloatingButton,
                showPermissionDialog = showPermissionDialog,
                mainActivity = mainActivity,
                isSettingsContentHidden = isSettingsContentHidden,
            )(this, entry)
        }
        // Colours travel as Long: Color(Long) reads the low 32 bits as ARGB, and the mask keeps
        // the stored Long positive. For example, opaque red is the Int -65536; toLong gives
        // -65536, and masking gives 0xFFFF0000 = 4294901760.
        composable(CydaRelNavigator.ROUTE_THEME) { entry ->
            MainScreenSettingsContent(
                darkMode = darkMode,
                selectedColor = Color(selectedColor),
                useDynamicColor = useDynamicColor,
                useBlackBackground = useBlackBackground,
                onDarkModeChange = onDarkModeChange,
                onColorChange = { color -> onColorChange(color.toArgb().toLong() and 0xFFFFFFFFL) },
                onDynamicColorChange = onDynamicColorChange,
                onBlackBackgroundChange = onBlackBackgroundChange,
                context = context,
                navigator = navigator,
                showRecentPlayDialogSetting = showRecentPlayDialogSetting,
                shouldCollapseFloatingButton = shouldCollapseFloatingButton,
            )(this, entry)
        }
        // The favourites page gets the same bottom padding as the tabs and edits pins and
        // favourites directly in MainScreen's state objects.
        composable(CydaRelNavigator.ROUTE_FAVORITE) { entry ->
            MainScreenFavoriteContent(
                paddingValues = paddingValues,
                hideAnimation = hideAnimation,
                pinnedSounds = pinnedSounds,
                favoriteSounds = favoriteSounds,
                navigator = navigator,
                context = context,
                shouldCollapseFloatingButton = shouldCollapseFloatingButton,
            )(this, entry)
        }
        // Local audio is pushed by openLocalAudio once the storage permission is granted, and
        // receives only the navigator.
        composable(CydaRelNavigator.ROUTE_LOCAL_AUDIO) { entry ->
            MainScreenLocalAudioContent(navigator)(this, entry)
        }
        // Quote history gets the collapse flag so it can pulse the floating button; the flip clock
        // below gets only the navigator.
        composable(CydaRelNavigator.ROUTE_QUOTE_HISTORY) { entry ->
            MainScreenQuoteHistoryContent(navigator, shouldCollapseFloatingButton)(this, entry)
        }
        composable(CydaRelNavigator.ROUTE_FLIP_CLOCK) { entry ->
            MainScreenFlipClockContent(navigator)(this, entry)
        }
    }
}

/**
 * The bottom bar over the tabs; it blurs the content under it through [LocalHazeState]. A tab's
 * click is MainScreenTabSelectAction's kind for its place in the bar order 1, 2, 4, 3.
 */
@Composable
fun AppNavigationBar(
    selectedItemState: MutableIntState,
    items: List<NavItemDesc>,
    containerColor: Color,
) {
    // The blur reads what was recorded into this haze state; without a provider it is the
    // composition local's own default HazeState.
    val hazeState = LocalHazeState.current
    // hazeEffect comes before navigationBarsPadding, so the blur also covers the system navigation
    // bar area while the items sit above it; fallbackTint gives the plain tinted colour where
    // blurring is not used.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .hazeEffect(
                state = hazeState,
                style = HazeStyle(
                    backgroundColor = MaterialTheme.colorScheme.surface,
                    tint = HazeTint(containerColor),
                    blurRadius = 24.dp,
                    fallbackTint = HazeTint(containerColor),
                ),
            )
            .navigationBarsPadding()
            .padding(horizontal = 8.dp, vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Bar position from the tab id: 1→0, 2→1, 4→2, 3→3. An id not in the list gives -1, which
        // lands on the default branch and selects tab 3. weight(1f) gives every item an equal
        // width.
        items.forEach { item ->
            AppNavigationBarItem(
                selected = item.tabId == selectedItemState.intValue,
                onClick = MainScreenTabSelectAction(listOf(1, 2, 4, 3).indexOf(item.tabId), selectedItemState) as () -> Unit,
                icon = item.icon,
                label = stringResource(item.labelRes),
                modifier = Modifier.weight(1f),
            )
        }
    }
}

/** One tab of the bar: icon over label, in the primary colour while selected. */
@Composable
fun AppNavigationBarItem(
    selected: Boolean,
    onClick: () -> Unit,
    icon: ImageVector,
    label: String,
    modifier: Modifier = Modifier,
) {
    // Selection shows only through colour: primary when selected, onSurfaceVariant otherwise.
    val color = if (selected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant
    // Clipped before selectable so the press ripple keeps the 16dp rounded shape; Role.Tab lets
    // accessibility services announce it as a tab. The icon has no description because the label
    // below says the same.
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(16.dp))
            .selectable(selected = selected, onClick = onClick, role = Role.Tab)
            .padding(vertical = 6.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Icon(imageVector = icon, contentDescription = null, tint = color)
        Text(text = label, color = color, style = MaterialTheme.typography.labelMedium)
    }
}

/**
 * The permission dialog's confirm button: closes the dialog, then opens local audio when the
 * permission is already there, else asks for it and remembers that a grant is awaited.
 */
@Composable
fun MainScreenPermissionConfirm(
    audioPermissionLauncher: ActivityResultLauncher<String>,
    requiredPermission: String,
    onAudioPermissionGranted: () -> Unit,
    showPermissionDialogState: MutableState<Boolean>,
    permissionGrantedPendingState: MutableState<Boolean>,
    context: Context,
) {
    // Order matters: the flag is set before launch, so when the system dialog closes and the
    // screen resumes, the observer sees the pending request. When the permission is already
    // granted, no request is made and the given callback runs directly.
    TextButton(onClick = {
        showPermissionDialogState.value = false
        if (context.checkSelfPermission(requiredPermission) == PackageManager.PERMISSION_GRANTED) {
            onAudioPermissionGranted()
        } else {
            permissionGrantedPendingState.value = true
            audioPermissionLauncher.launch(requiredPermission)
        }
    }) {
        // The label comes from the passed context, not from stringResource.
        Text(context.getString(R.string.grant_permission_action))
    }
}

/**
 * This button gets no launcher and no pending flag, so cancelling never asks for the permission
 * and never leaves a request for the resume observer.
 */
@Composable
fun MainScreenPermissionDismiss(
    showPermissionDialogState: MutableState<Boolean>,
    context: Context,
) {
    TextButton(onClick = StateReadAction(0, showPermissionDialogState) as () -> Unit) {
        Text(context.getString(R.string.cancel))
    }
}

/**
 * Title and hint text of the storage permission dialog, both read from the passed context.
 */
@Composable
fun MainScreenPermissionTitle(context: Context) {
    Text(context.getString(R.string.storage_permission_required))
}

@Composable
fun MainScreenPermissionText(context: Context) {
    Text(context.getString(R.string.grant_storage_permission_hint))
}
