/*
 * Renders the close button's caption as a Compose Text, reading the close string resource from the
 * held Context each time it is invoked.
 */
package org.cydarel.app.ui

import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import org.cydarel.app.R

/**
 * 关闭按钮的文字
 */
class CloseLabel(
    private val context: Context
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        
           Text(
                text = context.getString(R.string.close)
            )
            
    }
}
