/*
 * Composes the main screen as layers in one Box: an optional animated background, a transparent
 * Scaffold that hosts the navigation graph, a bottom navigation bar laid over it, a floating play
 * button and two dialogs. The state holders passed in are shared. MainScreenNavHost receives the
 * holders themselves and can write them. The navigation bar and floating play button read the same
 * holders, so they recompose when a page changes them. The floating button's add action fills the
 * active preset up to ten sounds in total, counting both local and remote ones. Local sounds go
 * into the preset's Compose state and remote ones are saved through PreferencesManager.
 */
package org.cydarel.app.ui

import android.app.Activity
import android.content.Context
import android.widget.Toast
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.VolumeUp
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import dev.chrisbanes.haze.HazeState
import dev.chrisbanes.haze.haze
import org.cydarel.app.R
import org.cydarel.app.audio.AudioManager
import org.cydarel.app.i18n.LanguageManager
import org.cydarel.app.navigation.CydaRelNavigator
import org.cydarel.app.preferences.PreferencesManager
import org.cydarel.app.theme.DarkModeOption
import org.cydarel.app.ui.components.AnimatedBackground
import org.cydarel.app.ui.components.RecentPlayDialog
import org.cydarel.app.update.UpdateViewModel

/**
 * Holds no state of its own except the reminder flag. Every other value is owned by the caller and
 * only passed on or read here, so each state holder must be the same instance the caller keeps.
 */
