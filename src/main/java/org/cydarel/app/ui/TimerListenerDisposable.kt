package org.cydarel.app.ui

import androidx.compose.runtime.DisposableEffectResult
import org.cydarel.app.timer.TimerManager

/**
 * DisposableEffect的返回结果：释放时移除计时监听器
 */
internal class TimerListenerDisposable(
    private val timerManager: TimerManager,
    private val timerListener: LocalAudioTimerListener
) : DisposableEffectResult {
    /**
     * Runs when the effect leaves composition or restarts, so TimerManager no longer calls this
     * listener.
     */
    override fun dispose() {
        timerManager.removeListener(timerListener)
    }
}
