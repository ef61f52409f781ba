/*
 * Draws a back-arrow icon button that calls the supplied onBack lambda when tapped. The instance
 * is invoked like a composable function, so it must be called during composition.
 */
package org.cydarel.app.ui

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import org.cydarel.app.R

/**
 * 处理 FavoriteScreen 的返回按钮
 */
internal class FavoriteBackButton(
    private val onBack: () -> Unit,
    private val context: Context
) {
    @Composable
    operator fun invoke() {
        // The negative x offset moves the button 4dp toward the start edge, which pulls the arrow
        // closer to the screen edge.
        IconButton(
            onClick = onBack,
            modifier = 
            Modifier
            .offset(x = (-4).dp)
        ) {
            // A fixed 24dp box holds the icon at its top-start corner. The icon's description is
            // read through the stored Context from the go_back string resource.
            Box(
                modifier = 
                Modifier
                .size(24.dp),
                contentAlignment = 
                Alignment.TopStart
            ) {
                Icon(
                    Icons.AutoMirrored.Outlined.ArrowBack, 
                    contentDescription = context.getString(R.string.go_back)
                )
            }
        }
    }
}
