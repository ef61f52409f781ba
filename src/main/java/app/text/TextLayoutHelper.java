/*
 * Static wrappers that start and build PrecomputedText parameter builders and set fallback line
 * spacing on a StaticLayout builder.
 */
package app.text;

import android.text.PrecomputedText;
import android.text.StaticLayout;
import android.text.TextPaint;

public abstract class TextLayoutHelper {
    public static PrecomputedText.Params.Builder newParamsBuilder(TextPaint paint) {
        return new PrecomputedText.Params.Builder(paint);
    }

    public static void buildParams(PrecomputedText.Params.Builder builder) {
        // The built Params is not returned, so callers get no result from this call.
        builder.build();
    }

    public static void applyFallbackLineSpacing(StaticLayout.Builder builder, boolean useFallbackSpacing) {
        builder.setUseLineSpacingFromFallbacks(useFallbackSpacing);
    }
}
