package org.cydarel.app.timer

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The sleep countdown, one for the whole app. Listeners hear each second's tick, a cancel and
 * the end, on the main thread. At the end AudioManager (listening from the app's start) stops
 * every sound, built-in, online and device files, and the playback service; the screens shown
 * reset their own state (the sounds tab also says so in a toast).
 */
class TimerManager {

    interface TimerListener {
        fun onTimerTick(timeLeftMillis: Long)
        fun onTimerCancelled()
        fun onTimerFinished()
    }

    private val handler = Handler(Looper.getMainLooper())
    private val listeners = CopyOnWriteArrayList<TimerListener>()
    @Volatile
    private var endAt = 0L

    private val tick = object : Runnable {
        override fun run() {
            val left = getRemainingTime()
            if (left <= 0L) {
                endAt = 0L
                listeners.forEach { it.onTimerFinished() }
            } else {
                listeners.forEach { it.onTimerTick(left) }
                handler.postDelayed(this, minOf(TICK_MILLIS, left))
            }
        }
    }

    fun addListener(listener: TimerListener) {
        listeners.addIfAbsent(listener)
    }

    fun removeListener(listener: TimerListener) {
        listeners.remove(listener)
    }

    /** Starts a countdown of this many minutes, replacing one that runs. */
    fun startTimer(minutes: Int) {
        handler.removeCallbacks(tick)
        if (minutes <= 0) return
        endAt = SystemClock.elapsedRealtime() + minutes * 60_000L
        handler.post(tick)
    }

    /** Stops a running countdown; the listeners hear of it. */
    fun cancelTimer() {
        if (!isTimerRunning()) return
        handler.removeCallbacks(tick)
        endAt = 0L
        listeners.forEach { it.onTimerCancelled() }
    }

    fun isTimerRunning(): Boolean = endAt != 0L

    /** Milliseconds left, 0 when no countdown runs. */
    fun getRemainingTime(): Long =
        if (endAt == 0L) 0L else (endAt - SystemClock.elapsedRealtime()).coerceAtLeast(0L)

    companion object {
        private const val TICK_MILLIS = 1_000L

        @Volatile
        private var instance: TimerManager? = null

        fun getInstance(): TimerManager =
            instance ?: synchronized(this) { instance ?: TimerManager().also { instance = it } }
    }
}
