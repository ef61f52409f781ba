/*
 * Draws the full-screen flip clock from FlipClockViewModel's state and hosts its control bar and
 * two dialogs. Each tick of the view model's flow arrives through collectAsState and recomposes
 * the card area, which sizes two cards to the screen's shape and takes the digit font from the
 * state. Three remembered flags decide whether the controls, the countdown dialog and the font
 * selector show. A dialog's result goes to the view model, which holds the time and the font. The
 * top-level functions at the end flip those flags, or pass a chosen countdown or font on and close
 * its dialog.
 */
package org.cydarel.app.ui.flipclock

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import org.cydarel.app.R

/**
 * Chip values in minutes, one list per dialog row; no value repeats across the rows, so at most
 * one chip matches the selection.
 */
private val FIRST_ROW_MINUTES = listOf(5, 10, 15, 25)
private val SECOND_ROW_MINUTES = listOf(30, 45, 60, 90)

/**
 * Full-screen clock: hours on one card, minutes with seconds on the other (or the time left while
 * a countdown runs). A tap anywhere shows or hides the controls. The screen stays on while shown.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun FlipClockScreen(
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: FlipClockViewModel = viewModel()
) {
    val context = LocalContext.current
    val view = LocalView.current
    // The State object stays the same across recompositions; only reading its value subscribes a
    // scope to each tick.
    val uiState = viewModel.uiState.collectAsState()
    // Plain remember, not saveable: after the screen leaves composition or the activity is
    // recreated, the controls and both dialogs start hidden.
    val showControls = remember { mutableStateOf(false) }
    val showCountdownDialog = remember { mutableStateOf(false) }
    val showFontSelector = remember { mutableStateOf(false) }
    // Keyed on the State holder rather than its value, so the controls object is not rebuilt on
    // every tick.
    val controls = remember(context, onBackClick, viewModel, uiState) {
        FlipClockControlsContent(context, onBackClick, viewModel, showCountdownDialog, showFontSelector, uiState)
    }

    // Keyed on the view; the object returned is the DisposableEffectResult that Compose disposes
    // when the view changes or the screen leaves composition.
    DisposableEffect(view) {
        view.keepScreenOn = true
        KeepScreenOnDisposable(view)
    }

    // A null indication draws no ripple, so a tap anywhere on the clock leaves no visual trace.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .clickable(
                interactionSource = null,
                indication = null,
                onClick = remember { FlipClockScreenAction(showControls, 2) as () -> Unit }
            )
    ) {
        // The value is read inside the Box content, so this scope recomposes once a second along
        // with the clock.
        val state = uiState.value
        BoxWithConstraints(modifier = Modifier.fillMaxSize().padding(16.dp)) {
            // Only a strictly wider area counts as landscape; a square area, say 400 by 400 dp,
            // gets the stacked portrait layout.
            val landscape = maxWidth > maxHeight
            // The 16 dp taken off matches the spacedBy gap between the two cards, both in the row
            // here and in the column below.
            val cardWidth = if (landscape) (maxWidth - 16.dp) / 2 else maxWidth
            val cardHeight = if (landscape) maxHeight * 0.7f else (maxHeight - 16.dp) / 2
            // Capped at 240 and at 80% of the card's smaller side: a 392 by 252 dp landscape card
            // gives min(240, 201.6, 313.6), which truncates to 201.
            val fontSize = minOf(240f, cardHeight.value * 0.8f, cardWidth.value * 0.8f).toInt()
            val cardModifier = Modifier.size(cardWidth, cardHeight)
            val family = state.font.fontFamily
            if (landscape) {
                Row(
                    modifier = Modifier.fillMaxSize(),
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    FlipCard(state.hours, family, fontSize = fontSize, modifier = cardModifier)
                    FlipCardWithSeconds(state.minutes, state.seconds, family, fontSize = fontSize, modifier = cardModifier)
                }
            } else {
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    FlipCard(state.hours, family, fontSize = fontSize, modifier = cardModifier)
                    FlipCardWithSeconds(state.minutes, state.seconds, family, fontSize = fontSize, modifier = cardModifier)
                }
            }
        }

        // Placed last in the Box, so the bar draws over the cards at the bottom edge; the default
        // fade and expand animations run whenever the flag changes.
        AnimatedVisibility(
            visible = showControls.value,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
        ) {
            controls(this)
        }
    }

    if (showCountdownDialog.value) {
        // The dismiss object is remembered with no keys; the confirm one is keyed on the view
        // model, so a different instance gets a fresh callback.
        CountdownDialog(
            context = context,
            onDismiss = remember { FlipClockScreenAction(showCountdownDialog, 4) as () -> Unit },
            onConfirm = remember(viewModel) { FlipClockScreenLambda(viewModel, showCountdownDialog, 0) as (Int) -> Unit }
        )
    }
    if (showFontSelector.value) {
        FontSelectorDialog(
            context = context,
            currentFont = uiState.value.font,
            onSelect = remember(viewModel) { FlipClockScreenLambda(viewModel, showFontSelector, 1) as (ClockFont) -> Unit },
            onDismiss = remember { FlipClockScreenAction(showFontSelector, 3) as () -> Unit }
        )
    }
}

/**
 * The bar of controls: back, set a countdown, pick a font, and cancel the countdown while one runs.
 */
