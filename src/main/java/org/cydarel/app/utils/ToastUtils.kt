/*
 * Offers two ways to show a short message: the system toast for a plain string, and a composable
 * toast drawn inside the window. The composable is shown and hidden through the Boolean state that
 * createToastState makes. Nothing here sets that state, so the caller sets it to true and sets it
 * back to false in onDismiss.
 */
package org.cydarel.app.utils

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object ToastUtils {
    fun showToast(context: Context, message: String) = Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
}

/** Whether the in-window toast shows: hidden at first. */
fun createToastState(): MutableState<Boolean> = mutableStateOf(false)

/** A toast drawn in the window: the content on a rounded surface in the inverse colours; a tap dismisses it. */
@Composable
fun ShowToastContent(onDismiss: () -> Unit, content: @Composable () -> Unit, modifier: Modifier = Modifier) {
    Surface(
        onClick = onDismiss,
        modifier = modifier,
        shape = RoundedCornerShape(24.dp),
        color = MaterialTheme.colorScheme.inverseSurface,
        contentColor = MaterialTheme.colorScheme.inverseOnSurface
    ) {
        // The content sits 16 dp from the sides and 10 dp from the top and bottom of the rounded
        // surface.
        Box(modifier = Modifier.padding(horizontal = 16.dp, vertical = 10.dp)) { content() }
    }
}
