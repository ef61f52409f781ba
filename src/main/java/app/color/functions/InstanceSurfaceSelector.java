/*
 * Packages a stored MaterialDynamicColors instance and an index as a one-argument Kotlin function
 * over DynamicScheme values. On each call, invoke casts its argument to DynamicScheme, forwards
 * the instance and the scheme to one of thirty static methods picked by the index, and returns
 * that method's result. Both fields are final, so each object keeps the same choice on every call.
 */
package app.color.functions;

import com.materialkolor.dynamiccolor.MaterialDynamicColors;
import com.materialkolor.scheme.DynamicScheme;
import kotlin.jvm.functions.Function1;

// Applies the color accessor chosen by index to the given scheme.
public final class InstanceSurfaceSelector implements Function1 {
    /**
     * Cases 0 to 28 each have their own method; any other value, negative or from 29 up, reaches
     * the default branch.
     */
    public final int index;
    public final MaterialDynamicColors colors;

    /**
     * Accepts any int unchecked, so an out-of-range index does not raise an error and instead
     * routes every call to the default method.
     */
    public InstanceSurfaceSelector(MaterialDynamicColors colors, int index) {
        this.index = index;
        this.colors = colors;
    }

    /**
     * A non-DynamicScheme argument fails the cast with ClassCastException inside whichever branch
     * is taken.
     */
    @Override
    public Object invoke(Object o) {
        // Example: index 9 returns k1(colors, scheme), while index 29 or -3 has no case and
        // returns R1(colors, scheme).
        switch (index) {
            case 0: return MaterialDynamicColors.F(this.colors, (DynamicScheme) o);
            case 1: return MaterialDynamicColors.f1(this.colors, (DynamicScheme) o);
            case 2: return MaterialDynamicColors.q0(this.colors, (DynamicScheme) o);
            case 3: return MaterialDynamicColors.D0(this.colors, (DynamicScheme) o);
            case 4: return MaterialDynamicColors.t2(this.colors, (DynamicScheme) o);
            case 5: return MaterialDynamicColors.v2(this.colors, (DynamicScheme) o);
            case 6: return MaterialDynamicColors.N(this.colors, (DynamicScheme) o);
            case 7: return MaterialDynamicColors.z1(this.colors, (DynamicScheme) o);
            case 8: return MaterialDynamicColors.r(this.colors, (DynamicScheme) o);
            case 9: return MaterialDynamicColors.k1(this.colors, (DynamicScheme) o);
            case 10: return MaterialDynamicColors.f0(this.colors, (DynamicScheme) o);
            case 11: return MaterialDynamicColors.o(this.colors, (DynamicScheme) o);
            case 12: return MaterialDynamicColors.N1(this.colors, (DynamicScheme) o);
            case 13: return MaterialDynamicColors.C0(this.colors, (DynamicScheme) o);
            case 14: return MaterialDynamicColors.K(this.colors, (DynamicScheme) o);
            case 15: return MaterialDynamicColors.E1(this.colors, (DynamicScheme) o);
            case 16: return MaterialDynamicColors.R(this.colors, (DynamicScheme) o);
            case 17: return MaterialDynamicColors.y(this.colors, (DynamicScheme) o);
            case 18: return MaterialDynamicColors.k0(this.colors, (DynamicScheme) o);
            case 19: return MaterialDynamicColors.c(this.colors, (DynamicScheme) o);
            case 20: return MaterialDynamicColors.S0(this.colors, (DynamicScheme) o);
            case 21: return MaterialDynamicColors.V1(this.colors, (DynamicScheme) o);
            case 22: return MaterialDynamicColors.x1(this.colors, (DynamicScheme) o);
            case 23: return MaterialDynamicColors.H0(this.colors, (DynamicScheme) o);
            case 24: return MaterialDynamicColors.M(this.colors, (DynamicScheme) o);
            case 25: return MaterialDynamicColors.p2(this.colors, (DynamicScheme) o);
            case 26: return MaterialDynamicColors.a0(this.colors, (DynamicScheme) o);
            case 27: return MaterialDynamicColors.d1(this.colors, (DynamicScheme) o);
            case 28: return MaterialDynamicColors.r2(this.colors, (DynamicScheme) o);
            // Uses the field as colors without this, which names the same final field, so this
            // call receives the same instance as the other branches.
            default: return MaterialDynamicColors.R1(colors, (DynamicScheme) o);
        }
    }

}
