/*
 * Draws the body of one sound card inside a column: the sound's name, a title dropdown menu, and a
 * playback indicator with a volume button. Content() branches on isBatchSelectMode, hideAnimation
 * and columnsCount to choose which of these appear and where. The title menu's open state lives in
 * the shared showTitleMenu holder. Content() reads it for each DropdownMenu and also passes it to
 * the menu section composables, while the companion helpers can set it to false. Title, visualizer
 * and animation all fade together through the same alpha State.
 */
package org.cydarel.app.ui

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.outlined.RadioButtonUnchecked
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import org.cydarel.app.R

/**
 * Card body content.
 * Holds the hideAnimation / non-hide layout decision, with a separate layout
 * branch for columnsCount == 3 when the animation is hidden.
 */
class SoundCardColumnContent(
    private val isBatchSelectMode: Boolean,
    private val isSelected: Boolean,
    private val context: Context,
    private val hideAnimation: Boolean,
    private val isPlaying: Boolean,
    private val onVolumeClick: () -> Unit,
    private val columnsCount: Int,
    private val item: SoundItem,
    private val alpha: State<Float>,
    private val showTitleMenu: MutableState<Boolean>,
    private val isPinned: Boolean,
    private val isFavorite: Boolean,
    private val onPinnedChange: (Boolean) -> Unit,
    private val onFavoriteChange: (Boolean) -> Unit
) {

    /**
     * Children of the outer Box are stacked in declaration order, so the padded content Box
     * composed after the selection icon is drawn over it.
     */
    @Composable
    fun ColumnScope.Content() {
        // Fills the whole card so that TopEnd and BottomEnd alignments refer to the card edges
        // rather than to the 16dp padded area used below.
        Box(modifier = Modifier.fillMaxSize()) {
            // The selection marker only exists in batch mode, and its icon, spoken description and
            // tint all switch on isSelected. A selected card shows a primary-tinted check circle
            // and an unselected one shows an onSurfaceVariant outline.
            if (isBatchSelectMode) {
                Icon(
                    imageVector = if (isSelected) Icons.Default.CheckCircle else Icons.Outlined.RadioButtonUnchecked,
                    contentDescription = context.getString(if (isSelected) R.string.selected else R.string.unselected),
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(8.dp)
                        .size(24.dp),
                    tint = if (isSelected)
                        MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant
                )
            }

            // With the animation hidden, no WebP image is drawn, and playback is shown only by the
            // small AudioVisualizer while isPlaying is true.
            if (hideAnimation) {
                Box(modifier = Modifier.fillMaxSize().padding(16.dp)) {
                    // The two branches share the same layout and differ in only three places: the
                    // number given to StateActionLambda (20 versus 19), the menu section
                    // composable, and the volume icon composable.
                    if (columnsCount == 3) {
                        // Top Start Name (3 columns)
                        Box(modifier = Modifier.align(Alignment.TopStart)) {
                            // Reading alpha.value during composition subscribes this Text to the
                            // State, so each alpha change recomposes the title with the new
                            // opacity.
                            Text(
                                text = item.name, modifier = Modifier.alpha(alpha.value),
                                fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium
                            )
                        }

                        // Title menu (3 columns)
                        DropdownMenu(
                            expanded = showTitleMenu.value,
                            onDismissRequest = StateActionLambda(20, showTitleMenu) as () -> Unit,
                            modifier = Modifier.width(120.dp),
                            shape = RoundedCornerShape(12.dp)
                        ) {
                            // The section receives showTitleMenu as well, so it can change the
                            // same open state that drives expanded above.
                            SoundCardMenuSection3Columns(isPinned, isFavorite, onPinnedChange, onFavoriteChange, showTitleMenu)
                        }

                        // The visualizer is 24 by 16 dp at the bottom start of the padded Box, and
                        // it fades with the same alpha as the title.
                        if (isPlaying) {
                            AudioVisualizer(
                                modifier = Modifier
                                    .align(Alignment.BottomStart)
                                    .size(24.dp, 16.dp)
                                    .alpha(alpha.value),
                                isPlaying = isPlaying,
                                color = MaterialTheme.colorScheme.primary
                            )
                        }
                        // The offset shifts the 40dp button 10dp right and 12dp down from the
                        // padded corner, which pushes it partly into the 16dp padding.
                        if (isPlaying) {
                            IconButton(
                                onClick = onVolumeClick,
                                modifier = Modifier
                                    .align(Alignment.BottomEnd)
                                    .offset(x = 10.dp, y = 12.dp)
                                    .size(40.dp),
                                content = { SoundCardVolumeIcon3Columns(context) }
                            )
                        }
                    } else {
                        // Other column counts
                        Box(modifier = Modifier.align(Alignment.TopStart)) {
                            Text(
                                text = item.name,
                                modifier = Modifier.alpha(alpha.value),
                                fontWeight = FontWeight.Bold,
                                style = MaterialTheme.typography.titleMedium
                            )
                        }
                        // The dismiss handler is a StateActionLambda built from a number and
                        // showTitleMenu, cast to a plain () -> Unit for onDismissRequest.
                        DropdownMenu(
                            expanded = showTitleMenu.value,
                            onDismissRequest = StateActionLambda(19, showTitleMenu) as () -> Unit,
                            modifier = Modifier.width(120.dp),
                            shape = RoundedCornerShape(12.dp)
                        ) {
                            SoundCardMenuSectionOtherColumns(isPinned, isFavorite, onPinnedChange, onFavoriteChange, showTitleMenu)
                        }

                        // This branch uses the same size, alignment and alpha for the visualizer
                        // as the three-column branch.
                        if (isPlaying) {
                            AudioVisualizer(
                                modifier = Modifier
                                    .align(Alignment.BottomStart)
                                    .size(24.dp, 16.dp)
                                    .alpha(alpha.value),
                                isPlaying = isPlaying,
                                color = MaterialTheme.colorScheme.primary
                            )
                        }
                        // The volume button sits at the same offset as in the three-column branch
                        // and differs only in its icon composable.
                        if (isPlaying) {
                            IconButton(
                                onClick = onVolumeClick,
                                modifier = Modifier
                                    .align(Alignment.BottomEnd)
                                    .offset(x = 10.dp, y = 12.dp)
                                    .size(40.dp),
                                content = { SoundCardVolumeIconOtherColumns(context) }
                            )
                        }
                    }
                }
            } else {
                // ===== Hide animation OFF =====
                Box(modifier = Modifier.fillMaxSize().padding(16.dp)) {
                    // The title block is identical to the hidden-animation branches, so the name
                    // keeps its position whichever mode is active.
                    Box(modifier = Modifier.align(Alignment.TopStart)) {
                        Text(
                            text = item.name,
                            modifier = Modifier.alpha(alpha.value),
                            fontWeight = FontWeight.Bold,
                            style = MaterialTheme.typography.titleMedium
                        )
                    }
                    // This menu uses the number 21 and the animated menu section, but its width
                    // and shape match the other two menus.
                    DropdownMenu(
                        expanded = showTitleMenu.value,
                        onDismissRequest = StateActionLambda(21, showTitleMenu) as () -> Unit,
                        modifier = Modifier.width(120.dp),
                        shape = RoundedCornerShape(12.dp)
                    ) {
                        SoundCardMenuSectionAnimated(isPinned, isFavorite, onPinnedChange, onFavoriteChange, showTitleMenu)
                    }
                    // Unlike the visualizer, the 80dp animation is composed even when nothing
                    // plays. isPlaying is passed through to it instead of gating it.
                    AnimatedWebPImage(
                        animationRes = item.animationRes,
                        modifier = Modifier
                            .align(Alignment.BottomStart)
                            .size(80.dp)
                            .alpha(alpha.value),
                        contentScale = ContentScale.Fit,
                        isPlaying = isPlaying
                    )
                }
                // This button is composed after the padded Box closes, so it aligns to the outer
                // Box. It therefore sits at the card's own bottom-end corner, lifted 4dp, rather
                // than at the padded corner.
                if (isPlaying) {
                    IconButton(
                        onClick = onVolumeClick,
                        modifier = Modifier
                            .align(Alignment.BottomEnd)
                            .offset(y = (-4).dp)
                            .size(40.dp),
                        content = { SoundCardVolumeIconAnimated(context) }
                    )
                }
            }
        }
    }

    /**
     * All three helpers have the same body and each only writes false into the holder passed in.
     * Any DropdownMenu whose expanded reads that holder collapses on the next recomposition.
     */
    companion object {
        /**
         * Setting the value again when it is already false does nothing further, so a repeated
         * dismissal has no effect.
         */
        fun dismissMenuFromTitle(state: MutableState<Boolean>) {
            state.value = false
        }

        fun dismissMenuFromBatch(state: MutableState<Boolean>) {
            state.value = false
        }

        fun dismissMenuFromOverlay(state: MutableState<Boolean>) {
            state.value = false
        }
    }
}
