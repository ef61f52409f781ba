/*
 * Draws an edit icon whose tint shows whether something is expanded: primary when isExpanded is
 * true, otherwise a faded onSurfaceVariant. A private function gives a variant that is always
 * tinted primary.
 */
package org.cydarel.app.ui

import android.content.Context
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import org.cydarel.app.R

internal class EditIconContent(
    private val context: Context,
    private val isExpanded: Boolean,
) {

    @Composable
    fun Content() {
        val editIconTint = if (isExpanded) {
            MaterialTheme.colorScheme.primary
        } else {
            // At alpha 0.4 the collapsed icon stays visible but dimmer than the expanded one.
            MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.4f)
        }
        Icon(
            imageVector = Icons.Default.Edit,
            contentDescription = context.getString(R.string.edit),
            tint = editIconTint
        )
    }
}

/**
 * The function shares its name with the class, but calls are told apart by their argument lists.
 */
@Composable
private fun EditIconContent(context: Context) {
    Icon(Icons.Filled.Edit, contentDescription = context.getString(R.string.edit), tint = MaterialTheme.colorScheme.primary)
}
