package org.cydarel.app.ui.breathing

import android.app.Application
import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.AndroidViewModel
import kotlinx.coroutines.delay

/**
 * The breathing cycle: inhale, hold, exhale, each counted down in seconds; a breath is counted
 * after each exhale. The keep-screen-on setting is kept in the breathing exercise's own
 * preferences file.
 */
class BreathingViewModel(application: Application) : AndroidViewModel(application) {

    private val prefs = application.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    var phase by mutableStateOf(BreathPhase.INHALE)
        private set
    var secondsLeft by mutableIntStateOf(phaseSeconds(BreathPhase.INHALE))
        private set
    var breathCount by mutableIntStateOf(0)
        private set
    var keepScreenOn by mutableStateOf(prefs.getBoolean(KEY_KEEP_SCREEN_ON, true))
        private set

    /** Runs the cycle from a fresh count until the caller's coroutine is cancelled. */
    suspend fun breathe() {
        breathCount = 0
        while (true) {
            for (next in BreathPhase.entries) {
                phase = next
                for (left in phaseSeconds(next) downTo 1) {
                    secondsLeft = left
                    delay(1000)
                }
            }
            breathCount++
        }
    }

    /** Back to the start of an inhale; the count of the last session stays shown. */
    fun stop() {
        phase = BreathPhase.INHALE
        secondsLeft = phaseSeconds(BreathPhase.INHALE)
    }

    fun updateKeepScreenOn(enabled: Boolean) {
        keepScreenOn = enabled
        prefs.edit().putBoolean(KEY_KEEP_SCREEN_ON, enabled).apply()
    }

    private companion object {
        const val PREFS_NAME = "breathing"
        const val KEY_KEEP_SCREEN_ON = "keep_screen_on"

        /** 4-7-8 breathing. */
        fun phaseSeconds(phase: BreathPhase): Int = when (phase) {
            BreathPhase.INHALE -> 4
            BreathPhase.HOLD -> 7
            BreathPhase.EXHALE -> 8
        }
    }
}
