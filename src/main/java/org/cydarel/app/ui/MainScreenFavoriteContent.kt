/*
 * Builds the favourites destination. The content object is created per composition with
 * MainScreen's shared states and, when invoked, wires them into FavoriteScreen. Pins go through a
 * callback bound to the context, favourites through one bound to their state, and back through the
 * navigator. togglePinnedSound holds the pin rule: at most three pins, a refused pin shows a
 * toast, and every accepted change replaces the whole set, so MainScreen's saving effect sees it.
 */
package org.cydarel.app.ui

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.cydarel.app.audio.AudioManager
import org.cydarel.app.navigation.CydaRelNavigator

/**
 * The favourites page.
 */
class MainScreenFavoriteContent(
    private val paddingValues: PaddingValues,
    private val hideAnimation: Boolean,
    private val pinnedSounds: MutableState<Set<AudioManager.Sound>>,
    private val favoriteSounds: MutableState<Set<AudioManager.Sound>>,
    private val navigator: CydaRelNavigator,
    private val context: Context,
    private val shouldCollapseFloatingButton: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Carries the same bottom inner padding the tab area uses.
        val modifier = Modifier.fillMaxSize().padding(paddingValues)
        val onBack = NavigatorAction(navigator, 5) as () -> Unit
        val onTogglePinned = FloatingDragCallback(1, pinnedSounds, context) as (AudioManager.Sound, Boolean) -> Unit
        // Unlike pinning, favorites have no size limit.
        @Suppress("UNCHECKED_CAST")
        val onToggleFavorite = DispatchLambda(favoriteSounds, 0) as (AudioManager.Sound, Boolean) -> Unit
        // The flag is raised before the launched collapse action starts on the main dispatcher.
        val onCollapse: () -> Unit = { 
            shouldCollapseFloatingButton.value = true
            CoroutineScope(Dispatchers.Main).launch { resetFloatingButtonCollapse(shouldCollapseFloatingButton) }
        }
        FavoriteScreen(
            modifier = modifier,
            hideAnimation = hideAnimation,
            pageIndex = 3,
            pinnedSounds = pinnedSounds,
            favoriteSounds = favoriteSounds,
            onBack = onBack,
            onTogglePinned = onTogglePinned,
            onToggleFavorite = onToggleFavorite,
            onCollapseFloatingButton = onCollapse
        )
    }
}

// Works on a copy and assigns it back, because changing the held set in place would not go
// through the state setter.
fun togglePinnedSound(
    pinnedSounds: MutableState<Set<AudioManager.Sound>>,
    context: Context,
    sound: AudioManager.Sound,
    isPinned: Boolean,
) {
    val current = pinnedSounds.value.toMutableSet()
    if (isPinned) {
        // 上限 3 个
        if (current.size >= 3) {
            // With three pinned, pinning a fourth shows the limit toast and leaves the state
            // untouched; this also happens for a sound already pinned, because the size check
            // comes before add.
            android.widget.Toast.makeText(context, context.getString(org.cydarel.app.R.string.max_3_sounds_limit), android.widget.Toast.LENGTH_SHORT).show()
        } else {
            // For example, two pinned plus one gives three, and the next pin is then refused.
            current.add(sound)
            pinnedSounds.value = current
        }
    } else {
        // Removing a sound that is not pinned just assigns back an equal set.
        current.remove(sound)
        // mutableStateOf compares by equality by default, so an equal set neither recomposes nor
        // restarts MainScreen's saving effect.
        pinnedSounds.value = current
    }
}
