/*
 * Clears the app cache from a coroutine and reports the outcome through callbacks and toasts. On
 * success it sets the size to zero and shows a confirmation; on any exception it shows the error
 * message instead.
 */
package org.cydarel.app.ui.settings

import android.content.Context
import android.widget.Toast
import org.cydarel.app.R
import org.cydarel.app.utils.calculateCacheSize
import org.cydarel.app.utils.clearApplicationCache

internal suspend fun ClearCacheAuto(
    context: Context,
    onCacheSizeChange: (Long) -> Unit,
    onIsClearingCacheChange: (Boolean) -> Unit,
) {
    try {
        context.clearApplicationCache()

        onCacheSizeChange(0L)
        Toast.makeText(context, context.getString(R.string.cache_auto_cleared), Toast.LENGTH_SHORT).show()
    } catch (e: Exception) {
        val errorMessage = e.message ?: ""
        Toast.makeText(
            context,
            context.getString(R.string.auto_clear_failed, errorMessage),
            Toast.LENGTH_SHORT
        ).show()
    } finally {
        // Always reset the clearing flag and refresh the displayed cache size.
        onIsClearingCacheChange(false)
        // Runs after both outcomes, so the zero reported on success is replaced by a fresh
        // measurement of what remains.
        onCacheSizeChange(context.calculateCacheSize())
    }
}
