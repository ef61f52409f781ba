package org.cydarel.app.ui.breathing

import android.app.Activity
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import org.cydarel.app.R

/** Placeholder until BreathingScreen.kt joins the compile: shows the screen's title only. */
@Composable
fun BreathingScreen(modifier: Modifier = Modifier, activity: Activity?) {
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        Text(stringResource(R.string.tab_breathing), style = MaterialTheme.typography.headlineSmall)
    }
}
