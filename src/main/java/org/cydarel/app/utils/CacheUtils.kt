/*
 * Measures and empties the app's internal and external cache folders. Both functions go through
 * cacheDirs, so a device without an external cache folder only has its internal one counted and
 * cleared.
 */
package org.cydarel.app.utils

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.IOException

/** The app's cache folders: internal, and external when there is one. */
private fun Context.cacheDirs(): List<File> = listOfNotNull(cacheDir, externalCacheDir)

/** Bytes held by the app's cache folders. */
fun Context.calculateCacheSize(): Long =
    cacheDirs().sumOf { dir -> dir.walkBottomUp().filter { it.isFile }.sumOf { it.length() } }

/** Empties the app's cache folders; throws when something could not be deleted. */
suspend fun Context.clearApplicationCache() = withContext(Dispatchers.IO) {
    for (dir in cacheDirs()) {
        // listFiles gives null for a folder that is missing or cannot be listed, and that folder
        // is skipped. Only the children are deleted, so the cache folders themselves stay. The
        // first child that fails to delete stops the loop, and later children are left as they
        // are.
        dir.listFiles()?.forEach { child ->
            if (!child.deleteRecursively()) throw IOException("Could not delete ${child.path}")
        }
    }
}
