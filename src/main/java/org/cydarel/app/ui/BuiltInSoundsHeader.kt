/*
 * Draws a header for a lazy grid: a fixed bold title over a localized sleep wish, both
 * start-aligned and muted by partial alpha. Colors come from the scheme given at construction, and
 * type styles come from the current MaterialTheme.
 */
package org.cydarel.app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.text.font.FontWeight
import org.cydarel.app.R

/**
 * The colors are fixed for each instance, so a changed scheme needs a new header object.
 */
internal class BuiltInSoundsHeader(private val colorScheme: ColorScheme) {
    @Composable
    fun invoke(scope: LazyGridItemScope) {
        // Full width with 16dp side padding and 32dp vertical padding sets the header apart from
        // the grid cells.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 32.dp),
            contentAlignment = Alignment.CenterStart
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The 0.6 alpha and the 28sp override of displaySmall keep the title large but
                // subdued.
                Text(
                    text = "CYDAREL",
                    color = colorScheme.primary.copy(alpha = 0.6f),
                    fontWeight = FontWeight.Bold,
                    letterSpacing = 2.sp,
                    style = MaterialTheme.typography.displaySmall.copy(
                        fontSize = 28.sp
                    )
                )
                // The 2dp top gap and 0.5 alpha place the subtitle just under the title and dimmer
                // than it.
                Text(
                    text = stringResource(R.string.wish_good_sleep),
                    modifier = Modifier.padding(top = 2.dp),
                    color = colorScheme.onSurfaceVariant.copy(alpha = 0.5f),
                    style = MaterialTheme.typography.labelSmall
                )
            }
        }
    }
}
