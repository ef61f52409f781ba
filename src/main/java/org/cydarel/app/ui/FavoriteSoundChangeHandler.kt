/*
 * On a boolean event, copies the favorites set, adds or removes this item's sound, and writes the
 * new set back so observers see a changed value. It then reports the sound and flag to the
 * callback.
 */
package org.cydarel.app.ui

import androidx.compose.runtime.MutableState
import org.cydarel.app.audio.AudioManager

private class FavoriteSoundChangeHandler(
    private val favoriteSounds: MutableState<Set<AudioManager.Sound>>,
    private val item: SoundItem,
    private val onFavoriteChange: (AudioManager.Sound, Boolean) -> Unit
) : (Boolean) -> Unit {
    override fun invoke(isFavorite: Boolean) {
        val newFavorites = favoriteSounds.value.toMutableSet()
        val sound = item.sound
        if (isFavorite) newFavorites.add(sound) else newFavorites.remove(sound)
        favoriteSounds.value = newFavorites
        onFavoriteChange(item.sound, isFavorite)
    }
}
