/*
 * Holds the flip clock's display state in a StateFlow that the screen collects. A coroutine in
 * viewModelScope recomputes that state on every whole second: the time left while
 * countdownEndMillis is set, and the local time of day otherwise. startCountdown and
 * cancelCountdown change that field and recompute at once, without waiting for the next tick. The
 * font is read from shared preferences when the view model is created and written back by setFont.
 */
package org.cydarel.app.ui.flipclock

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import java.util.Calendar

/**
 * What the flip clock shows: the time of day, or the time left while a countdown runs, in the
 * chosen font.
 */
data class FlipClockUiState(
    val hours: Int = 0,
    val minutes: Int = 0,
    val seconds: Int = 0,
    val isCountdownActive: Boolean = false,
    val font: ClockFont = ClockFont.BEBAS_NEUE
)

/**
 * Ticks once a second on the whole second. The font choice is kept in the flip clock's own
 * preferences file.
 */
class FlipClockViewModel(application: Application) : AndroidViewModel(application) {

    private val prefs = application.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /**
     * A missing or unknown saved name falls back to BEBAS_NEUE.
     */
    private val _uiState = MutableStateFlow(
        FlipClockUiState(font = ClockFont.entries.firstOrNull { it.name == prefs.getString(KEY_FONT, null) } ?: ClockFont.BEBAS_NEUE)
    )
    val uiState: StateFlow<FlipClockUiState> = _uiState.asStateFlow()

    /** When the running countdown ends, in wall-clock milliseconds; 0 while none runs. */
    private var countdownEndMillis = 0L

    init {
        viewModelScope.launch {
            while (true) {
                updateTime()
                // Waits until the next whole second: with 250 ms past the second it waits 750 ms,
                // and exactly on a second it waits the full 1000. The loop stops when
                // viewModelScope is cancelled.
                delay(1000 - System.currentTimeMillis() % 1000)
            }
        }
    }

    private fun updateTime() {
        val now = System.currentTimeMillis()
        val state = _uiState.value
        if (countdownEndMillis > 0) {
            // Rounds up to whole seconds: 1500 ms left gives 2 and 1 ms gives 1. The countdown
            // therefore never shows zero; once the end has passed, the time of day takes over.
            val left = (countdownEndMillis - now + 999) / 1000
            if (left > 0) {
                // Hours are not wrapped: 90 minutes is 5400 s, shown as 1, 30 and 0.
                _uiState.value = state.copy(
                    hours = (left / 3600).toInt(),
                    minutes = (left / 60 % 60).toInt(),
                    seconds = (left % 60).toInt(),
                    isCountdownActive = true
                )
                return
            }
            countdownEndMillis = 0
        }
        val calendar = Calendar.getInstance().apply { timeInMillis = now }
        _uiState.value = state.copy(
            hours = calendar.get(Calendar.HOUR_OF_DAY),
            minutes = calendar.get(Calendar.MINUTE),
            seconds = calendar.get(Calendar.SECOND),
            isCountdownActive = false
        )
    }

    fun startCountdown(minutes: Int) {
        if (minutes <= 0) return
        // The multiplication is done in Long, so large minute values cannot overflow Int.
        countdownEndMillis = System.currentTimeMillis() + minutes * 60_000L
        updateTime()
    }

    fun cancelCountdown() {
        countdownEndMillis = 0
        updateTime()
    }

    fun setFont(font: ClockFont) {
        prefs.edit().putString(KEY_FONT, font.name).apply()
        _uiState.value = _uiState.value.copy(font = font)
    }

    private companion object {
        const val PREFS_NAME = "flip_clock"
        const val KEY_FONT = "font"
    }
}
