package org.cydarel.app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import org.cydarel.app.R

/** Placeholder until the local audio screen's own issue joins it: shows the screen's title only. */
@Composable
fun LocalAudioScreen(
    modifier: Modifier = Modifier,
    onBack: () -> Unit,
) {
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        Text(stringResource(R.string.local_audio), style = MaterialTheme.typography.headlineSmall)
    }
}
