/*
 * Wraps a MaterialDynamicColors instance and an index as a one-argument Kotlin function that
 * applies one of two static methods to a DynamicScheme argument.
 */
package app.color.functions;

import com.materialkolor.dynamiccolor.MaterialDynamicColors;
import com.materialkolor.scheme.DynamicScheme;
import kotlin.jvm.functions.Function1;

// Applies one of two color accessors, chosen by index, to the given scheme.
public final class InstanceFallbackSelector implements Function1 {
    public final int index;
    public final MaterialDynamicColors colors;

    public InstanceFallbackSelector(MaterialDynamicColors colors, int index) {
        this.index = index;
        this.colors = colors;
    }

    @Override
    public Object invoke(Object o) {
        // Only index 0 selects G0; every other value, whether negative or larger, selects m2.
        switch (this.index) {
            case 0:
                return MaterialDynamicColors.G0(this.colors, (DynamicScheme) o);
            default:
                return MaterialDynamicColors.m2(this.colors, (DynamicScheme) o);
        }
    }

}
