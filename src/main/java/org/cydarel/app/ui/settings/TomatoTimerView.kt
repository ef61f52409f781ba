/*
 * Runs a focus/break countdown inside a foldable section and keeps a per-day count of finished
 * focus rounds. Running state, phase and time left live in three saveable holders that the view
 * reads and that tickTimer, pauseTimer, resetTimer and toggleTimerState change in place. A
 * LaunchedEffect keyed on the running flag calls the remembered tick once a second while running.
 * It compares the phase before and after each tick to spot the end of a focus round. The count is
 * stored in SharedPreferences under the day's date, so a stored count from another day reads as 0.
 */
package org.cydarel.app.ui.settings

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ExpandLess
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import org.cydarel.app.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 25 minutes is 1,500,000 ms and 5 minutes is 300,000 ms. Both are whole seconds, so 1000 ms ticks
 * land exactly on zero.
 */
private const val FOCUS_MILLIS = 25 * 60_000L
private const val BREAK_MILLIS = 5 * 60_000L
/**
 * Phase is kept as an Int so it fits mutableIntStateOf and saves with rememberSaveable. tickTimer
 * flips between these two values.
 */
private const val PHASE_FOCUS = 0
private const val PHASE_BREAK = 1

/**
 * KEY_DATE holds the yyyy-MM-dd day of the last counted round and KEY_COMPLETED that day's count.
 * addCompleted writes both in one edit.
 */
private const val PREFS_NAME = "tomato_timer"
private const val KEY_DATE = "completed_date"
private const val KEY_COMPLETED = "completed_count"

/**
 * The pomodoro timer: 25 minutes of focus, then 5 of break. The header row shows the title and
 * folds the timer in or out; the timer keeps running while folded. Each finished focus round adds
 * one to today's count, which starts at 0 on a new day.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun TomatoTimerView(title: String, expanded: Boolean, onToggleExpanded: () -> Unit) {
    val context = LocalContext.current
    // rememberSaveable keeps these three across activity recreation, such as a rotation. A running
    // timer carries on, but the effect restarts, so the second in progress starts over.
    val isRunning = rememberSaveable { mutableStateOf(false) }
    val phase = rememberSaveable { mutableIntStateOf(PHASE_FOCUS) }
    val remainingMillis = rememberSaveable { mutableLongStateOf(FOCUS_MILLIS) }
    // Plain remember: the count is read from prefs when the view first composes, and afterwards
    // only when a focus round ends.
    val completedToday = remember { mutableIntStateOf(todayCompleted(context)) }

    // Remembered without keys because the holders it captures are the same objects for the whole
    // life of the view.
    val tick = remember { TomatoTimerAction(isRunning, phase, remainingMillis, 1) as () -> Unit }
    // Starting launches the loop. Pausing, resetting or stopping changes the key, which cancels
    // the coroutine; a pending delay is dropped, so a partial second is not taken off. When a tick
    // stops the timer itself, the while check ends the loop.
    LaunchedEffect(isRunning.value) {
        while (isRunning.value) {
            delay(1000)
            // Read before the tick because the tick swaps the phase. For example, in focus with
            // 1000 ms left, the tick moves to BREAK and the count goes up. A break ending moves to
            // FOCUS and is not counted.
            val wasFocus = phase.intValue == PHASE_FOCUS
            tick()
            if (wasFocus && phase.intValue == PHASE_BREAK) {
                completedToday.intValue = addCompleted(context)
            }
        }
    }

    Column(modifier = Modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = onToggleExpanded)
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(text = title, style = MaterialTheme.typography.titleMedium, modifier = Modifier.weight(1f))
            Icon(if (expanded) Icons.Default.ExpandLess else Icons.Default.ExpandMore, contentDescription = null)
        }
        if (expanded) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                Text(
                    text = stringResource(if (phase.intValue == PHASE_FOCUS) R.string.tomato_focus else R.string.tomato_break),
                    style = MaterialTheme.typography.titleSmall,
                    color = MaterialTheme.colorScheme.primary
                )
                // Rounds up to whole seconds: 1,500,000 ms gives 1500 s, shown as 25:00, and 1500
                // ms would show 00:02. Locale.ROOT keeps the digits ASCII.
                val totalSeconds = (remainingMillis.longValue + 999) / 1000
                Text(
                    text = String.format(Locale.ROOT, "%02d:%02d", totalSeconds / 60, totalSeconds % 60),
                    style = MaterialTheme.typography.displayMedium
                )
                Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    Button(
                        onClick = if (isRunning.value) {
                            // The action is chosen on each composition from isRunning, the same
                            // test that picks the Pause or Start label below.
                            TomatoTimerAction(isRunning, phase, remainingMillis, 0) as () -> Unit
                        } else {
                            SettingsScreenAction(13, isRunning) as () -> Unit
                        }
                    ) {
                        Text(stringResource(if (isRunning.value) R.string.tomato_pause else R.string.tomato_start))
                    }
                    // Reset is offered whether or not the timer runs.
                    IconButton(
                        onClick = TomatoTimerAction(isRunning, phase, remainingMillis, 2) as () -> Unit,
                        content = TomatoResetIcon
                    )
                }
                Text(
                    text = stringResource(R.string.tomato_today_completed, completedToday.intValue),
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        }
    }
}

/** Starts the timer, or stops it if it runs. */
fun toggleTimerState(isRunning: MutableState<Boolean>) {
    // Start and stop share this flip; starting changes the effect's key and launches the countdown
    // loop.
    isRunning.value = !isRunning.value
}

