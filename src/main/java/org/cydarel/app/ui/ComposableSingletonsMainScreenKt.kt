/*
 * Keeps four shared composable lambdas. The first three emit nothing when invoked, and only the
 * fourth draws an icon.
 */
package org.cydarel.app.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Folder
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal object ComposableSingletonsMainScreenKt {
    @JvmField
    val lambda1: @Composable (() -> Unit) = @Composable {
    }

    @JvmField
    val lambda2: @Composable (() -> Unit) = @Composable {
    }

    @JvmField
    val lambda3: @Composable (() -> Unit) = @Composable {
    }

    @JvmField
    val lambda4: @Composable (() -> Unit) = @Composable {
        // The folder icon has no description, so accessibility services treat it as decorative.
        Icon(
            imageVector = Icons.Default.Folder,
            contentDescription = null,
        )
    }
}
