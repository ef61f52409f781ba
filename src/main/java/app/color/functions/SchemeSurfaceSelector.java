/*
 * Presents one of thirty static MaterialDynamicColors methods that accept a DynamicScheme as a
 * one-argument Kotlin function. The object holds only the final index set by the constructor. Each
 * invoke call casts its argument to DynamicScheme, passes it to the method that index selects, and
 * returns whatever that method gives back. No other state exists, so calls do not depend on one
 * another and may come in any order.
 */
package app.color.functions;

import com.materialkolor.dynamiccolor.MaterialDynamicColors;
import com.materialkolor.scheme.DynamicScheme;
import kotlin.jvm.functions.Function1;

// Applies the static color accessor chosen by index to the given scheme.
public final class SchemeSurfaceSelector implements Function1 {
    /**
     * Only 0 to 28 have individual cases; every other int, including negatives, is routed to the
     * default method.
     */
    public final int index;

    public SchemeSurfaceSelector(int index) {
        this.index = index;
    }

    /**
     * Casting an argument that is not a DynamicScheme throws ClassCastException inside the chosen
     * branch.
     */
    @Override
    public Object invoke(Object o) {
        // Example: index 7 returns u(scheme), while index 29 or -1 matches nothing and returns
        // G(scheme) from the default.
        switch (this.index) {
            case 0: return MaterialDynamicColors.B1((DynamicScheme) o);
            case 1: return MaterialDynamicColors.J((DynamicScheme) o);
            case 2: return MaterialDynamicColors.y1((DynamicScheme) o);
            case 3: return MaterialDynamicColors.Q0((DynamicScheme) o);
            case 4: return MaterialDynamicColors.p0((DynamicScheme) o);
            case 5: return MaterialDynamicColors.M0((DynamicScheme) o);
            case 6: return MaterialDynamicColors.I1((DynamicScheme) o);
            case 7: return MaterialDynamicColors.u((DynamicScheme) o);
            case 8: return MaterialDynamicColors.f2((DynamicScheme) o);
            case 9: return MaterialDynamicColors.O0((DynamicScheme) o);
            case 10: return MaterialDynamicColors.J0((DynamicScheme) o);
            case 11: return MaterialDynamicColors.D1((DynamicScheme) o);
            case 12: return MaterialDynamicColors.C((DynamicScheme) o);
            case 13: return MaterialDynamicColors.S1((DynamicScheme) o);
            case 14: return MaterialDynamicColors.O((DynamicScheme) o);
            case 15: return MaterialDynamicColors.e0((DynamicScheme) o);
            case 16: return MaterialDynamicColors.U1((DynamicScheme) o);
            case 17: return MaterialDynamicColors.H1((DynamicScheme) o);
            case 18: return MaterialDynamicColors.N0((DynamicScheme) o);
            case 19: return MaterialDynamicColors.l0((DynamicScheme) o);
            case 20: return MaterialDynamicColors.M1((DynamicScheme) o);
            case 21: return MaterialDynamicColors.O1((DynamicScheme) o);
            case 22: return MaterialDynamicColors.D((DynamicScheme) o);
            case 23: return MaterialDynamicColors.F0((DynamicScheme) o);
            case 24: return MaterialDynamicColors.H((DynamicScheme) o);
            case 25: return MaterialDynamicColors.v0((DynamicScheme) o);
            case 26: return MaterialDynamicColors.S((DynamicScheme) o);
            case 27: return MaterialDynamicColors.h0((DynamicScheme) o);
            case 28: return MaterialDynamicColors.B((DynamicScheme) o);
            default: return MaterialDynamicColors.G((DynamicScheme) o);
        }
    }

}
