/*
 * Draws a vertical list of rows, each pairing a minutes value with a label, and marks the row
 * whose value equals autoCountdownMinutes. Tapping a row or its radio button runs the same steps:
 * pass the new value to the caller, save it through PreferencesManager, close the dialog through
 * the callback, and toast the chosen label. The selected mark follows the caller's state, so it
 * moves only when the caller supplies the changed value on recomposition.
 */
package org.cydarel.app.ui.settings

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import org.cydarel.app.R
import org.cydarel.app.preferences.PreferencesManager

/**
 * If two options share a value, both rows show as selected, and an empty list draws an empty
 * column.
 */
@Composable
fun CountdownOptions(
    options: List<Pair<Int, String>>,
    context: Context,
    autoCountdownMinutes: Int,
    onAutoCountdownMinutesChange: (Int) -> Unit,
    onShowAutoCountdownDialogChange: (Boolean) -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        options.forEach { option ->
            val optionValue = option.first
            val optionLabel = option.second
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable {
                        onAutoCountdownMinutesChange(optionValue)
                        // Saves the value through PreferencesManager in addition to the caller's
                        // state update.
                        PreferencesManager.saveAutoCountdownMinutes(context, optionValue)
                        onShowAutoCountdownDialogChange(false)
                        val currentSettingText = context.getString(R.string.current_setting)
                        // For example, choosing the label "5 minutes" shows the current-setting
                        // text, then a colon and "5 minutes".
                        Toast.makeText(
                            context,
                            "$currentSettingText: $optionLabel",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    .padding(vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                // Repeats the row's click steps so that tapping the button behaves the same as
                // tapping the row; a change to one handler must be copied to the other.
                RadioButton(
                    selected = autoCountdownMinutes == optionValue,
                    onClick = {
                        onAutoCountdownMinutesChange(optionValue)
                        PreferencesManager.saveAutoCountdownMinutes(context, optionValue)
                        onShowAutoCountdownDialogChange(false)
                        val currentSettingText = context.getString(R.string.current_setting)
                        Toast.makeText(
                            context,
                            "$currentSettingText: $optionLabel",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                )
                Spacer(modifier = Modifier.width(8.dp))
                Text(
                    text = optionLabel,
                    style = MaterialTheme.typography.bodyLarge,
                )
            }
        }
    }
}
