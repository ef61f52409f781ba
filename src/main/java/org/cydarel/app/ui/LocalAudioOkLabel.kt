/*
 * Callable composable object that shows the localized ok string as a text label, given a row scope
 * to render within.
 */
package org.cydarel.app.ui

import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import org.cydarel.app.R

internal class LocalAudioOkLabel(
    private val context: Context
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        Text(context.getString(R.string.ok))
    }
}
