/*
 * Shows a full-screen error report in place of the app: the message in the error colour, a
 * heading, and the stack trace in small monospace text that takes the leftover height and scrolls.
 * The copy button's click handler is built from the message, the trace, the clipboard and a shared
 * copied flag, and a note appears once that flag turns true. The restart button only calls
 * onRestart. copyErrorToClipboard writes both texts as one string and then sets that same flag.
 */
package org.cydarel.app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.cydarel.app.R

/**
 * Shown instead of the app after a crash: the error, its stack trace, a button that copies both
 * and one that restarts the app.
 */
@Composable
fun CrashScreen(errorMessage: String, stackTrace: String, onRestart: () -> Unit) {
    val clipboard = LocalClipboardManager.current
    // Remembered, so it survives recomposition; nothing here sets it back to false, so the note
    // stays until the screen leaves composition.
    val copied = remember { mutableStateOf(false) }
    Surface(modifier = Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) {
        Column(
            modifier = Modifier.fillMaxSize().padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            Text(errorMessage, style = MaterialTheme.typography.titleMedium, color = MaterialTheme.colorScheme.error)
            Text(stringResource(R.string.technical_info_title), style = MaterialTheme.typography.labelLarge)
            // weight(1f) gives the trace all the height the other rows leave, and the scroll keeps
            // a long trace inside that space instead of pushing the buttons off screen.
            Text(
                stackTrace,
                modifier = Modifier.weight(1f).fillMaxWidth().verticalScroll(rememberScrollState()),
                fontFamily = FontFamily.Monospace,
                fontSize = 11.sp
            )
            if (copied.value) Text(stringResource(R.string.error_copied), color = MaterialTheme.colorScheme.primary)
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                OutlinedButton(onClick = MultiArgActionLambda(errorMessage, stackTrace, clipboard, copied, 0) as () -> Unit) {
                    Text(stringResource(R.string.copy_error))
                }
                Button(onClick = onRestart) { Text(stringResource(R.string.restart_app)) }
            }
        }
    }
}

/** Puts the error message and stack trace on the clipboard and marks them copied. */
fun copyErrorToClipboard(errorMessage: String, stackTrace: String, clipboard: ClipboardManager, copied: MutableState<Boolean>) {
    // The message and the trace are joined with one blank line between them.
    clipboard.setText(AnnotatedString("$errorMessage\n\n$stackTrace"))
    copied.value = true
}
