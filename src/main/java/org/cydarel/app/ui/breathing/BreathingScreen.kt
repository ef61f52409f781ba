/*
 * Runs a breathing exercise whose animation and labels follow a BreathingViewModel. The view model
 * advances the phase, the seconds left and the breath count, and this screen starts or stops it
 * whenever the saveable isBreathing flag changes. Taps on the circle and on the top buttons go to
 * NovelStateInvoker objects built over remembered flags, and the guide and settings dialogs show
 * while their flags are true. The keep-screen-on window flag lives in a DisposableEffect, so it is
 * removed when the exercise stops, the setting turns off or the screen leaves.
 */
package org.cydarel.app.ui.breathing

import android.app.Activity
import android.view.WindowManager
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import org.cydarel.app.R
import org.cydarel.app.novel.NovelStateInvoker
import org.cydarel.app.ui.components.SwitchSettingItem

/**
 * The breathing tab: a circle that grows on the inhale, stays on the hold and shrinks on the
 * exhale, with the phase, its seconds and the breaths counted. A tap on the circle starts or stops
 * the exercise. While it runs the window is kept on if the setting says so.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun BreathingScreen(
    modifier: Modifier = Modifier,
    activity: Activity?,
    viewModel: BreathingViewModel = viewModel()
) {
    // rememberSaveable keeps a running exercise across configuration changes. The dialog flags use
    // plain remember, so open dialogs close on recreation.
    val isBreathing = rememberSaveable { mutableStateOf(false) }
    val showSettings = remember { mutableStateOf(false) }
    val showGuide = remember { mutableStateOf(false) }

    // Keyed on the flag, so each change cancels the previous effect and calls breathe or stop
    // once. The first composition also calls stop when not breathing.
    LaunchedEffect(isBreathing.value) {
        if (isBreathing.value) viewModel.breathe() else viewModel.stop()
    }

    // Both the exercise and the setting must be on. When either turns off, the key changes, the
    // effect is disposed and the flag it set is cleared.
    val keepScreenOn = isBreathing.value && viewModel.keepScreenOn
    DisposableEffect(activity, keepScreenOn) {
        val window = activity?.window
        val flag = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        // Only a flag set here is cleared here, so a keep-screen-on set elsewhere stays.
        val setHere = keepScreenOn && window != null && (window.attributes.flags and flag) == 0
        if (setHere) window?.addFlags(flag)
        // Dispose runs on every key change and when the screen leaves the composition, so a flag
        // set here never outlasts either.
        onDispose {
            if (setHere) window?.clearFlags(flag)
        }
    }

    // The target is full size during inhale and hold, and 0.6 during exhale or when stopped. The
    // duration is the phase's seconds left, so a 4-second inhale grows linearly over 4000 ms, and
    // secondsLeft of 0 makes the change instant.
    val scale by animateFloatAsState(
        targetValue = if (isBreathing.value && viewModel.phase != BreathPhase.EXHALE) 1f else 0.6f,
        animationSpec = tween(durationMillis = viewModel.secondsLeft * 1000, easing = LinearEasing),
        label = "breathScale"
    )

    Box(modifier = modifier) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            Text(
                text = stringResource(R.string.breathing_exercise),
                style = MaterialTheme.typography.headlineSmall,
                color = MaterialTheme.colorScheme.onBackground
            )
            Spacer(modifier = Modifier.height(32.dp))
            // The outer 240 dp circle is the tap target and keeps its size. Only the inner box
            // scales, so the tap area does not shrink during exhale.
            Box(
                modifier = Modifier
                    .size(240.dp)
                    .clip(CircleShape)
                    .clickable(onClick = remember { NovelStateInvoker(5, isBreathing) as () -> Unit }),
                contentAlignment = Alignment.Center
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .scale(scale)
                        .clip(CircleShape)
                        .background(MaterialTheme.colorScheme.primaryContainer)
                )
                if (isBreathing.value) {
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        Text(
                            text = stringResource(
                                when (viewModel.phase) {
                                    BreathPhase.INHALE -> R.string.inhale
                                    BreathPhase.HOLD -> R.string.hold
                                    BreathPhase.EXHALE -> R.string.exhale
                                }
                            ),
                            style = MaterialTheme.typography.headlineMedium,
                            color = MaterialTheme.colorScheme.onPrimaryContainer
                        )
                        Text(
                            text = viewModel.secondsLeft.toString(),
                            style = MaterialTheme.typography.displayMedium,
                            color = MaterialTheme.colorScheme.onPrimaryContainer
                        )
                    }
                } else {
                    Text(
                        text = stringResource(R.string.tap_to_start),
                        style = MaterialTheme.typography.titleMedium,
                        color = MaterialTheme.colorScheme.onPrimaryContainer
                    )
                }
            }
            Spacer(modifier = Modifier.height(32.dp))
            // The count shows whether or not the exercise is running, so the last total stays
            // visible after a stop.
            Text(
                text = stringResource(R.string.breath_count, viewModel.breathCount),
                style = MaterialTheme.typography.titleMedium,
                color = MaterialTheme.colorScheme.onBackground
            )
        }

        Row(modifier = Modifier.align(Alignment.TopEnd).padding(8.dp)) {
            // The guide button and the settings button are built with the same kind, 6, over
            // different flags.
            BreathingControl(onClick = remember { NovelStateInvoker(6, showGuide) as () -> Unit })
            IconButton(onClick = remember { NovelStateInvoker(6, showSettings) as () -> Unit }) {
                ComposableSingletonsBreathingScreen.lightModeIcon()
            }
        }
    }

    if (showGuide.value) {
        val onDismiss = remember { NovelStateInvoker(8, showGuide) as () -> Unit }
        AlertDialog(
            onDismissRequest = onDismiss,
            title = { Text(stringResource(R.string.breathing_guide_title)) },
            text = {
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    // Step numbers come from list positions, so reordering the list renumbers the
                    // steps.
                    listOf(
                        R.string.breathing_guide_step1,
                        R.string.breathing_guide_step2,
                        R.string.breathing_guide_step3,
                        R.string.breathing_guide_step4,
                        R.string.breathing_guide_step5
                    ).forEachIndexed { index, step ->
                        Text("${index + 1}. ${stringResource(step)}")
                    }
                }
            },
            confirmButton = {
                TextButton(onClick = onDismiss) { Text(stringResource(R.string.got_it)) }
            }
        )
    }
    if (showSettings.value) {
        BreathingDialog(
            keepScreenOn = viewModel.keepScreenOn,
            onKeepScreenOnChange = remember(viewModel) { { enabled: Boolean -> viewModel.updateKeepScreenOn(enabled) } },
            onDismiss = remember { NovelStateInvoker(7, showSettings) as () -> Unit }
        )
    }
}

/**
 * The guide button at the top of the breathing tab.
 */
