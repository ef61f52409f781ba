/*
 * Lets a DisposableEffect unregister a timer listener: when Compose disposes the effect, dispose
 * removes from the manager the same listener instance that was passed in at construction.
 */
package org.cydarel.app.ui

import androidx.compose.runtime.DisposableEffectResult
import org.cydarel.app.timer.TimerManager

/**
 * DisposableEffect的返回结果：释放时移除计时监听器
 */
class TimerListenerDisposable(
    private val timerManager: TimerManager,
    private val timerListener: TimerManager.TimerListener
) : DisposableEffectResult {
    override fun dispose() {
        // 在组件销毁时移除监听器
        timerManager.removeListener(timerListener)
    }
}
