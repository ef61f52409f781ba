/*
 * Fills the draw scope with a color, then draws a graphics layer that is clipped to the scope's
 * bounds, scaled by scale, and shifted by the gap between offset and the effect's position. Two
 * nested save/restore pairs undo the clip and the scale in try/finally blocks. They also put back
 * the draw context's size, so the caller's canvas state returns even if drawing throws.
 */
package app.haze

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.isFinite
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.graphics.layer.drawLayer

class HazeLayerRecorder(
    val color: Color,
    val scale: Float,
    val offset: Offset,
    val state: HazeEffect,
    val layer: GraphicsLayer,
) : Function1<DrawScope, Unit> {

    override fun invoke(drawScope: DrawScope) {
        drawScope.drawRect(color)

        val w = drawScope.size.width
        val h = drawScope.size.height
        val intersect = ClipOp.Intersect
        val context = drawScope.drawContext
        val prevSize = context.size
        context.canvas.save()
        try {
            context.transform.clipRect(0.0f, 0.0f, w, h, intersect)

            val zeroOffset = Offset.Zero
            val sizeWhileScaled = context.size
            context.canvas.save()
            try {
                context.transform.scale(scale, scale, zeroOffset)

                // For example, an offset of (100,50) minus a position of (40,20) shifts the layer
                // by (60,30). The shift is applied after scaling, so it is in scaled units. A zero
                // or non-finite difference, such as an unspecified position, skips translation.
                val diff = offset - state.position
                if (diff.isFinite && diff != Offset.Zero) {
                    val dx = diff.x
                    val dy = diff.y
                    drawScope.drawContext.transform.translate(left = dx, top = dy)
                    try {
                        drawScope.drawLayer(layer)
                    } finally {
                        // The translation is undone explicitly in finally rather than with a
                        // further save.
                        drawScope.drawContext.transform.translate(left = -dx, top = -dy)
                    }
                } else {
                    drawScope.drawLayer(layer)
                }
            } finally {
                context.canvas.restore()
                // Size is restored next to the canvas, because canvas restore covers only the
                // matrix and clip.
                context.size = sizeWhileScaled
            }
        } finally {
            context.canvas.restore()
            context.size = prevSize
        }
    }
}