@Composable
fun BreathingControl(onClick: () -> Unit) {
    IconButton(onClick = onClick) {
        ComposableSingletonsBreathingScreen.helpIcon()
    }
}

/**
 * The breathing settings: whether the screen stays on while the exercise runs.
 */
@Composable
fun BreathingDialog(keepScreenOn: Boolean, onKeepScreenOnChange: (Boolean) -> Unit, onDismiss: () -> Unit) {
    // The dialog's icon is the same light-mode icon as the settings button.
    AlertDialog(
        onDismissRequest = onDismiss,
        icon = ComposableSingletonsBreathingScreen.lightModeIcon,
        title = { Text(stringResource(R.string.settings)) },
        text = {
            SwitchSettingItem(
                checked = keepScreenOn,
                onCheckedChange = onKeepScreenOnChange,
                title = stringResource(R.string.keep_screen_on),
                subtitle = stringResource(if (keepScreenOn) R.string.screen_on_enabled else R.string.screen_on_disabled)
            )
        },
        confirmButton = {
            TextButton(onClick = onDismiss) { Text(stringResource(R.string.ok)) }
        }
    )
}

/**
 * Flips the running flag. Because the LaunchedEffect in BreathingScreen is keyed on this flag,
 * each flip makes it call breathe or stop.
 */
fun toggleBreathing(isBreathing: MutableState<Boolean>) {
    isBreathing.value = !isBreathing.value
}

/** Shows a dialog of the breathing tab (the settings or the guide). */
fun openBreathingDialog(showDialog: MutableState<Boolean>) {
    // Only ever sets true; closing is done by the separate close functions.
    showDialog.value = true
}

/**
 * Closing does not undo the switch, which has already called updateKeepScreenOn.
 */
fun closeBreathingSettings(showSettings: MutableState<Boolean>) {
    showSettings.value = false
}

/** Closes the guide. */
fun closeBreathingGuide(showGuide: MutableState<Boolean>) {
    showGuide.value = false
}
