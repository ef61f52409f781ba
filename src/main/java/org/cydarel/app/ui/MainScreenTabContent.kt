/*
 * Shows the main screen's tab pages inside an AnimatedContent keyed on the selected tab index, so
 * changing selectedItem animates from the old page to the new one. Every constructor value is
 * passed straight into MainScreenPageContent, which draws the page for the given index. Swipes on
 * the container go to swipeGestures, which receives the same index state. The companion builds the
 * transition: each switch slides and fades both pages over 300 ms, with the direction picked from
 * the two indices and the settings tab handled on its own terms.
 */
package org.cydarel.app.ui

import android.app.Activity
import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.navigation.NavBackStackEntry
import org.cydarel.app.audio.AudioManager
import org.cydarel.app.i18n.LanguageManager
import org.cydarel.app.navigation.CydaRelNavigator
import org.cydarel.app.update.UpdateViewModel

/**
 * Renders the tab content of the main screen, sliding horizontally between tabs.
 */
internal class MainScreenTabContent(
    private val selectedItem: MutableIntState,
    private val paddingValues: PaddingValues,
    private val hideAnimation: Boolean,
    private val backgroundSelection: BackgroundSelection,
    private val onBackgroundSelectionChange: (BackgroundSelection) -> Unit,
    private val soundCardsColumnsCount: Int,
    private val onSoundCardsColumnsCountChange: (Int) -> Unit,
    private val preset1Sounds: MutableState<Set<AudioManager.Sound>>,
    private val preset2Sounds: MutableState<Set<AudioManager.Sound>>,
    private val preset3Sounds: MutableState<Set<AudioManager.Sound>>,
    private val favoriteSounds: MutableState<Set<AudioManager.Sound>>,
    private val defaultAreaHasSounds: Boolean,
    private val navigator: CydaRelNavigator,
    private val updateViewModel: UpdateViewModel,
    private val context: Context,
    private val requiredPermission: String,
    private val onHideAnimationChange: (Boolean) -> Unit,
    private val currentLanguage: LanguageManager.Language,
    private val onLanguageChange: (LanguageManager.Language) -> Unit,
    private val pinnedSounds: MutableState<Set<AudioManager.Sound>>,
    private val locationPermissionLauncher: ManagedActivityResultLauncher<String, Boolean>,
    private val shouldCollapseFloatingButton: MutableState<Boolean>,
    private val activePreset: MutableIntState,
    private val forceCollapseFloatingButton: MutableState<Boolean>,
    private val showPermissionDialog: MutableState<Boolean>,
    private val mainActivity: MutableState<Activity?>,
    private val isSettingsContentHidden: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(
        scaffold: AnimatedContentScope,
        backstack: NavBackStackEntry,
    ) {
        // Reading intValue here subscribes this composable to tab changes, and the value read
        // becomes the AnimatedContent target.
        val selectedIndex = selectedItem.intValue
        // The Unit key keeps the gesture block from restarting on recomposition. It is therefore
        // handed the state object rather than selectedIndex, so it can see later tab changes.
        val tabModifier =
            Modifier.fillMaxSize().pointerInput(Unit) { swipeGestures(selectedItem) }
        // While a switch runs, both the outgoing and the incoming page are composed, each with its
        // own tabIndex, and the companion's transition animates between them.
        AnimatedContent(
            targetState = selectedIndex,
            modifier = tabModifier,
            transitionSpec = ValueMapper(3) as AnimatedContentTransitionScope<Int>.() -> ContentTransform,
            label = "tab_switch",
        ) { tabIndex ->
            MainScreenPageContent(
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
                currentLanguage = currentLanguage,
                onLanguageChange = onLanguageChange,
                pinnedSounds = pinnedSounds,
                locationPermissionLauncher = locationPermissionLauncher,
                shouldCollapseFloatingButton = shouldCollapseFloatingButton,
                activePreset = activePreset,
                forceCollapseFloatingButton = forceCollapseFloatingButton,
                showPermissionDialog = showPermissionDialog,
                mainActivity = mainActivity,
                isSettingsContentHidden = isSettingsContentHidden,
            )(this, tabIndex)
        }
    }

    companion object {
        /**
         * Index of the settings tab, which the transition treats as lying ahead of every other
         * tab.
         */
        private const val SETTINGS_TAB_INDEX = 3
        private const val NEGATIVE_ONE = -1
        private const val ANIMATION_DURATION_MS = 300

        /**
         * Picks 1 for a forward move, where the new page enters from the right, or -1 for the
         * reverse. It then pairs a slide-and-fade in with a slide-and-fade out that use that
         * direction.
         */
        @JvmStatic
        fun createTabTransition(
            transitionScope: AnimatedContentTransitionScope<Int>,
        ): ContentTransform {
            val targetTab = transitionScope.targetState
            val initialTab = transitionScope.initialState
            val slideDirection =
                when {
                    // Entering settings always counts as forward and leaving it as backward,
                    // whatever the other index is. For example, going from tab 4 to tab 3 gives 1
                    // here, although plain index order would give -1.
                    targetTab == SETTINGS_TAB_INDEX && initialTab != SETTINGS_TAB_INDEX -> 1
                    initialTab == SETTINGS_TAB_INDEX && targetTab != SETTINGS_TAB_INDEX ->
                        NEGATIVE_ONE

                    // Otherwise the direction follows index order: 0 to 2 gives 1 and 2 to 1 gives
                    // -1. Equal indices also fall through to -1.
                    targetTab > initialTab -> 1
                    else -> NEGATIVE_ONE
                }
            // The slides use FastOutSlowInEasing while the fades use the tween's default easing,
            // and all four run over the same 300 ms.
            return slideInHorizontally(
                initialOffsetX = SoundsGridSpan(slideDirection, 0) as (Int) -> Int,
                animationSpec = tween(ANIMATION_DURATION_MS, easing = FastOutSlowInEasing),
            ) +
                fadeIn(animationSpec = tween(ANIMATION_DURATION_MS)) togetherWith
                slideOutHorizontally(
                    targetOffsetX = SoundsGridSpan(slideDirection, 1) as (Int) -> Int,
                    animationSpec = tween(ANIMATION_DURATION_MS, easing = FastOutSlowInEasing),
                ) +
                fadeOut(animationSpec = tween(ANIMATION_DURATION_MS))
        }

        /**
         * Returns width times direction: direction 1 with a width of 1080 gives 1080, just past
         * the right edge, and direction -1 gives -1080.
         */
        @JvmStatic
        fun slideInOffset(slideDirection: Int, width: Int): Int = width * slideDirection

        /**
         * Mirrors slideInOffset so the outgoing page leaves on the opposite side: direction 1 with
         * a width of 1080 gives -1080, and direction -1 gives 1080.
         */
        @JvmStatic
        fun slideOutOffset(slideDirection: Int, width: Int): Int = NEGATIVE_ONE * width * slideDirection
    }
}
