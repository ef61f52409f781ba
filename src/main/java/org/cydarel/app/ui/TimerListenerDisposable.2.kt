package org.cydarel.app.ui

import androidx.compose.runtime.DisposableEffectResult
import org.cydarel.app.timer.TimerManager

/**
 * 在 Composable 销毁时移除倒计时监听器
 */
class TimerListenerDisposable(
    private val timerManager : TimerManager,
    private val timerListener: SoundsTimerListener
) : DisposableEffectResult {
    /**
     * This runs when the effect leaves composition and unregisters the listener so timer events
     * stop reaching it.
     */
    override fun dispose() {
        // 在组件销毁时移除监听器
        timerManager.removeListener(timerListener)
    }
}
