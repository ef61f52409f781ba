package org.cydarel.app.ui

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import org.cydarel.app.audio.AudioManager
import org.cydarel.app.preferences.PreferencesManager

// 辅助类 
class FavoritesSaveDisposable(
    private val context: android.content.Context,
    private val favoriteSounds: MutableState<List<AudioManager.Sound>>
) : DisposableEffectResult {
    override fun dispose() {
        // Only sound names are saved, as a set, so duplicate names collapse into one entry.
        PreferencesManager.saveRemoteFavorites(context, favoriteSounds.value.map { it.name }.toSet())
    }
}
