/*
 * Provides shared render helpers: a lazily built bitmap cache holding at most three entries, a
 * per-thread slot, and a render-effect capability check.
 */
package app.haze

import android.graphics.Bitmap
import android.os.Build
import android.util.LruCache
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.nativeCanvas

object HazeRenderSupport {

    val bitmapCache = lazy { LruCache<Int, Bitmap>(3) }
    val drawingState = ThreadLocal<Any?>()

    /**
     * Needs API 31 or newer and a hardware-accelerated canvas.
     */
    fun isRenderEffectSupported(scope: ContentDrawScope): Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && scope.drawContext.canvas.nativeCanvas.isHardwareAccelerated
}
