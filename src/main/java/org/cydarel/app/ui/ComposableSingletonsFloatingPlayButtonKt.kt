/*
 * Keeps two icon lambdas as shared fields, so each use passes the same instance. The stop icon
 * takes a RowScope receiver, so it only fits row content such as a button body.
 */
package org.cydarel.app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Stop
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import org.cydarel.app.R

internal object ComposableSingletonsFloatingPlayButtonKt {
    @JvmField
    val deleteIcon: @Composable (() -> Unit) = @Composable {
        // A null description leaves the label to the enclosing control.
        Icon(
            imageVector = Icons.Default.Delete,
            contentDescription = null,
        )
    }

    @JvmField
    val stopIcon: @Composable (RowScope.() -> Unit) = @Composable {
        // The stop icon has its own label from a string resource and a fixed 16dp size.
        Icon(
            imageVector = Icons.Default.Stop,
            contentDescription = stringResource(R.string.stop),
            modifier = Modifier.size(16.dp),
        )
    }
}
