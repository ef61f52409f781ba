/*
 * A composable that draws a 20 dp outlined delete icon in the theme's error color, with the
 * "remove" string as its accessibility description. Because the class implements the composable
 * function type, an instance can be passed wherever a composable lambda slot is expected.
 */
package org.cydarel.app.ui

import android.content.Context
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import org.cydarel.app.R

internal class DefaultCardDeleteIcon(
    private val context: Context,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Icon(
            Icons.Outlined.Delete,
            context.getString(R.string.remove),
            modifier = Modifier.size(20.dp),
            tint = MaterialTheme.colorScheme.error,
        )
    }
}
