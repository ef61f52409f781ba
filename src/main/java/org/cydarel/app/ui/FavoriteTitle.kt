/*
 * Shows the favorites tab label from a string resource on a single line, with an ellipsis for
 * overlong text; the instance is called like a composable.
 */
package org.cydarel.app.ui

import android.content.Context
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextOverflow
import org.cydarel.app.R

/**
 * 处理 FavoriteScreen 的标题显示
 */
internal class FavoriteTitle(
    private val context: Context
) {
    @Composable
    operator fun invoke() {
        Text(
            context.getString(R.string.tab_favorite),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
    }
}
