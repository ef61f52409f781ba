package org.cydarel.app.ui

import org.cydarel.app.audio.AudioManager

/**
 * 处理 FavoriteScreen 的收藏状态改变
 */
internal class FavoriteChangeHandler(
    private val onFavoriteChange: (AudioManager.Sound, Boolean) -> Unit,
    private val item: SoundItem
) : (Boolean) -> Unit {
    /**
     * Passes this item's sound to the callback and leaves playing state untouched.
     */
    override fun invoke(favorite: Boolean) {
        onFavoriteChange(item.sound, favorite)
    }
}
