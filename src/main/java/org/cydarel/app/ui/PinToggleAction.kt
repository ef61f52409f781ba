/*
 * Handles a pin switch for a remote sound while keeping at most three pinned ids. The set is
 * written to Compose state and persisted on every unpin and every successful pin, and each outcome
 * shows a toast.
 */
package org.cydarel.app.ui

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import org.cydarel.app.R
import org.cydarel.app.audio.model.SoundMetadata
import org.cydarel.app.preferences.PreferencesManager
import org.cydarel.app.utils.ToastUtils

internal class PinToggleAction(
    private val context: Context,
    private val sound: SoundMetadata,
    private val remotePinned: MutableState<Set<String>>,
) : Function1<Boolean, Unit> {
    override operator fun invoke(newValue: Boolean) {
        val currentPins = remotePinned.value.toMutableSet()
        if (newValue) {
            // The size is checked before adding, so with three pins held even re-pinning one of
            // them is refused. For example, pins {a, b, c} with sound a give the limit toast and
            // no change.
            if (currentPins.size >= 3) {
                Toast
                    .makeText(
                        context,
                        context.getString(R.string.max_3_sounds_limit),
                        Toast.LENGTH_SHORT,
                    ).show()
            } else {
                currentPins.add(sound.id)
                remotePinned.value = currentPins
                PreferencesManager.saveRemotePinned(context, currentPins)
                ToastUtils.showToast(context, context.getString(R.string.pinned_success))
            }
        } else {
            // Unpinning never meets the limit and always saves, even if the id was not pinned.
            currentPins.remove(sound.id)
            remotePinned.value = currentPins
            PreferencesManager.saveRemotePinned(context, currentPins)
            ToastUtils.showToast(context, context.getString(R.string.unpinned_success))
        }
    }
}
