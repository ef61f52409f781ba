/*
 * Draws one preset's label, centered inside padding. It is shown bold in onPrimaryContainer when
 * that preset is the active one, and plain in onSurfaceVariant otherwise.
 */
package org.cydarel.app.ui

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

internal class PresetLabelContent(
    private val context: Context,
    private val labelRes: Int,
    private val activePreset: Int,
    private val preset: Int,
) {

    @Composable
    fun Content() {
        // labelRes must be a valid string resource id, or getString throws.
        val label = context.getString(labelRes)
        // Weight and color use the same comparison. For example, activePreset 2 with preset 2
        // gives bold onPrimaryContainer text, while preset 3 gives normal onSurfaceVariant text.
        val weight = if (activePreset == preset) FontWeight.Bold else FontWeight.Normal
        val textColor = if (activePreset == preset) {
            MaterialTheme.colorScheme.onPrimaryContainer
        } else {
            MaterialTheme.colorScheme.onSurfaceVariant
        }
        Box(modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp), contentAlignment = Alignment.Center) {
            Text(text = label, color = textColor, fontWeight = weight)
        }
    }
}
