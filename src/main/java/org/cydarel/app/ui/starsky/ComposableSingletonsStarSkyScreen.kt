/*
 * Reusable composable slot lambdas for the star-sky screen: two icons and a compact copy-button
 * body. Each is built once, while theme colour and typography are read at composition time.
 */
package org.cydarel.app.ui.starsky

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.outlined.AutoAwesome
import androidx.compose.material.icons.outlined.Folder
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Composable singletons
 */
internal object ComposableSingletonsStarSkyScreenKt {
  /**
   * Primary-tinted icon; its description string is what accessibility services announce.
   */
  internal val dailyQuoteIcon: @Composable () -> Unit = {
    Icon(imageVector = Icons.Outlined.AutoAwesome, contentDescription = "每日一言", tint = MaterialTheme.colorScheme.primary)
  }

  /**
   * Same styling as dailyQuoteIcon, with a folder image.
   */
  internal val localAudioIcon: @Composable () -> Unit = {
    Icon(imageVector = Icons.Outlined.Folder, contentDescription = "本地音频", tint = MaterialTheme.colorScheme.primary)
  }

  /**
   * The RowScope receiver limits it to Row-based slots such as button content; a 16 dp icon and 4
   * dp gap precede the labelSmall text.
   */
  internal val copyLogButtonContent: @Composable RowScope.() -> Unit = {
    Icon(imageVector = Icons.Default.ContentCopy, contentDescription = "复制日志", modifier = Modifier.size(size = 16.dp))
    Spacer(modifier = Modifier.width(width = 4.dp))
    Text(text = "复制", style = MaterialTheme.typography.labelSmall)
  }
}
