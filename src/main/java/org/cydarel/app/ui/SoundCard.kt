/*
 * Draws a built-in sound's card, plus the helpers its image and title menu need. The card keeps
 * its own menu-open flag, hands taps to soundCardTapInput together with onPlay, and builds its
 * column from SoundCardColumnContent using that same flag and the pin and favourite callbacks. The
 * image is an Android ImageView inside AndroidView, and its saturation and animation follow a
 * remembered playing holder. A menu item flips its flag through its callback and then dismisses. A
 * long press sets the menu flag only when batch selection is off.
 */
package org.cydarel.app.ui

import android.content.Context
import androidx.compose.material.icons.filled.PlayArrow
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.drawable.Animatable
import android.widget.ImageView
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import org.cydarel.app.audio.AudioManager
import org.cydarel.app.ui.starsky.RemoteSoundCardFavoriteRow
import org.cydarel.app.ui.starsky.RemoteSoundCardPinRow

/**
 * The built-in sound card of the sounds grid: a tap plays or pauses, a long press opens the title
 * menu (pin to the active preset, favourite), the volume button shows while it plays.
 */
@Composable
fun SoundCard(
    item: SoundItem,
    isPlaying: Boolean,
    hideAnimation: Boolean,
    columnsCount: Int,
    isPinned: Boolean,
    isFavorite: Boolean,
    onPlay: (AudioManager.Sound) -> Unit,
    onVolumeClick: () -> Unit,
    onLongClick: () -> Unit,
    onPin: (Boolean) -> Unit,
    onFavorite: (Boolean) -> Unit,
) {
    val context = LocalContext.current
    // Local to this card and kept across recompositions, starting closed. The tap input and the
    // column content both receive this same object.
    val showTitleMenu = remember { mutableStateOf(false) }
    // Animates between 1 while playing and 0.6 otherwise instead of jumping. The animated state
    // object itself is passed on to the column content.
    val alpha = animateFloatAsState(if (isPlaying) 1f else 0.6f, label = "cardAlpha")
    // Height example: when hideAnimation is true the card is 100 dp whatever the column count.
    // Otherwise 3 columns give 164 dp and any other count gives 140 dp.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            // Three columns wrap titles to two lines: the card grows so that they stay above the 80 dp art.
            .height(if (hideAnimation) 100.dp else if (columnsCount == 3) 164.dp else 140.dp)
            .pointerInput(item, onPlay) {
                // pointerInput restarts this block whenever item or onPlay changes, so the
                // detector never keeps an outdated callback. The lambda casts its argument back to
                // AudioManager.Sound before calling onPlay.
                soundCardTapInput(false, showTitleMenu, false, true, { sound -> onPlay(sound as AudioManager.Sound) }, item)
            },
        shape = RoundedCornerShape(20.dp),
        colors = CardDefaults.cardColors(
            containerColor = if (isPlaying) MaterialTheme.colorScheme.primaryContainer
            else MaterialTheme.colorScheme.surfaceContainerHigh
        ),
    ) {
        Column {
            // with makes the content object the receiver, so its Content composable runs inside
            // this Column. A new object is built from the current arguments on each recomposition.
            with(
                SoundCardColumnContent(
                    false, false, context, hideAnimation, isPlaying, onVolumeClick, columnsCount, item, alpha,
                    showTitleMenu, isPinned, isFavorite, onPin, onFavorite
                )
            ) { Content() }
        }
    }
}

