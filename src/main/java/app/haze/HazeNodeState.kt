/*
 * Holds the per-node data HazeEffectNode reads and writes: the layer, a drawing flag, and a window
 * position that starts unspecified.
 */
package app.haze

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.layer.GraphicsLayer

class HazeNodeState {
    var layer: GraphicsLayer? = null
    var isDrawing: Boolean = false
    val position: MutableState<Offset> = mutableStateOf(value=Offset.Unspecified)
}
