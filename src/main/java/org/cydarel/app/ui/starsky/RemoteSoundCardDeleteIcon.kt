/*
 * Supplies a 20 dp outlined delete icon, tinted with the theme's error color and labelled with the
 * localized remove string for accessibility.
 */
package org.cydarel.app.ui.starsky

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

/**
 * Returns a lambda instead of drawing directly, so a caller can pass it as an icon slot; the
 * context only resolves the label text.
 */
@Composable
internal fun RemoteSoundCardDeleteIcon(
    context: Context
): @Composable (() -> Unit) = {
    Icon(
        imageVector = Icons.Outlined.Delete,
        contentDescription = context.getString(R.string.remove),
        modifier = Modifier.size(20.dp),
        tint = MaterialTheme.colorScheme.error
    )
}
