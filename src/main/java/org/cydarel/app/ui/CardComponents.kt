package org.cydarel.app.ui

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import android.content.Context
import org.cydarel.app.R
import org.cydarel.app.audio.AudioManager
import org.cydarel.app.utils.ToastUtils

/** The compact two-column sound card: tap plays or pauses, long press opens the title menu. */
@Composable
fun SimpleSoundCard2Columns(
    item: SoundItem,
    isPlaying: Boolean,
    isPinned: Boolean,
    isFavorite: Boolean,
    onPlay: (AudioManager.Sound) -> Unit,
    onVolumeClick: () -> Unit,
    onPinnedChange: (Boolean) -> Unit,
    onFavoriteChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    val showTitleMenu = remember { mutableStateOf(false) }
    val alpha = animateFloatAsState(if (isPlaying) 1f else 0.6f, label = "cardAlpha")
    SimpleSoundCardFrame(item, isPlaying, onPlay, showTitleMenu, 0, 1.3f, modifier) {
        SimpleSoundCard2ColumnsContent(isPlaying, onVolumeClick, item, alpha, showTitleMenu, onPinnedChange, isPinned, isFavorite, onFavoriteChange, context)
    }
}

/** The compact three-column sound card. */
@Composable
fun SimpleSoundCard3Columns(
    item: SoundItem,
    isPlaying: Boolean,
    isPinned: Boolean,
    isFavorite: Boolean,
    onPlay: (AudioManager.Sound) -> Unit,
    onVolumeClick: () -> Unit,
    onPinnedChange: (Boolean) -> Unit,
    onFavoriteChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    val showTitleMenu = remember { mutableStateOf(false) }
    val alpha = animateFloatAsState(if (isPlaying) 1f else 0.6f, label = "cardAlpha")
    SimpleSoundCardFrame(item, isPlaying, onPlay, showTitleMenu, 1, 0.9f, modifier) {
        SimpleSoundCard3ColumnsContent(isPlaying, onVolumeClick, item, alpha, showTitleMenu, isPinned, onPinnedChange, context, isFavorite, onFavoriteChange)(this)
    }
}

@Composable
private fun SimpleSoundCardFrame(
    item: SoundItem,
    isPlaying: Boolean,
    onPlay: (AudioManager.Sound) -> Unit,
    showTitleMenu: MutableState<Boolean>,
    kind: Int,
    aspectRatio: Float,
    modifier: Modifier,
    content: @Composable androidx.compose.foundation.layout.ColumnScope.() -> Unit,
) {
    val scope = rememberCoroutineScope()
    @Suppress("UNCHECKED_CAST")
    Card(
        modifier = modifier
            .fillMaxWidth()
            .aspectRatio(aspectRatio)
            .pointerInput(item, onPlay) {
                detectTapGestures(
                    onLongPress = SimpleSoundCardLongPressHandler(scope, showTitleMenu, kind) as (Offset) -> Unit,
                    onTap = SimpleSoundCardTapHandler(onPlay, item, kind) as (Offset) -> Unit,
                )
            },
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(
            containerColor = if (isPlaying) MaterialTheme.colorScheme.primaryContainer
            else MaterialTheme.colorScheme.surfaceContainerHigh
        ),
    ) { Column(content = content) }
}

/** A simple card's favourite menu item: flips the favourite, closes the menu and confirms it. */
fun onFavoriteMenuItemClick(isFavorite: Boolean, onFavoriteChange: (Boolean) -> Unit, context: Context, showTitleMenu: MutableState<Boolean>) {
    onFavoriteChange(!isFavorite)
    showTitleMenu.value = false
    val msg = if (!isFavorite) {
        // isFavorite is the value captured before the toggle, so !isFavorite
        // being true means the item has just been favorited.
        context.getString(R.string.favorited_success)
    } else {
        context.getString(R.string.unfavorited_success)
    }
    ToastUtils.showToast(context, msg)
}

/** A simple card's tap: plays or pauses its sound. */
fun simpleSoundCardTap(onPlay: (AudioManager.Sound) -> Unit, item: SoundItem) = onPlay(item.sound)

/** A simple card's long press: opens its title menu. */
fun simpleSoundCardLongPress(scope: CoroutineScope, showTitleMenu: MutableState<Boolean>) {
    scope.launch { showTitleMenuAction(showTitleMenu) }
}
