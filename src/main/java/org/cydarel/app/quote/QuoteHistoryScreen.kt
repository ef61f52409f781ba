package org.cydarel.app.quote

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import org.cydarel.app.R

/** Placeholder until the quote history screen's own issue joins it: shows the screen's title only. */
@Composable
fun QuoteHistoryScreen(
    onBack: () -> Unit,
    onCollapseFloatingButton: () -> Unit,
) {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Text(stringResource(R.string.quote_history), style = MaterialTheme.typography.headlineSmall)
    }
}
