/*
 * Builds two alert dialogs and the small handlers their controls call. The volume dialog keeps its
 * own slider value, seeded from the current volume, and reports every move through
 * onVolumeSelected. The countdown dialog keeps a minutes value that the chips and slider write and
 * the confirm button reads. It shows the time left and a cancel action only while a countdown
 * runs.
 */
package org.cydarel.app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import org.cydarel.app.R
import org.cydarel.app.audio.AudioManager

/** A built-in sound's volume: the slider applies each step at once. */
@Composable
fun VolumeDialog(
    sound: AudioManager.Sound,
    currentVolume: Float,
    onDismiss: () -> Unit,
    onVolumeSelected: (Float) -> Unit,
) {
    // remember has no key, so the value is seeded from currentVolume only on first composition.
    // Later changes to currentVolume do not move the slider while the dialog stays shown.
    val volume = remember { mutableFloatStateOf(currentVolume) }
    // Falls back to the sound's plain name when it has no display string resource.
    val name = sound.displayNameRes?.let { stringResource(it) } ?: sound.name
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.adjust_volume_for, name)) },
        text = {
            Column {
                // Limited to 0 to 1, the scale the percentage below multiplies by 100.
                Slider(
                    value = volume.floatValue,
                    onValueChange = DisposableEffectLambda(0, onVolumeSelected, volume) as (Float) -> Unit,
                    valueRange = 0f..1f,
                )
                // toInt truncates, so 0.456 shows as 45% and 0.999 as 99%.
                Text("${(volume.floatValue * 100).toInt()}%")
            }
        },
        confirmButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.ok)) } },
    )
}

/**
 * The countdown dialog: pick a duration (chips or the minutes slider) and start it; while one
 * runs it shows the time left and can cancel it.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun TimerDialog(
    remainingMillis: Long,
    onDismiss: () -> Unit,
    onConfirm: (Int) -> Unit,
    onCancelTimer: () -> Unit,
) {
    // Starts at 30 each time the dialog enters composition, so the 30-minute chip is selected at
    // first. A running countdown does not change this starting value.
    val minutes = remember { mutableIntStateOf(30) }
    // Pairs of minutes and label resource. A chip shows as selected only when the minutes equal
    // its value exactly, so 31 from the slider leaves every chip unselected.
    val choices = listOf(
        5 to R.string.five_minutes, 30 to R.string.countdown_30_minutes, 45 to R.string.countdown_45_minutes,
        60 to R.string.countdown_60_minutes, 120 to R.string.countdown_2_hours,
    )
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.select_countdown_time)) },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // A remainingMillis of zero or less counts as no countdown, which hides both this
                // line and the cancel-countdown button.
                if (remainingMillis > 0) {
                    // Rounds up to whole minutes: 61,000 ms gives (61,000 + 59,999) / 60,000 = 2,
                    // and 60,000 ms gives 1. Any time above zero therefore shows at least 1.
                    val left = ((remainingMillis + 59_999) / 60_000).toInt()
                    Text(stringResource(R.string.current_countdown) + ": " + stringResource(R.string.minutes_only, left))
                }
                // FlowRow moves chips onto a new line when the row is too narrow for all five.
                FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    choices.forEach { (value, label) ->
                        FilterChip(selected = minutes.intValue == value, onClick = DialogStateLambda(value, minutes) as () -> Unit, label = { Text(stringResource(label)) })
                    }
                }
                // Spans 1 to 180 minutes, wider than the chips' 5 to 120, so durations between
                // chip values can only be set here.
                Slider(
                    value = minutes.intValue.toFloat(),
                    onValueChange = StateCallback(4, minutes) as (Float) -> Unit,
                    valueRange = 1f..180f,
                )
                // Shows the picked minutes, not the time left; the time left appears above only
                // while a countdown runs.
                Text(stringResource(R.string.minutes_only, minutes.intValue))
            }
        },
        confirmButton = { TextButton(onClick = TimerStateLambda(0, onConfirm, minutes) as () -> Unit) { Text(stringResource(R.string.set_countdown)) } },
        dismissButton = {
            if (remainingMillis > 0) {
                // While a countdown runs, this slot cancels it instead of just closing, and
                // onCancelTimer is given no minutes.
                TextButton(onClick = onCancelTimer) { Text(stringResource(R.string.cancel_countdown)) }
            } else {
                TextButton(onClick = MainScreenAction(2, onConfirm, onDismiss) as () -> Unit) { Text(stringResource(R.string.cancel)) }
            }
        },
    )
}

/** A duration chip of the countdown dialog picked. */
fun selectTimerMinutes(value: Int, minutes: MutableState<Int>) {
    // Writes the chip's exact value, so that chip's selected check matches on the next
    // composition.
    minutes.value = value
}

/** The volume slider moved: the dialog shows the value and the sound takes it at once. */
fun onVolumeSliderChange(onVolumeSelected: (Float) -> Unit, volume: MutableState<Float>, value: Float) {
    // Stored before the callback, so the dialog shows the new position even if the callback
    // throws.
    volume.value = value
    // Called on every slider step, not only on release, so the sound's volume follows the drag as
    // it happens.
    onVolumeSelected(value)
}

/** The countdown dialog's cancel while no countdown runs (MainScreenAction kind 2): nothing is set, the dialog closes. */
@Suppress("UNUSED_PARAMETER")
fun dismissTimerDialog(onDismiss: () -> Unit, onTimerSelected: (Int) -> Unit) = onDismiss()

/** The countdown dialog confirmed with its minutes. */
fun confirmTimerMinutes(onConfirm: (Int) -> Unit, minutes: MutableState<Int>) = onConfirm(minutes.value)

/** The countdown dialog's minutes slider moved. */
fun onTimerSliderChange(minutes: MutableState<Int>, value: Float) {
    // toInt truncates toward zero, so 59.7 becomes 59. The slider's 1 to 180 range keeps the
    // result at 1 or more.
    minutes.value = value.toInt()
}
