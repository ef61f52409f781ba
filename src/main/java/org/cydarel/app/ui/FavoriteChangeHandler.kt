/*
 * Adapts a per-item Boolean callback into the screen's (sound, favorite) callback. The second
 * class first rewrites a shared set of favorite sounds and then forwards the change.
 */
package org.cydarel.app.ui

import org.cydarel.app.audio.AudioManager

/**
 * 处理 FavoriteScreen 的收藏状态改变
 */
internal class FavoriteChangeHandler(
    private val onFavoriteChange: (AudioManager.Sound, Boolean) -> Unit,
    private val item: SoundItem
) : (Boolean) -> Unit {
    override fun invoke(favorite: Boolean) {
        onFavoriteChange(item.sound, favorite)
    }
}

/**
 * 즐겨찾기 변경 Handler 클래스
 */
internal class FavoriteStateChangeHandler(
    private val favoriteSounds: androidx.compose.runtime.MutableState<Set<AudioManager.Sound>>,
    private val item: SoundItem,
    private val onFavoriteChange: (AudioManager.Sound, Boolean) -> Unit,
) : (Boolean) -> Unit {
    override fun invoke(favorite: Boolean) {
        // Works on a copy instead of mutating the old set in place, so the assignment hands the
        // state a new Set. Adding a sound that is already present, or removing one that is absent,
        // leaves the contents unchanged.
        favoriteSounds.value = favoriteSounds.value.toMutableSet().apply {
            if (favorite) {
                add(item.sound)
            } else {
                remove(item.sound)
            }
        }
        // The shared set is already updated when the callback runs.
        onFavoriteChange(item.sound, favorite)
    }
}