/** Stops the timer where it is; the time left stays. */
@Suppress("UNUSED_PARAMETER")
fun pauseTimer(isRunning: MutableState<Boolean>, phase: MutableIntState, remainingMillis: MutableLongState) {
    // Phase and time left stay as they are, so starting again resumes from the same second.
    isRunning.value = false
}

/**
 * One second passes. At the end of a round the other round is set up (focus after break, break
 * after focus) and the timer stops until it is started again.
 */
fun tickTimer(isRunning: MutableState<Boolean>, phase: MutableIntState, remainingMillis: MutableLongState) {
    // A tick that arrives after the timer has stopped changes nothing.
    if (!isRunning.value) return
    val left = remainingMillis.longValue - 1000
    // With 1000 ms left, left becomes 0 and the round ends. A running display therefore goes from
    // 00:01 straight to the next round's full time.
    if (left > 0) {
        remainingMillis.longValue = left
        return
    }
    // The phase is swapped first, and the time left is then chosen from the new phase: after
    // focus, 300,000 ms of break. Clearing isRunning means the user must start each round.
    phase.intValue = if (phase.intValue == PHASE_FOCUS) PHASE_BREAK else PHASE_FOCUS
    remainingMillis.longValue = if (phase.intValue == PHASE_FOCUS) FOCUS_MILLIS else BREAK_MILLIS
    isRunning.value = false
}

/** Back to a full focus round, stopped. */
fun resetTimer(isRunning: MutableState<Boolean>, phase: MutableIntState, remainingMillis: MutableLongState) {
    isRunning.value = false
    phase.intValue = PHASE_FOCUS
    remainingMillis.longValue = FOCUS_MILLIS
}

/**
 * Formats the current day in the device's default time zone. Locale.ROOT keeps the digits ASCII so
 * string equality with the stored date holds.
 */
private fun today(): String = SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(Date())

private fun todayCompleted(context: Context): Int {
    val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    // A missing date, or one from another day, gives 0. For example, a stored count of 4 from
    // yesterday reads as 0 today.
    return if (prefs.getString(KEY_DATE, null) == today()) prefs.getInt(KEY_COMPLETED, 0) else 0
}

/** Counts one more finished focus round for today and returns today's count. */
private fun addCompleted(context: Context): Int {
    // Read-then-write: today's stored count plus one. apply updates the in-memory prefs at once
    // and writes to disk later, so the next read already sees the new count.
    val count = todayCompleted(context) + 1
    context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
        .putString(KEY_DATE, today())
        .putInt(KEY_COMPLETED, count)
        .apply()
    return count
}