@Composable
internal fun MainScreenContent(
    audioManager: AudioManager,
    context: Context,
    hideAnimation: Boolean,
    backgroundSelection: BackgroundSelection,
    hazeState: HazeState,
    isMainRoute: Boolean,
    navigator: CydaRelNavigator,
    onBackgroundSelectionChange: (BackgroundSelection) -> Unit,
    soundCardsColumnsCount: Int,
    onSoundCardsColumnsCountChange: (Int) -> Unit,
    defaultAreaHasSounds: Boolean,
    updateViewModel: UpdateViewModel,
    requiredPermission: String,
    onHideAnimationChange: (Boolean) -> Unit,
    currentLanguage: LanguageManager.Language,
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
    shouldCollapseFloatingButtonState: MutableState<Boolean>,
    activePresetState: MutableIntState,
    forceCollapseFloatingButtonState: MutableState<Boolean>,
    showPermissionDialogState: MutableState<Boolean>,
    mainActivityState: MutableState<Activity?>,
    isSettingsContentHiddenState: MutableState<Boolean>,
    showRecentPlayDialogSettingState: MutableState<Boolean>,
    navBarBackgroundColor: Long,
    preferencesManager: PreferencesManager,
    audioPermissionLauncher: ActivityResultLauncher<String>,
    onAudioPermissionGranted: () -> Unit,
    permissionGrantedPendingState: MutableState<Boolean>,
) {
    // =========================================================================
    //  MAIN BODY - Scaffold and Bottom Nav
    // =========================================================================

    // 使用 Box 包含 Scaffold 和底部导航栏
    Box(modifier = Modifier.fillMaxSize()) {
        // Global Background
        if (!hideAnimation) {
            // Drawn first inside the Box so it sits beneath everything else, and skipped entirely
            // when hideAnimation is true.
            AnimatedBackground(
                selection = backgroundSelection,
                modifier = Modifier.fillMaxSize(),
            )
        }

        // Scaffold 只是布局容器,背景透明,显示下层的动画背景
        Box(modifier = Modifier.fillMaxSize().haze(state = hazeState)) {
            // The Scaffold's container is transparent so the background shows through. With the
            // bottom bar and action button slots left empty, the bottom padding passed on comes
            // only from the Scaffold's own insets, not from the navigation bar drawn over it.
            Scaffold(
                topBar = MainScreenEmptyTopBar as @Composable () -> Unit,
                bottomBar = { },
                floatingActionButton = { },
                containerColor = Color.Transparent,
            ) { innerPadding ->
                // CompositionLocalProvider 传递底部填充值
                CompositionLocalProvider(
                    LocalBottomInnerPadding provides innerPadding.calculateBottomPadding(),
                ) {
                    // 页面内容（作为 Scaffold content slot）
                    MainScreenNavHost(
                        navigator = navigator,
                        hideAnimation = hideAnimation,
                        backgroundSelection = backgroundSelection,
                        onBackgroundSelectionChange = onBackgroundSelectionChange,
                        soundCardsColumnsCount = soundCardsColumnsCount,
                        onSoundCardsColumnsCountChange = onSoundCardsColumnsCountChange,
                        defaultAreaHasSounds = defaultAreaHasSounds,
                        updateViewModel = updateViewModel,
                        requiredPermission = requiredPermission,
                        onHideAnimationChange = onHideAnimationChange,
                        language = currentLanguage,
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
                        // The pages change the shared state through these holders.
                        shouldCollapseFloatingButton = shouldCollapseFloatingButtonState,
                        activePreset = activePresetState,
                        forceCollapseFloatingButton = forceCollapseFloatingButtonState,
                        showPermissionDialog = showPermissionDialogState,
                        mainActivity = mainActivityState,
                        isSettingsContentHidden = isSettingsContentHiddenState,
                        showRecentPlayDialogSetting = showRecentPlayDialogSettingState,
                    )
                }
            }
        }
        // Custom Bottom Navigation Bar (Overlay at bottom of Box)
        AnimatedVisibility(
            visible = isMainRoute && !isSettingsContentHiddenState.value,
            modifier = Modifier.align(Alignment.BottomCenter),
            enter = fadeIn(tween(durationMillis = 0)),
            exit = fadeOut(tween(durationMillis = 0)),
        ) {
            // The haze state is provided only to the navigation bar. The same instance was given
            // to the haze modifier on the content Box, so the bar and the content share it. The
            // bar shows only on a main route while settings content is not hidden, and its
            // zero-length fades make it appear and vanish at once.
            CompositionLocalProvider(LocalHazeState provides hazeState) {
                // Shares selectedItemState with the nav host, which does the actual navigation,
                // and with the floating button, which receives its current intValue.
                AppNavigationBar(
                    // 导航由 MainScreenNavHost 处理
                    // 这里只负责更新 UI 状态
                    selectedItemState = selectedItemState,
                    items =
                        listOf(
                            PRESET_DESC,
                            ANIMATION_DESC,
                            SETTINGS_DESC,
                        ),
                    containerColor = androidx.compose.ui.graphics.Color(navBarBackgroundColor),
                )
            }
        }
    }
    // 添加浮动播放按钮 - 在 AnimatedVisibility 之后，确保在最顶层
    FloatingPlayButtonNew(
        audioManager = audioManager,
        selectedItem = selectedItemState.intValue,
        shouldCollapseFloatingButton = shouldCollapseFloatingButtonState.value,
        activePreset = activePresetState.intValue,
        forceCollapseFloatingButton = forceCollapseFloatingButtonState.value,
        onAddSounds = { sounds, remoteSounds ->
            val targetPresetSounds =
                when (activePresetState.intValue) {
                    // Preset ids 2 and 3 pick their own sets, and any other value falls back to
                    // preset 1.
                    2 -> preset2Sounds
                    3 -> preset3Sounds
                    else -> preset1Sounds
                }
            val existingLocalCount = targetPresetSounds.value.size
            val presetRemotePinned =
                preferencesManager.getPresetRemotePinned(context, activePresetState.intValue)
            val existingRemoteCount = presetRemotePinned.size
            val totalCount = existingLocalCount + existingRemoteCount
            // 每个预设最多 10 个声音（本地 + 远程）
            val availableSlots = (10 - totalCount).coerceAtLeast(0)

            if (availableSlots == 0) {
                // Reached when local plus remote sounds already total ten or more. The
                // coerceAtLeast call keeps an over-full preset at zero slots rather than going
                // negative. The toast names the preset, and nothing is changed.
                Toast.makeText(
                    context,
                    context.getString(R.string.preset_full, activePresetState.intValue),
                    Toast.LENGTH_SHORT,
                ).show()
                // The labelled return leaves only this lambda, so neither the add code nor the
                // success toast runs.
                return@FloatingPlayButtonNew
            }

            var remaining = minOf(availableSlots, sounds.size + remoteSounds.size)
            var addedCount = 0

            if (remaining > 0 && sounds.isNotEmpty()) {
                // Local sounds take slots before remote ones. For example, a preset with 6 local
                // and 2 remote sounds has 2 free slots. Offering 3 local and 2 remote sounds gives
                // remaining = min(2, 5) = 2, so 2 local sounds are added and no remote ones.
                val localToAdd = sounds.take(remaining)
                // Assigning a new set, rather than changing the old one, is what lets Compose see
                // the change. Set union drops any sound already in the preset.
                targetPresetSounds.value = targetPresetSounds.value + localToAdd
                // Counts every taken item, including one the union left out because it was already
                // present, and this count is what the final toast reports.
                addedCount += localToAdd.size
                // Only the slots left after local sounds go to remote ones.
                remaining -= localToAdd.size
            }

            if (remaining > 0 && remoteSounds.isNotEmpty()) {
                // Takes from the front of remoteSounds, capped at whatever slots the local sounds
                // left.
                val remoteToAdd = remoteSounds.take(remaining)
                val presetId = activePresetState.intValue
                // Appends to the pinned remote entries read before the limit check, so the saved
                // value keeps those earlier entries.
                val updatedRemote = presetRemotePinned + remoteToAdd
                // Remote pins live in preferences under the preset id rather than in Compose
                // state, so nothing here recomposes from this write.
                preferencesManager.savePresetRemotePinned(context, presetId, updatedRemote)
                addedCount += remoteToAdd.size
            }

            Toast
                .makeText(
                    context,
                    context.getString(R.string.added_to_preset, addedCount, activePresetState.intValue),
                    Toast.LENGTH_SHORT,
                ).show()
        },
        onCollapsedChange = MainScreenToggle(context, 0) as (Boolean) -> Unit,
    )

    // Remembered so the flag survives recomposition. It starts false until the check below sets
    // it.
    val showRecentPlayDialog = remember { mutableStateOf(false) }

    // The Unit key runs this effect once when MainScreenContent enters composition, not on each
    // recomposition.
    LaunchedEffect(Unit) {
        // The reminder check is called on the PreferencesManager companion, not on the
        // preferencesManager instance passed in.
        if (PreferencesManager.needsRecentPlayReminder(context)) {
            showRecentPlayDialog.value = true
        }
    }

    // The dialog stays in composition only while the flag is true, and its handlers are built
    // around that same flag.
    if (showRecentPlayDialog.value) {
        // The reminder dialog takes two handlers: one for dismissing it and one for confirming it.
        RecentPlayDialog(
            onDismiss = StateActionLambda(9, showRecentPlayDialog) as () -> Unit,
            onConfirm = MainScreenAction(context, showRecentPlayDialog) as () -> Unit,
        )
    }

    // 权限说明弹窗
    if (showPermissionDialogState.value) {
        // Shown while the shared permission flag is true. The confirm and dismiss contents receive
        // that flag, and the confirm content also receives the launcher, the permission and the
        // granted callback.
        AlertDialog(
            onDismissRequest = StateActionLambda(10, showPermissionDialogState) as () -> Unit,
            confirmButton = {
                MainScreenPermissionConfirm(
                    audioPermissionLauncher = audioPermissionLauncher,
                    requiredPermission = requiredPermission,
                    onAudioPermissionGranted = onAudioPermissionGranted,
                    showPermissionDialogState = showPermissionDialogState,
                    permissionGrantedPendingState = permissionGrantedPendingState,
                    context = context,
                )
            },
            dismissButton = {
                MainScreenPermissionDismiss(
                    showPermissionDialogState = showPermissionDialogState,
                    context = context,
                )
            },
            icon = {
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.VolumeUp,
                    contentDescription = null,
                )
            },
            title = {
                MainScreenPermissionTitle(context = context)
            },
            text = {
                MainScreenPermissionText(context = context)
            },
        )
    }
}

