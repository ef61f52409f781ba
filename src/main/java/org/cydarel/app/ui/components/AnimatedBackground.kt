/*
 * Shows the selected drawable resource as a full-size, center-cropped image at 20% opacity.
 * Nothing is drawn when the selection is None, has no resource id, or fails isResourceValid.
 * AndroidView builds the ImageView once, and its update step decodes and sets the image.
 */
package org.cydarel.app.ui.components

import android.content.Context
import android.graphics.ImageDecoder
import android.graphics.drawable.AnimatedImageDrawable
import android.os.Build
import android.widget.ImageView
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import org.cydarel.app.ui.BackgroundSelection

@Composable
fun AnimatedBackground(
    selection: BackgroundSelection,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    // The null check on resourceId here is what the later !! assertions rely on.
    if (selection == BackgroundSelection.None || selection.resourceId == null || !selection.isResourceValid(context)) {
        return
    }
    AndroidView(
        factory = { viewContext -> createBackgroundView(viewContext) },
        modifier = modifier
            .fillMaxSize()
            .graphicsLayer { applyBackgroundAlpha(this) },
        update = { view -> applyBackgroundImage(context, selection, view) }
    )
}

private fun applyBackgroundAlpha(scope: GraphicsLayerScope) {
    // The alpha applies to the whole layer, so the image blends over whatever lies beneath.
    scope.alpha = 0.2f
}

private fun createBackgroundView(context: Context): ImageView {
    return ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
}

private fun applyBackgroundImage(
    context: Context,
    selection: BackgroundSelection,
    view: ImageView
) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        val source = ImageDecoder.createSource(context.resources, selection.resourceId!!)
        val drawable = ImageDecoder.decodeDrawable(source)
        // Only animated results are looped and started; static drawables are set unchanged.
        if (drawable is AnimatedImageDrawable) {
            drawable.repeatCount = AnimatedImageDrawable.REPEAT_INFINITE
            drawable.start()
        }
        view.setImageDrawable(drawable)
    } else {
        // ImageDecoder needs API 28, so older devices load the resource directly without starting
        // any animation.
        view.setImageResource(selection.resourceId!!)
    }
}
