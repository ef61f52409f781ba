/*
 * Adapts a per-item boolean change into the shared favorite callback, passing the item's sound
 * with the new value.
 */
package org.cydarel.app.ui

import org.cydarel.app.audio.AudioManager

private class FavoriteChangeLambda(
    private val onFavoriteChange: (AudioManager.Sound, Boolean) -> Unit,
    private val item: SoundItem,
) : Function1<Boolean, Unit> {
    override operator fun invoke(newValue: Boolean) {
        onFavoriteChange(item.sound, newValue)
    }
}
