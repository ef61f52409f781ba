package org.cydarel.app.ui

import android.content.Context
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import org.cydarel.app.R

@Composable
private fun EditIconContent(context: Context) {
    // This icon stands alone, so its content description is the only accessible label.
    Icon(Icons.Filled.Edit, contentDescription = context.getString(R.string.edit), tint = MaterialTheme.colorScheme.primary)
}
