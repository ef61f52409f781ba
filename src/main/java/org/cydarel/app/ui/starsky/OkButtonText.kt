/*
 * Renders the localized OK label as Compose text, for use as the content of a button's row.
 */
package org.cydarel.app.ui.starsky

import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import org.cydarel.app.R

internal class OkButtonText(
    private val context: Context
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        Text(context.getString(R.string.ok))
    }
}
