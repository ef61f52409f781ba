/*
 * Builds the flip clock's control bar by handing FlipClockControls the back callback, action
 * objects for opening the countdown and font dialogs and for cancelling a countdown, and the
 * current countdown flag. The two MutableState flags and the view model are shared with the
 * caller. The companion helpers set those flags to true or call cancelCountdown on the view model.
 */
package org.cydarel.app.ui.flipclock

import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

/**
 * 计时器控制区域内容
 */
class FlipClockControlsContent(
    private val context: Context,
    private val onBack: () -> Unit,
    private val viewModel: FlipClockViewModel,
    private val showCountdownDialog: androidx.compose.runtime.MutableState<Boolean>,
    private val showFontSelector: androidx.compose.runtime.MutableState<Boolean>,
    private val uiState: State<FlipClockUiState>
) {
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {
        // Reading uiState.value here ties this composable to that state, so the control bar
        // recomposes and passes a fresh isCountdownActive whenever the UI state changes.
        FlipClockControls(
            context = context,
            onBack = onBack,
            onSetTimer = FlipClockScreenAction(showCountdownDialog, 1) as () -> Unit,
            onSelectFont = FlipClockScreenAction(showFontSelector, 0) as () -> Unit,
            isCountdownActive = uiState.value.isCountdownActive,
            onCancelCountdown = FlipClockScreenAction(viewModel, 5) as () -> Unit
        )
    }

    companion object {
        @JvmStatic
        fun openCountdownDialog(showCountdownDialogState: androidx.compose.runtime.MutableState<Boolean>) {
            showCountdownDialogState.value = true
        }
        @JvmStatic
        fun openFontSelector(showFontSelectorState: androidx.compose.runtime.MutableState<Boolean>) {
            showFontSelectorState.value = true
        }
        @JvmStatic
        fun cancelCountdownAction(viewModel: FlipClockViewModel) {
            viewModel.cancelCountdown()
        }
    }
}
