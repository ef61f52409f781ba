/*
 * Saves the favourite sounds when its Compose effect is disposed.
 */
package org.cydarel.app.ui

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import org.cydarel.app.audio.AudioManager
import org.cydarel.app.preferences.PreferencesManager

// 辅助类 
class FavoritesSaveDisposable(
    private val context: android.content.Context,
    private val favoriteSounds: MutableState<Set<AudioManager.Sound>>
) : DisposableEffectResult {
    /**
     * The state's value is read only at disposal, so the latest set is saved, not the set present
     * at construction.
     */
    override fun dispose() {
        // Saved by sound name, with the built-in favourites.
        PreferencesManager.saveFavorites(context, favoriteSounds.value)
    }
}
