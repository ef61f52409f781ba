/*
 * Renders the inside of a local audio card: a bold one-line title at the top left, a dimmed artist
 * line only in the two-column layout, a dropdown menu, and a visualizer and volume button that
 * appear only while playing. The title, artist and visualizer take their alpha from alphaState, so
 * changing that state fades them together. The menu's visibility lives in the caller-owned
 * showMenu state. The menu reads it, its dismiss handler writes it, and the same object is passed
 * on to favoriteMenuContent.
 */
package org.cydarel.app.ui

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Column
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

/**
 * 本地音频文件卡片内容
 * 显示标题、艺术家、播放指示器、音量按钮和控制菜单
 */
internal class LocalAudioFileColumnContent(
    private val isPlaying: Boolean,
    private val onVolumeClick: () -> Unit,
    private val audio: LocalAudioFile,
    private val columnsCount: Int,
    private val alphaState: androidx.compose.runtime.State<Float>,
    private val showMenu: androidx.compose.runtime.MutableState<Boolean>,  // 菜单显示状态：true=显示，false=隐藏
    private val onFavoriteChange: (Boolean) -> Unit,  // 收藏状态改变回调（用于 favoriteMenuContent）
    private val isFavorite: Boolean,  // 是否已收藏（用于 favoriteMenuContent）
    private val context: Context  // Context（用于 favoriteMenuContent 和音量按钮）
) {
    @Composable
    fun invoke(columnScope: ColumnScope) {
        // Reading alphaState.value here, during composition, makes this content recompose whenever
        // the alpha state changes.
        val alpha = alphaState.value
        // This style applies only to the title. The artist line uses bodySmall instead.
        val labelStyle = MaterialTheme.typography.titleSmall
        
        // The 12.dp padding insets every child, and the volume button's offset below pushes it
        // back out into this margin.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(12.dp)
        ) {
            // 顶部：标题（和艺术家，如果 2 列显示的话）
            Column(
                modifier = Modifier.align(Alignment.TopStart),
                verticalArrangement = Arrangement.spacedBy(2.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // The title is capped at one line and ends in an ellipsis, so a long name cannot
                // push into the bottom-row controls.
                Text(
                    text = audio.title,
                    modifier = Modifier.alpha(alpha),
                    fontWeight = FontWeight.Bold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = labelStyle
                )
                // 如果 2 列显示且有艺术家信息，显示艺术家
                if (columnsCount == 2 && audio.artist != null) {
                    // The artist is drawn at 80% of the shared alpha. For example, an alpha of 0.5
                    // gives 0.5 × 0.8 = 0.4.
                    Text(
                        text = audio.artist,
                        modifier = Modifier.alpha(alpha * 0.8f),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.bodySmall
                    )
                }
            }
            
            // 控制菜单
            Box(
                modifier = Modifier.align(Alignment.TopStart)
            ) {
                // The menu is anchored in its own top-left Box, so it opens from the card's
                // top-left corner. Dismissing it only writes false, and the menu stays hidden
                // until showMenu is set to true.
                DropdownMenu(
                    expanded = showMenu.value,
                    onDismissRequest = StateActionLambda(2, showMenu) as () -> Unit,
                    modifier = Modifier.width(120.dp),
                    shape = RoundedCornerShape(12.dp)
                ) {
                    // favoriteMenuContent receives the same showMenu object that drives the menu's
                    // expanded flag.
                    favoriteMenuContent(onFavoriteChange, isFavorite, context, showMenu)
                }
            }
            
            // 左下角：音频可视化指示器（仅播放时显示）
            if (isPlaying) {
                // isPlaying is always true at this point because of the enclosing check.
                AudioVisualizer(
                    isPlaying = isPlaying,
                    color = MaterialTheme.colorScheme.primary,
                    modifier = Modifier
                        .align(Alignment.BottomStart)
                        .size(24.dp, 16.dp)
                        .alpha(alpha)
                )
            }
            
            // 右下角：音量设置按钮（仅播放时显示）
            if (isPlaying) {
                // After BottomEnd alignment, offset(10.dp, 12.dp) moves the 40.dp button 10.dp
                // right and 12.dp down. This cancels the 12.dp bottom padding and all but 2.dp of
                // the right padding.
                IconButton(
                    onClick = onVolumeClick,
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .offset(10.dp, 12.dp)
                        .size(40.dp)
                ) {
                    // The icon is drawn by volumeButtonContent, which gets this card's Context.
                    volumeButtonContent(context)
                }
            }
        }
    }
}
