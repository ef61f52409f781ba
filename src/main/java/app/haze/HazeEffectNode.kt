/*
 * Draws its content either through a reused graphics layer, when render effects are supported, or
 * directly. It also writes its window position into a HazeNodeState. The state must be assigned
 * before the node draws, detaches or is positioned, because all three paths read it. The layer is
 * created lazily, replaced if it has been released, and released on detach.
 */
package app.haze

import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.layer.drawLayer
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.node.CompositionLocalConsumerModifierNode
import androidx.compose.ui.node.DrawModifierNode
import androidx.compose.ui.node.GlobalPositionAwareModifierNode
import androidx.compose.ui.node.currentValueOf
import androidx.compose.ui.platform.LocalGraphicsContext

class HazeEffectNode : Modifier.Node(), CompositionLocalConsumerModifierNode, GlobalPositionAwareModifierNode, DrawModifierNode {

    lateinit var state: HazeNodeState

    /**
     * Returning false opts out of automatic invalidation, so changes to what this node draws must
     * invalidate it explicitly.
     */
    override val shouldAutoInvalidate: Boolean get() = false

    override fun ContentDrawScope.draw() {
        // isDrawing is set for the span of draw, but it is reset only after normal completion.
        state.isDrawing = true

        if (HazeRenderSupport.isRenderEffectSupported(scope = this)) {
            val graphicsContext = this@HazeEffectNode.currentValueOf(LocalGraphicsContext)

            // A stored layer that reports isReleased is treated as absent. A replacement is
            // created and stored back, so later frames reuse it.
            var existingLayer = state.layer
            val layer = if (existingLayer != null) {
                if (existingLayer.isReleased) {
                    existingLayer = null
                }
                existingLayer ?: graphicsContext.createGraphicsLayer().also { state.layer = it }
            } else {
                graphicsContext.createGraphicsLayer().also { state.layer = it }
            }

            // The content is recorded into the layer first and the layer is then drawn, so
            // state.layer keeps this frame's recording.
            layer.record { this@draw.drawContent() }
            drawLayer(layer)
        } else {
            drawContent()
        }

        state.isDrawing = false
    }

    override fun onDetach() {
        super.onDetach()

        state.layer?.let {
            // After release the field is cleared, so a re-attached node creates a fresh layer.
            currentValueOf(LocalGraphicsContext).releaseGraphicsLayer(it)
        }
        state.layer = null
    }

    override fun onGloballyPositioned(coordinates: LayoutCoordinates) {
        // Combines positionInWindow with the offset from ScreenLocation.getWindowOffset. Writing
        // through MutableState lets snapshot readers see each new position.
        state.position.value = coordinates.positionInWindow() + Offset(ScreenLocation.getWindowOffset(this))
    }
}
