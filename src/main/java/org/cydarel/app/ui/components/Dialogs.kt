package org.cydarel.app.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import org.cydarel.app.R
import org.cydarel.app.i18n.LanguageManager

/** The name each language is offered under: the system's in the UI language, the others in their own. */
val LanguageManager.Language.labelResId: Int
    get() = when (this) {
        LanguageManager.Language.SYSTEM -> R.string.system
        LanguageManager.Language.ENGLISH -> R.string.language_english
        LanguageManager.Language.SIMPLIFIED_CHINESE -> R.string.language_simplified_chinese
        LanguageManager.Language.TRADITIONAL_CHINESE -> R.string.language_traditional_chinese
    }

/** The languages as radio rows; a pick other than the current one is passed on, and the dialog closes. */
@Suppress("UNCHECKED_CAST")
@Composable
fun LanguageSelectionDialog(
    currentLanguage: LanguageManager.Language,
    onLanguageSelected: (LanguageManager.Language) -> Unit,
    onDismiss: () -> Unit,
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.select_language)) },
        text = {
            Column {
                LanguageManager.Language.entries.forEach { language ->
                    val select = remember(language, currentLanguage, onLanguageSelected, onDismiss) {
                        LanguageSelectionAction(language, currentLanguage, onLanguageSelected, onDismiss, 0) as () -> Unit
                    }
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable(onClick = select)
                            .padding(vertical = 8.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        RadioButton(selected = language == currentLanguage, onClick = select)
                        Spacer(modifier = Modifier.width(8.dp))
                        Text(stringResource(language.labelResId))
                    }
                }
            }
        },
        confirmButton = {
            TextButton(onClick = onDismiss) { Text(stringResource(R.string.cancel)) }
        },
    )
}

/** A language option's tap: passes the language on when it is not the current one, then closes. */
fun selectLanguageOption(
    language: LanguageManager.Language,
    currentLanguage: LanguageManager.Language,
    onLanguageSelected: (LanguageManager.Language) -> Unit,
    onDismiss: () -> Unit,
) {
    if (language != currentLanguage) onLanguageSelected(language)
    onDismiss()
}

/**
 * Asks before the cache is cleared. While isClearing, the confirm button shows progress and
 * neither button nor a tap outside closes the dialog.
 */
@Composable
fun ConfirmDialog(onDismiss: () -> Unit, onConfirm: () -> Unit, isClearing: Boolean) {
    AlertDialog(
        onDismissRequest = { if (!isClearing) onDismiss() },
        title = { Text(stringResource(R.string.confirm_clear_cache)) },
        text = { Text(stringResource(R.string.this_will_clear_all_cache_data)) },
        confirmButton = {
            TextButton(onClick = onConfirm, enabled = !isClearing) {
                if (isClearing) {
                    CircularProgressIndicator(modifier = Modifier.size(16.dp), strokeWidth = 2.dp)
                    Spacer(modifier = Modifier.width(8.dp))
                    Text(stringResource(R.string.clearing))
                } else {
                    Text(stringResource(R.string.clear))
                }
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss, enabled = !isClearing) { Text(stringResource(R.string.cancel)) }
        },
    )
}
