package org.cydarel.app.ui

import kotlinx.coroutines.delay
import org.cydarel.app.timer.TimerManager

/**
 * 延迟 500 毫秒后启动倒计时
 */
suspend fun startCountdownTimerAfterRemote(
    timerManager: TimerManager,
    autoCountdownMinutes: Int
) {
    // 先延迟 500 毫秒
    delay(500)
    
    // 启动倒计时
    timerManager.startTimer(autoCountdownMinutes)
}
