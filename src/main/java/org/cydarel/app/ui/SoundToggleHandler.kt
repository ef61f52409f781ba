package org.cydarel.app.ui

import kotlinx.coroutines.launch
import org.cydarel.app.audio.AudioManager
import org.cydarel.app.utils.Logger

/**
 * 음악 아이템 클릭 핸들러 클래스
 */
internal class SoundToggleHandler(
    private val audioManager: AudioManager,
    private val playingStates: MutableMap<AudioManager.Sound, Boolean>,
    private val soundPlayingPreset: MutableMap<AudioManager.Sound, Int>,
    private val activePreset: Int,
    private val context: android.content.Context,
    private val scope: kotlinx.coroutines.CoroutineScope,
) : (AudioManager.Sound) -> Unit {
    override fun invoke(sound: AudioManager.Sound) {
        Logger.d("SoundsScreen", "DefaultCard onToggle: ${sound.name}")

        // 재생 상태 체크를 onToggle 시점에 수행
        val isCurrentlyPlaying = audioManager.isPlayingSound(sound)

        // Branches on the audio manager's live state, not playingStates, so a stale map entry
        // can't flip the toggle the wrong way.
        if (isCurrentlyPlaying) {
            // 재생 중이면 일시정지
            audioManager.pauseSound(sound)
            playingStates[sound] = false
            soundPlayingPreset.remove(sound) // 재생 종료 시 제거
        } else {
            // 재생 중이 아니면 재생 시작
            playingStates[sound] = true
            soundPlayingPreset[sound] = activePreset // 현재 프리셋 기록
            audioManager.playSound(context, sound)
            // 약간의 지연 후 재생 상태 확인
            scope.launch {
                kotlinx.coroutines.delay(200)
                // After 200 ms, the optimistic true set above is overwritten with the real state,
                // so it becomes false if playback never started.
                playingStates[sound] = audioManager.isPlayingSound(sound)
            }
        }
    }
}
