/*
 * Turns one fixed choice among twenty-nine static MaterialDynamicColors methods into a
 * one-argument Kotlin function. The constructor stores a MaterialDynamicColors instance and an
 * integer index. Each later invoke call casts its argument to DynamicScheme, passes the stored
 * instance and that scheme to the method the index picks, and returns that method's result
 * unchanged. Both fields are final and set once, so a given object sends every call to the same
 * method and keeps no other state between calls.
 */
package app.color.functions;

import com.materialkolor.dynamiccolor.MaterialDynamicColors;
import com.materialkolor.scheme.DynamicScheme;
import kotlin.jvm.functions.Function1;

// Applies the color accessor chosen by index to the given scheme.
public final class InstanceColorSelector implements Function1 {
    /**
     * Passed as the first argument to whichever method is selected; being final, it stays the same
     * for the life of the object.
     */
    public final MaterialDynamicColors colors;
    /**
     * Picks the branch in invoke: values 0 to 27 each reach their own case, and every other value,
     * including negatives and 28 or more, reaches the default branch.
     */
    public final int index;

    /**
     * Stores both arguments with no range check, so an out-of-range index is accepted here and
     * only changes which method invoke calls.
     */
    public InstanceColorSelector(MaterialDynamicColors colors, int index) {
        this.index = index;
        this.colors = colors;
    }

    /**
     * Kotlin Function1 entry point. An argument that is not a DynamicScheme fails the cast with
     * ClassCastException before the selected method runs.
     */
    @Override
    public Object invoke(Object o) {
        // Example: index 5 matches case 5 and returns e(colors, scheme), while index 40 or -1
        // matches no case and returns W0(colors, scheme).
        switch (index) {
            case 0:
                return MaterialDynamicColors.d(this.colors, (DynamicScheme) o);
            case 1:
                return MaterialDynamicColors.T0(this.colors, (DynamicScheme) o);
            case 2:
                return MaterialDynamicColors.j2(this.colors, (DynamicScheme) o);
            case 3:
                return MaterialDynamicColors.b1(this.colors, (DynamicScheme) o);
            case 4:
                return MaterialDynamicColors.x0(this.colors, (DynamicScheme) o);
            case 5:
                return MaterialDynamicColors.e(this.colors, (DynamicScheme) o);
            case 6:
                return MaterialDynamicColors.P0(this.colors, (DynamicScheme) o);
            case 7:
                return MaterialDynamicColors.T(this.colors, (DynamicScheme) o);
            case 8:
                return MaterialDynamicColors.k2(this.colors, (DynamicScheme) o);
            case 9:
                return MaterialDynamicColors.Z0(this.colors, (DynamicScheme) o);
            case 10:
                return MaterialDynamicColors.z0(this.colors, (DynamicScheme) o);
            case 11:
                return MaterialDynamicColors.g1(this.colors, (DynamicScheme) o);
            case 12:
                return MaterialDynamicColors.l(this.colors, (DynamicScheme) o);
            case 13:
                return MaterialDynamicColors.I(this.colors, (DynamicScheme) o);
            case 14:
                return MaterialDynamicColors.b2(this.colors, (DynamicScheme) o);
            case 15:
                return MaterialDynamicColors.c0(this.colors, (DynamicScheme) o);
            case 16:
                return MaterialDynamicColors.b0(this.colors, (DynamicScheme) o);
            case 17:
                return MaterialDynamicColors.o0(this.colors, (DynamicScheme) o);
            case 18:
                return MaterialDynamicColors.L(this.colors, (DynamicScheme) o);
            case 19:
                return MaterialDynamicColors.U(this.colors, (DynamicScheme) o);
            case 20:
                return MaterialDynamicColors.g(this.colors, (DynamicScheme) o);
            case 21:
                return MaterialDynamicColors.n0(this.colors, (DynamicScheme) o);
            case 22:
                return MaterialDynamicColors.j1(this.colors, (DynamicScheme) o);
            case 23:
                return MaterialDynamicColors.j(this.colors, (DynamicScheme) o);
            case 24:
                return MaterialDynamicColors.u0(this.colors, (DynamicScheme) o);
            case 25:
                return MaterialDynamicColors.c2(this.colors, (DynamicScheme) o);
            case 26:
                return MaterialDynamicColors.e2(this.colors, (DynamicScheme) o);
            case 27:
                return MaterialDynamicColors.v(this.colors, (DynamicScheme) o);
            // This catch-all covers every index without its own case, so invoke returns a result
            // for any int rather than failing on an unknown index.
            default:
                return MaterialDynamicColors.W0(this.colors, (DynamicScheme) o);
        }
    }
}
