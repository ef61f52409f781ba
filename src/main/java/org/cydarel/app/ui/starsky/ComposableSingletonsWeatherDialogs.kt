/*
 * Fixed composable lambdas for the weather dialogs: a refresh icon for a Row-based slot and a slot
 * body that draws nothing.
 */
package org.cydarel.app.ui.starsky

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Composable singletons
 */
internal object ComposableSingletonsWeatherDialogsKt {
  /**
   * Null description makes accessibility services skip this icon.
   */
  internal val refreshIcon: @Composable RowScope.() -> Unit = {
    Icon(imageVector = Icons.Default.Refresh, contentDescription = null, modifier = Modifier.size(size = 18.dp))
  }

  /**
   * Emits no UI when invoked.
   */
  internal val emptyContent: @Composable () -> Unit = {
  }
}
