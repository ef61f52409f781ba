/*
 * Builds the title-menu items for a remote sound card: pin, favorite and, only while the sound is
 * cached, clear cache. Pin and favorite changes go out through the caller's callbacks. The menu
 * closes when false is written to the shared showTitleMenu state. The shared isCached state
 * decides whether pinning is allowed and whether the clear item appears. The cache-clear coroutine
 * sets isCached to false once the file is gone, so the clear item drops out on the next
 * recomposition.
 */
package org.cydarel.app.ui.starsky

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.cydarel.app.R
import org.cydarel.app.audio.AudioCacheManager
import org.cydarel.app.audio.model.SoundMetadata
import org.cydarel.app.utils.ToastUtils

@Composable
internal fun RemoteSoundCardMenuContent(
    sound: SoundMetadata,
    isFavorite: Boolean,
    onFavoriteChange: (Boolean) -> Unit,
    isPinned: Boolean,
    onPinnedChange: (Boolean) -> Unit,
    isCached: MutableState<Boolean>,
    cacheManager: AudioCacheManager,
    showTitleMenu: MutableState<Boolean>,
    context: Context,
    scope: CoroutineScope
): @Composable ColumnScope.() -> Unit = {
    // Pin item
    DropdownMenuItem(
        text = {
            RemoteSoundCardPinRow(isPinned, context)
        },
        onClick = {
            val canPin = isPinned || isCached.value
            if (!canPin) {
                // Pinning needs a cached copy, but unpinning is always allowed, so an already
                // pinned sound passes even when it is not cached; in this branch the menu stays
                // open.
                Toast.makeText(context, context.getString(R.string.must_download_before_pin), Toast.LENGTH_SHORT).show()
            } else {
                onPinnedChange(!isPinned)
                showTitleMenu.value = false
                // isPinned still holds the value from before the toggle, so false here means the
                // sound was just pinned and the pinned message is chosen.
                val toastMsg = if (!isPinned) context.getString(R.string.pinned_success) else context.getString(R.string.unpinned_success)
                ToastUtils.showToast(context, toastMsg)
            }
        }
    )
    // Favorite item
    DropdownMenuItem(
        text = {
            RemoteSoundCardFavoriteRow(isFavorite, context)
        },
        onClick = {
            onFavoriteChange(!isFavorite)
            showTitleMenu.value = false
            val toastMsg = if (!isFavorite) context.getString(R.string.favorited_success) else context.getString(R.string.unfavorited_success)
            ToastUtils.showToast(context, toastMsg)
        }
    )
    // Cache clear item
    if (isCached.value) {
        // Reading isCached.value in composition means this item appears or disappears as the
        // shared state changes.
        DropdownMenuItem(
            text = {
                RemoteSoundCardDeleteRow(context)
            },
            onClick = {
                launchCacheClear(scope, cacheManager, sound, context, isCached, showTitleMenu)
            }
        )
    }
}

private fun launchCacheClear(
    scope: CoroutineScope,
    cacheManager: AudioCacheManager,
    sound: SoundMetadata,
    context: Context,
    isCached: MutableState<Boolean>,
    showTitleMenu: MutableState<Boolean>
) {
    scope.launch {
        try {
            cacheManager.deleteCache(sound.id)
            // Only report success once the cached file is really gone
            val stillCached = cacheManager.getCachedFile(sound.id) != null
            // If a file is still found, isCached stays true and no toast is shown; only the menu
            // closes.
            if (!stillCached) {
                isCached.value = false
                Toast.makeText(context, context.getString(R.string.cache_cleared_success), Toast.LENGTH_SHORT).show()
            }
        } catch (e: Exception) {
            // A null exception message becomes an empty string in the formatted failure text.
            Toast.makeText(context, context.getString(R.string.cache_clear_failed, e.message ?: ""), Toast.LENGTH_SHORT).show()
        }
        // Runs after both the success check and the catch, so the menu closes whatever the
        // outcome.
        showTitleMenu.value = false
    }
}
