/*
 * Shows a debug log panel in Compose and copies the log to the clipboard. copyLogsToClipboard
 * joins each entry of the shared MutableState list with newlines and sets it as the primary clip.
 * DebugLogsContent reads the same state, so it recomposes with new entries. The panel is a header
 * row with a title and copy button, above a scrolling column showing only the newest ten entries,
 * each colored by the status mark it contains.
 */
package org.cydarel.app.ui.starsky

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * 复制日志到剪贴板
 */
fun copyLogsToClipboard(context: Context, debugLogs: MutableState<List<String>>) {
    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    // joinToString on an empty list gives an empty text, so copying with no logs still replaces
    // the clipboard content.
    clipboard.setPrimaryClip(
        ClipData.newPlainText("调试日志", debugLogs.value.joinToString("\n"))
    )
    // The toast follows the clip unconditionally, so it also appears when the list is empty.
    Toast.makeText(context, "日志已复制到剪贴板", Toast.LENGTH_SHORT).show()
}

/**
 * 调试日志内容
 */
@Composable
fun DebugLogsContent(
    context: Context,
    debugLogs: MutableState<List<String>>
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // 标题栏：标题 + 复制按钮
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 8.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "📋 加载日志（点击标题隐藏）",
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.labelSmall
            )
            TextButton(
                onClick = ContextStateAction(context, debugLogs, 0) as () -> Unit,
                contentPadding = PaddingValues(horizontal = 8.dp, vertical = 4.dp)
            ) {
                ComposableSingletonsStarSkyScreenKt.copyLogButtonContent(this)
            }
        }
        // heightIn caps the log area at 150dp and verticalScroll lets entries beyond that scroll.
        // With 25 entries, takeLast shows entries 15 to 24, oldest first.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(max = 150.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // 只显示最新10条日志
            debugLogs.value.takeLast(10).forEach { log ->
                val logColor = when {
                    // Checks run in order, so a line with both ✓ and ✗ is primary. "⚠ slow" is
                    // secondary, and plain text is onSurfaceVariant.
                    log.contains("✓") -> MaterialTheme.colorScheme.primary
                    log.contains("✗") -> MaterialTheme.colorScheme.error
                    log.contains("⚠") -> MaterialTheme.colorScheme.secondary
                    else -> MaterialTheme.colorScheme.onSurfaceVariant
                }
                // The explicit 9sp overrides the labelSmall font size while the rest of that style
                // still applies.
                Text(
                    text = log,
                    modifier = Modifier.padding(vertical = 2.dp),
                    color = logColor,
                    fontSize = 9.sp,
                    style = MaterialTheme.typography.labelSmall
                )
            }
        }
    }
}