@Composable
fun FlipClockControls(
    context: Context,
    onBack: () -> Unit,
    onSetTimer: () -> Unit,
    onSelectFont: () -> Unit,
    isCountdownActive: Boolean,
    onCancelCountdown: () -> Unit
) {
    FlowRow(
        modifier = Modifier
            .fillMaxWidth()
            .padding(24.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterHorizontally),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        FilledTonalButton(onClick = onBack) { Text(context.getString(R.string.flip_clock_back)) }
        FilledTonalButton(onClick = onSetTimer) { Text(context.getString(R.string.flip_clock_countdown)) }
        FilledTonalButton(onClick = onSelectFont) { Text(context.getString(R.string.flip_clock_font)) }
        // The cancel button exists only while the view model reports a running countdown.
        if (isCountdownActive) {
            FilledTonalButton(onClick = onCancelCountdown) { Text(context.getString(R.string.flip_clock_cancel_countdown)) }
        }
    }
}

/**
 * Picks a countdown length from two rows of minutes and starts it on confirm.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun CountdownDialog(context: Context, onDismiss: () -> Unit, onConfirm: (Int) -> Unit) {
    // Starts at 25, the first row's last value. It is remembered inside the dialog, which leaves
    // composition when closed, so every opening starts at 25 again.
    val selectedMinutes = remember { mutableIntStateOf(FIRST_ROW_MINUTES.last()) }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(context.getString(R.string.flip_clock_set_countdown)) },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // The row index, 0 or 1, goes to each chip's action along with its minutes.
                listOf(FIRST_ROW_MINUTES, SECOND_ROW_MINUTES).forEachIndexed { row, minutesRow ->
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        minutesRow.forEach { minutes ->
                            FilterChip(
                                selected = selectedMinutes.intValue == minutes,
                                onClick = FlipClockCountdownAction(minutes, selectedMinutes, row) as () -> Unit,
                                label = { Text(context.getString(R.string.flip_clock_minutes_format, minutes)) }
                            )
                        }
                    }
                }
            }
        },
        confirmButton = {
            TextButton(onClick = FlipClockDialogAction(onConfirm, selectedMinutes, 0) as () -> Unit) {
                Text(context.getString(R.string.flip_clock_start))
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) { Text(context.getString(R.string.flip_clock_cancel)) }
        }
    )
}

/**
 * Lists the clock fonts; a tap picks one.
 */
@Composable
fun FontSelectorDialog(context: Context, currentFont: ClockFont, onSelect: (ClockFont) -> Unit, onDismiss: () -> Unit) {
    // The only button calls onDismiss; a font is applied only through onSelect from the options
    // list.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(context.getString(R.string.flip_clock_select_font)) },
        text = {
            Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
                // The options object is built and invoked at once inside the scrollable column, so
                // a long list scrolls within the dialog.
                FontSelectorOptions(currentFont, onSelect, context)()
            }
        },
        confirmButton = {
            TextButton(onClick = onDismiss) { FontSelectorCancelText(context)(this) }
        }
    )
}

/**
 * Flips the flag; two calls in a row restore it.
 */
fun toggleControls(showControls: MutableState<Boolean>) {
    showControls.value = !showControls.value
}

fun toggleFontSelector(showFontSelector: MutableState<Boolean>) {
    showFontSelector.value = !showFontSelector.value
}

fun toggleCountdownDialog(showCountdownDialog: MutableState<Boolean>) {
    showCountdownDialog.value = !showCountdownDialog.value
}

/** Starts the countdown and closes its dialog. */
fun setCountdownValue(viewModel: FlipClockViewModel, showCountdownDialog: MutableState<Boolean>, minutes: Int) {
    // startCountdown updates the state before returning, so the time left is already shown as the
    // dialog closes; a value of 0 or less starts nothing, yet the dialog still closes.
    viewModel.startCountdown(minutes)
    showCountdownDialog.value = false
}

/** Applies the font and closes the selector. */
fun applyFont(viewModel: FlipClockViewModel, showFontSelector: MutableState<Boolean>, font: ClockFont) {
    // setFont both stores the font's name and updates the state, so the choice outlives the
    // screen.
    viewModel.setFont(font)
    showFontSelector.value = false
}

fun selectCountdownMinutes(minutes: Int, selectedMinutes: MutableIntState) {
    // Only records the pick; starting the countdown is left to confirmCountdown.
    selectedMinutes.intValue = minutes
}

fun confirmCountdown(onConfirm: (Int) -> Unit, selectedMinutes: MutableIntState) {
    // Reads the selection when called, so the value passed on is the last chip picked, not the one
    // selected at composition.
    onConfirm(selectedMinutes.intValue)
}
