/*
 * Lays out one sound card's content inside a padded box: the item's name at top-left, a dropdown
 * title menu anchored to the same corner, and, only while isPlaying is true, an audio visualizer
 * at bottom-left and a volume button at bottom-right. Whether the menu is open comes from the
 * shared showTitleMenu state, which showTitleMenuAction sets to true. The menu's dismiss and
 * item-click handlers are given that same state object. The pin and favorite rows show the current
 * isPinned and isFavorite flags, and their handlers receive the matching change callbacks. One
 * alpha state fades the title and the visualizer together.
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
import androidx.compose.material.icons.automirrored.filled.VolumeUp
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import org.cydarel.app.R
import org.cydarel.app.ui.starsky.RemoteSoundCardFavoriteRow
import org.cydarel.app.ui.starsky.RemoteSoundCardPinRow

/**
 * SimpleSoundCard2Columns 的卡片内容：
 * 标题文本与标题菜单 (左上)、音频可视化 (左下)、音量按钮 (右下)
 */
@Composable
internal fun ColumnScope.SimpleSoundCard2ColumnsContent(
    isPlaying: Boolean,
    onVolumeClick: () -> Unit,
    item: SoundItem,
    alpha: State<Float>,
    showTitleMenu: MutableState<Boolean>,
    onPinnedChange: (Boolean) -> Unit,
    isPinned: Boolean,
    isFavorite: Boolean,
    onFavoriteChange: (Boolean) -> Unit,
    context: Context,
) {
    // The 16dp padding applies to every child, so the volume button's offset below pushes it back
    // out toward the bottom-right edge.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp),
    ) {
        // 标题文本左上角
        Box(modifier = Modifier.align(Alignment.TopStart)) {
            // The name is capped at two lines with an ellipsis. Reading alpha.value here makes
            // this text recompose whenever the alpha changes.
            Text(
                text = item.name,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = MaterialTheme.typography.titleMedium,
                modifier = Modifier.alpha(alpha.value),
            )
        }

        // 标题菜单默认在左上角
        Box(modifier = Modifier.align(Alignment.TopStart)) {
            // The menu sits in its own TopStart box, so it anchors to the card's corner and not to
            // the title's width. Its expanded flag is read from showTitleMenu, so any write to
            // that state opens or closes it.
            DropdownMenu(
                expanded = showTitleMenu.value,
                onDismissRequest = StateActionLambda(0, showTitleMenu) as () -> Unit,
                modifier = Modifier.width(120.dp),
                shape = RoundedCornerShape(12.dp),
            ) {
                // 置顶菜单项
                DropdownMenuItem(
                    text = { RemoteSoundCardPinRow(isPinned, context) },
                    onClick = ScopedStateLambda(onPinnedChange, isPinned, showTitleMenu, 0) as () -> Unit,
                )

                // 收藏菜单项
                DropdownMenuItem(
                    text = { RemoteSoundCardFavoriteRow(isFavorite, context) },
                    onClick = ContextStateLambda(isFavorite, onFavoriteChange, context, showTitleMenu, 0) as () -> Unit,
                )
            }
        }

        // 音频可视化在左下角
        if (isPlaying) {
            // The visualizer is composed only inside this check, so the isPlaying value passed to
            // it is always true.
            AudioVisualizer(
                isPlaying = isPlaying,
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .size(width = 24.dp, height = 16.dp)
                    .alpha(alpha.value), // 使用外部传入的alpha值
                color = MaterialTheme.colorScheme.primary,
            )
        }

        // The second isPlaying check makes the button appear and disappear together with the
        // visualizer.
        if (isPlaying) {
            // 音量按钮在右下角
            IconButton(
                onClick = onVolumeClick,
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .offset(x = 10.dp, y = 12.dp) // 偏移一点点
                    .size(40.dp),
            ) {
                // The 24dp icon sits inside the button's 40dp touch area, and its content
                // description is loaded from a string resource through context.
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.VolumeUp,
                    contentDescription = context.getString(R.string.adjust_volume),
                    modifier = Modifier.size(24.dp),
                    tint = MaterialTheme.colorScheme.primary,
                )
            }
        }
    }
}
