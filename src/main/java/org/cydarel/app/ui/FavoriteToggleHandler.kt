/*
 * Adds or removes one item's sound in a shared favorites set, then reports the change through a
 * callback.
 */
package org.cydarel.app.ui

import androidx.compose.runtime.MutableState
import org.cydarel.app.audio.AudioManager

internal class FavoriteToggleHandler(
    private val favoriteSounds: MutableState<Set<AudioManager.Sound>>,
    private val item: SoundItem,
    private val onFavoriteChange: (AudioManager.Sound, Boolean) -> Unit,
) : (Boolean) -> Unit {
    override fun invoke(favorite: Boolean) {
        // The set is copied and the copy is assigned, so observers see a new value instead of an
        // in-place mutation. Adding a sound already present or removing one that is absent changes
        // nothing, but the callback still fires.
        favoriteSounds.value = favoriteSounds.value.toMutableSet().apply {
            if (favorite) add(item.sound) else remove(item.sound)
        }
        onFavoriteChange(item.sound, favorite)
    }
}
