/*
 * Handles a favorite switch for a remote sound. It adds or removes the sound's id, publishes the
 * new set to Compose state, persists it and confirms with a toast.
 */
package org.cydarel.app.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import org.cydarel.app.R
import org.cydarel.app.audio.model.SoundMetadata
import org.cydarel.app.preferences.PreferencesManager
import org.cydarel.app.utils.ToastUtils

internal class FavoriteToggleAction(
    private val sound: SoundMetadata,
    private val context: Context,
    private val remoteFavorites: MutableState<Set<String>>,
) : Function1<Boolean, Unit> {
    override operator fun invoke(newValue: Boolean) {
        // Working on a copy gives the state a new set instance on assignment, so the change is
        // observed. Adding an id already present or removing an absent one leaves the contents
        // unchanged.
        val currentFavorites = remoteFavorites.value.toMutableSet()
        if (newValue) {
            currentFavorites.add(sound.id)
            ToastUtils.showToast(context, context.getString(R.string.favorited_success))
        } else {
            currentFavorites.remove(sound.id)
            ToastUtils.showToast(context, context.getString(R.string.unfavorited_success))
        }
        remoteFavorites.value = currentFavorites
        PreferencesManager.saveRemoteFavorites(context, currentFavorites)
    }
}
