/*
 * Suspend block that refreshes one sound's Compose cached flag from the cache manager.
 */
package org.cydarel.app.ui

/**
 * 캐시 상태 업데이트 suspend 함수 클래스
 */
internal class CachedStateUpdater(
    private val downloadProgress: Float?,
    private val cacheManager: org.cydarel.app.audio.AudioCacheManager,
    private val sound: org.cydarel.app.audio.model.SoundMetadata,
    private val isCached: androidx.compose.runtime.MutableState<Boolean>,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        // 다운로드 완료 후 캐시 상태 확인
        if (downloadProgress == null || downloadProgress >= 1.0f) {
            // Null progress or any value of 1.0 and up passes the check, while 0.5 leaves the flag
            // as is; true means a cached file was found.
            isCached.value = cacheManager.getCachedFile(sound.id) != null
        }
    }
}
