/*
 * Draws the inside of a sound card in a three-column layout, with the title in the top-left corner
 * and a title dropdown menu anchored at the same corner. While the sound is playing, an audio
 * visualizer also appears bottom-left and a volume button bottom-right. The constructor captures
 * the values and callbacks, and invoke reads them during composition. The shared showTitleMenu
 * state decides whether the menu is expanded, and it is also handed to the dismiss handler and the
 * menu section. Reading alpha.value inside composition makes the title and visualizer fade
 * whenever that state changes.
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
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

/**
 * isPinned and isFavorite are only current values; changes are reported through onPinnedChange and
 * onFavoriteChange rather than stored here.
 */
class SimpleSoundCard3ColumnsContent(
    private val isPlaying: Boolean,
    private val onVolumeClick: () -> Unit,
    private val item: SoundItem,
    private val alpha: State<Float>,
    private val showTitleMenu: MutableState<Boolean>,
    private val isPinned: Boolean,
    private val onPinnedChange: (Boolean) -> Unit,
    private val context: Context,
    private val isFavorite: Boolean,
    private val onFavoriteChange: (Boolean) -> Unit
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // The 12.dp padding insets every child, so the corner alignments below are measured from
        // inside it.
        Box(modifier = Modifier.fillMaxSize().padding(12.dp)) {
            
            // Title and Menu on the Left
            Box(modifier = Modifier.align(Alignment.TopStart)) {
                Text(
                    text = item.name,
                    style = MaterialTheme.typography.titleSmall,
                    fontWeight = FontWeight.Bold,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    modifier = Modifier.alpha(alpha.value)
                )
            }
            // A second Box with the same TopStart alignment anchors the menu at the title's corner
            // without placing it inside the title's Box.
            Box(modifier = Modifier.align(Alignment.TopStart)) {
                DropdownMenu(
                    expanded = showTitleMenu.value,
                    onDismissRequest = StateActionLambda(1, showTitleMenu) as () -> Unit,
                    modifier = Modifier.width(120.dp),
                    shape = RoundedCornerShape(12.dp)
                ) {
                    // The section receives showTitleMenu as well, so it can reach the state that
                    // keeps this menu open.
                    SoundCardMenuSection3Columns(
                        isPinned = isPinned,
                        isFavorite = isFavorite,
                        onPinnedChange = onPinnedChange,
                        onFavoriteChange = onFavoriteChange,
                        showTitleMenu = showTitleMenu
                    )
                }
            }

            // Indicator Icon on the Bottom Left
            if (isPlaying) {
                // isPlaying is also passed on, so the visualizer receives the same flag that
                // decides whether it is shown at all.
                AudioVisualizer(
                    modifier = Modifier
                        .align(Alignment.BottomStart)
                        .size(24.dp, 16.dp)
                        .alpha(alpha.value),
                    isPlaying = isPlaying,
                    color = MaterialTheme.colorScheme.primary
                )
            }

            // Volume Button on the Bottom Right
            if (isPlaying) {
                // The offset of 10.dp right and 12.dp down cancels most of the 12.dp padding. This
                // leaves the 40.dp button 2.dp from the right edge and flush with the bottom.
                IconButton(
                    onClick = onVolumeClick,
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .offset(x = 10.dp, y = 12.dp)
                        .size(40.dp)
                ) {
                    // The icon is given the Context captured at construction.
                    SoundCardVolumeIcon3Columns(context)
                }
            }
        }
    }
}
