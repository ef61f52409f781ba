/*
 * Finds where the root of the view hosting a Compose node sits on screen and returns it as an
 * Offset, reusing one lazily created two-int buffer per thread.
 */
package app.haze;

import androidx.compose.ui.geometry.OffsetKt;
import androidx.compose.ui.node.CompositionLocalConsumerModifierNode;
import androidx.compose.ui.node.CompositionLocalConsumerModifierNodeKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

public abstract class ScreenLocation {
    public static final ThreadLocal<int[]> locationBuffer = new ThreadLocal<>();

    public static final long getWindowOffset(CompositionLocalConsumerModifierNode node) {
        int[] coordinates = locationBuffer.get();
        if (coordinates == null) {
            coordinates = new int[2];
            locationBuffer.set(coordinates);
        }
        // The position is that of the root view, not of the node itself. getLocationOnScreen
        // writes x to index 0 and y to index 1.
        CompositionLocalConsumerModifierNodeKt.currentValueOf(node, AndroidCompositionLocals_androidKt.getLocalView()).getRootView().getLocationOnScreen(coordinates);
        return OffsetKt.Offset(coordinates[0], coordinates[1]);
    }
}
