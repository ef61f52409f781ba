/*
 * Reacts to countdown events from TimerManager. Ticks are ignored, a cancel only logs and leaves
 * playback running, and finishing stops all audio. The finish work is posted to the main looper,
 * so the Compose state and the Toast are touched on the main thread whichever thread calls it. It
 * marks each listed local sound as not playing and clears the remote playing set. It then
 * schedules a check 200 ms later that repeats the stop and reset if audioManager still reports
 * playing sounds.
 */
package org.cydarel.app.ui

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import org.cydarel.app.R
import org.cydarel.app.audio.AudioManager
import org.cydarel.app.timer.TimerManager
import org.cydarel.app.utils.Logger

/**
 * 计时器监听器，用于处理倒计时结束事件
 */
class SoundsTimerListener(
    private val audioManager: AudioManager,
    private val soundItems: List<SoundItem>,
    private val context: Context,
    private val playingStates: SnapshotStateMap<AudioManager.Sound, Boolean>,
    private val playingRemoteSoundsState: MutableState<Set<String>>
) : TimerManager.TimerListener {

    /**
     * 倒计时更新时不做处理
     */
   override fun onTimerTick(timeLeftMillis: Long) {
   }

    /**
     * 倒计时取消时只记录日志，继续播放
     */
override fun onTimerCancelled() {
        Logger.d("SoundsScreen", "倒计时已取消，继续播放")
    // 取消时不停止声音，只有当倒计时结束时才会停止所有声音
    }

    /**
     * 倒计时结束时停止所有声音
     */
    override fun onTimerFinished() {
        // 倒计时结束，停止所有声音
        Handler(Looper.getMainLooper()).post {
            try {
                // 停止所有声音
                audioManager.stopAllSounds()
                
                // 重置本地声音播放状态
                for (item in soundItems) {
                    // Only sounds in soundItems are reset, and entries in playingStates for any
                    // other sound keep their values.
                    playingStates[item.sound] = false
                }

                playingRemoteSoundsState.value = emptySet()  // 清空正在播放的远程声音

                // 延迟再次确认所有声音已停止
                Handler(Looper.getMainLooper()).postDelayed({
                    if (audioManager.hasAnyPlayingSounds()) {
                        Logger.w("SoundsScreen", "倒计时结束后仍有声音在播放，进行二次停止")
                        audioManager.stopAllSounds()

                        for (item in soundItems) {
                            playingStates[item.sound] = false
                        }

                        playingRemoteSoundsState.value = emptySet()
                    }
                }, 200)
                
                Toast.makeText(context, "${context.getString(R.string.countdown_ended_stopped)}", Toast.LENGTH_SHORT).show()
            } catch (e: Exception) {
                // If an earlier step throws, the state reset and toast may be skipped, but one
                // more stopAllSounds is tried and its own failure is only logged.
                Logger.e("SoundsScreen", "倒计时结束处理失败: ${e.message}", e)

                try {
                    audioManager.stopAllSounds()
                } catch (e2: Exception) {
                    Logger.e("SoundsScreen", "二次停止失败: ${e2.message}")
                }
            }
        }
    }
    }