/**
 * Plays the recent sounds, then clears the dialog flag. A composable reading that flag, such as
 * MainScreenContent, then drops the dialog.
 */
fun playRecentSoundsAndReset(
    context: Context,
    showRecentPlayDialog: MutableState<Boolean>,
) {
    // Goes through the AudioManager singleton from getInstance, not through an instance passed in.
    AudioManager.getInstance().playRecentSounds(context)
    // Cleared after playback starts, so the dialog is removed in the next recomposition.
    showRecentPlayDialog.value = false
}

/**
 * Sets the given flag to false. Its body is the same as resetBooleanState.
 */
fun resetBooleanStateOnDismiss(state: MutableState<Boolean>) {
    state.value = false
}

/**
 * Sets the given flag to false, so any composable reading this state recomposes with the flag off.
 */
fun resetBooleanState(state: MutableState<Boolean>) {
    state.value = false
}

/**
 * Saves the inverse of its argument as the expanded setting: isCollapsed = true stores false, and
 * isCollapsed = false stores true.
 */
fun saveQuickPlayExpandedState(
    context: Context,
    isCollapsed: Boolean,
) {
    // Collapsing is saved as not expanded, expanding as expanded.
    PreferencesManager.saveQuickPlayExpanded(context, !isCollapsed)
}
