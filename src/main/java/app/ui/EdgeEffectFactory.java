/*
 * Static helpers that create a named RenderNode, create an empty WindowInsets builder, and set a
 * node's bounds.
 */
package app.ui;

import android.graphics.RenderNode;
import android.view.WindowInsets;

public abstract class EdgeEffectFactory {
    public static RenderNode createRenderNode() {
        return new RenderNode("AndroidEdgeEffectOverscrollEffect");
    }

    public static WindowInsets.Builder createInsetsBuilder() {
        return new WindowInsets.Builder();
    }

    public static void setNodeSize(RenderNode node, int width, int height) {
        // Bounds are left, top, right, bottom, so a 100 by 40 size gives (0,0)-(100,40).
        node.setPosition(0, 0, width, height);
    }
}
