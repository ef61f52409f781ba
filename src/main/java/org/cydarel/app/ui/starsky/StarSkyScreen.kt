package org.cydarel.app.ui.starsky

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import org.cydarel.app.R

/** Placeholder until the star sky screen's own issue joins it: shows the screen's title only. */
@Composable
fun StarSkyScreen(
    modifier: Modifier = Modifier,
    activePreset: Int,
    onCollapseFloatingButton: () -> Unit,
    onLocalAudioClick: () -> Unit,
) {
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        Text(stringResource(R.string.star_sky), style = MaterialTheme.typography.headlineSmall)
    }
}
