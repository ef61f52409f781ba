/*
 * Supplies the preset play button's caption, picking pause or play text from a shared MutableState
 * so the label follows default-area playback.
 */
package org.cydarel.app.ui

import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import org.cydarel.app.R

/**
 * 预设播放按钮的文字：正在播放时显示暂停，否则显示播放
 */
    class PlayPresetLabel(
        private val context: Context,
        private val defaultAreaSoundsPlayingState: MutableState<Boolean>
    ) {
        @Composable
        operator fun invoke(scope: RowScope) {
            // Reading defaultAreaSoundsPlayingState.value during composition subscribes this Text
            // to it, so setting the flag to true recomposes the label as pause.
            Text(
                text = if (defaultAreaSoundsPlayingState.value) {
                    "${context.getString(R.string.pause_preset)}"
                } else {
                    "${context.getString(R.string.play_preset)}"
                }
            )
            
        }
    }