/** The card's image: in colour and running while the sound plays, grey and still otherwise. */
@Composable
fun AnimatedWebPImage(animationRes: Int, modifier: Modifier, contentScale: ContentScale, isPlaying: Boolean) {
    // remember keeps one matrix for the view's lifetime. applyCardImageTint changes it in place
    // and wraps it in a new filter each time it runs.
    val colorMatrix = remember { ColorMatrix() }
    // A holder instead of the plain parameter, because the view factory runs only once and can
    // still read later values through it.
    val playing = remember { mutableStateOf(isPlaying) }
    // SideEffect runs after every successful composition, so the holder catches up with each new
    // isPlaying.
    SideEffect { playing.value = isPlaying }
    // The tint is first applied in the factory when the view is created. Later changes reach the
    // view through the update lambda, which is built from the same matrix and holder.
    AndroidView(
        factory = {
            createSoundImageView(animationRes, colorMatrix, playing, it).apply {
                // Only ContentScale.Crop maps to CENTER_CROP. Every other scale, Fit included,
                // becomes FIT_CENTER.
                scaleType = if (contentScale == ContentScale.Crop) ImageView.ScaleType.CENTER_CROP else ImageView.ScaleType.FIT_CENTER
            }
        },
        modifier = modifier,
        update = DisposableEffectLambda(3, colorMatrix, playing) as (ImageView) -> Unit
    )
}

/** A card's round play button. */
@Composable
fun SoundCardButton(enabled: Boolean, onClick: () -> Unit, modifier: Modifier = Modifier) {
    // When enabled is false, clicks are ignored. The icon has no content description, so the
    // button has no spoken label of its own.
    androidx.compose.material3.IconButton(onClick = onClick, modifier = modifier, enabled = enabled) {
        androidx.compose.material3.Icon(androidx.compose.material.icons.Icons.Filled.PlayArrow, contentDescription = null)
    }
}

/** The card's image view, tinted by whether the sound plays. */
fun createSoundImageView(imageRes: Int, colorMatrix: ColorMatrix, isPlaying: MutableState<Boolean>, context: Context): ImageView =
    ImageView(context).apply {
        // The resource is set before tinting so that the Animatable check in applyCardImageTint
        // sees this drawable.
        setImageResource(imageRes)
        applyCardImageTint(colorMatrix, isPlaying, this)
    }

/** Greys the card image and stops its animation unless the sound plays. */
fun applyCardImageTint(colorMatrix: ColorMatrix, isPlaying: MutableState<Boolean>, view: ImageView) {
    // Saturation 1 keeps the original colours and 0 turns the image fully grey.
    colorMatrix.setSaturation(if (isPlaying.value) 1f else 0f)
    // A fresh filter is set on every call, so the view redraws with the matrix's current values.
    view.colorFilter = ColorMatrixColorFilter(colorMatrix)
    (view.drawable as? Animatable)?.let { if (isPlaying.value) it.start() else it.stop() }
}

/** The title menu's two items: pin to (or remove from) the active preset, and favourite. */
@Composable
fun ColumnScope.SoundCardMenuItems(
    isPinned: Boolean,
    isFavorite: Boolean,
    onPinnedChange: (Boolean) -> Unit,
    onFavoriteChange: (Boolean) -> Unit,
    onDismiss: () -> Unit,
) {
    // Read once so both items' text and click actions use the same Context.
    val context = LocalContext.current
    // SoundCardAction gets kind 0 here and 1 below. Each gets its own flag and change callback,
    // and both share onDismiss.
    DropdownMenuItem(
        text = { RemoteSoundCardPinRow(isPinned, context) },
        onClick = SoundCardAction(isPinned, onPinnedChange, onDismiss, context, 0) as () -> Unit,
    )
    DropdownMenuItem(
        text = { RemoteSoundCardFavoriteRow(isFavorite, context) },
        onClick = SoundCardAction(isFavorite, onFavoriteChange, onDismiss, context, 1) as () -> Unit,
    )
}

/** A title menu item: flips its flag, then closes the menu. */
fun onTitleMenuItemClick(flag: Boolean, onChange: (Boolean) -> Unit, onDismiss: () -> Unit) {
    // The callback receives the inverse, so a pinned sound reports false and an unpinned one
    // reports true.
    onChange(!flag)
    // Dismiss runs only after the change callback returns, so a throwing callback leaves the menu
    // open.
    onDismiss()
}

/** A card's long press: opens its title menu unless batch selection is on. */
fun openTitleMenu(isBatchSelectMode: Boolean, showTitleMenu: MutableState<Boolean>) {
    // With batch selection on, the flag is left as it was: a closed menu stays closed and an open
    // one stays open.
    if (!isBatchSelectMode) showTitleMenu.value = true
}
