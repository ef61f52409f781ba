/*
 * Captures an activity's window with PixelCopy into an ARGB_8888 bitmap the size of its decor
 * view, and saves a bitmap as a PNG file, creating parent folders and printing the path, size and
 * byte count.
 */
package org.cydarel.app

import android.app.Activity
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import java.io.File

object Screenshots {
    fun capture(activity: Activity): Bitmap {
        val decor = activity.window.decorView
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        var result = -1
        PixelCopy.request(activity.window, bitmap, { result = it }, Handler(Looper.getMainLooper()))
        // The copy reports back through a handler on the main looper; idling that looper runs the
        // callback, otherwise result would still be -1 at the check.
        org.robolectric.Shadows.shadowOf(Looper.getMainLooper()).idle()
        check(result == PixelCopy.SUCCESS) { "PixelCopy failed: $result" }
        return bitmap
    }

    fun save(bitmap: Bitmap, path: String): File {
        val f = File(path)
        f.absoluteFile.parentFile.mkdirs()
        f.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: ${f.absolutePath} (${bitmap.width}x${bitmap.height}, ${f.length()} bytes)")
        return f
    }
}
