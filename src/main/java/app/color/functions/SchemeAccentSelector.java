/*
 * Exposes one of thirty static MaterialDynamicColors methods, each taking only a DynamicScheme, as
 * a one-argument Kotlin function. The index given to the constructor is the object's only state.
 * On each call, invoke casts its argument to DynamicScheme, passes it to the method that index
 * picks, and returns the result unchanged. No MaterialDynamicColors instance is stored or passed,
 * so the scheme is the method's sole input.
 */
package app.color.functions;

import com.materialkolor.dynamiccolor.MaterialDynamicColors;
import com.materialkolor.scheme.DynamicScheme;
import kotlin.jvm.functions.Function1;

// Applies the static color accessor chosen by index to the given scheme.
public final class SchemeAccentSelector implements Function1 {
    /**
     * Indices 0 to 28 map one to one onto their cases; anything else, negative or from 29 up,
     * falls through to the default.
     */
    public final int index;

    public SchemeAccentSelector(int index) {
        this.index = index;
    }

    /**
     * The cast throws ClassCastException for any argument that is not a DynamicScheme.
     */
    @Override
    public Object invoke(Object o) {
        // Example: index 14 returns s(scheme), while index 100 matches no case and returns
        // h(scheme) through the default.
        switch (this.index) {
            case 0: return MaterialDynamicColors.Z1((DynamicScheme) o);
            case 1: return MaterialDynamicColors.j0((DynamicScheme) o);
            case 2: return MaterialDynamicColors.V((DynamicScheme) o);
            case 3: return MaterialDynamicColors.V0((DynamicScheme) o);
            case 4: return MaterialDynamicColors.Y0((DynamicScheme) o);
            case 5: return MaterialDynamicColors.r0((DynamicScheme) o);
            case 6: return MaterialDynamicColors.Y1((DynamicScheme) o);
            case 7: return MaterialDynamicColors.m((DynamicScheme) o);
            case 8: return MaterialDynamicColors.U0((DynamicScheme) o);
            case 9: return MaterialDynamicColors.u2((DynamicScheme) o);
            case 10: return MaterialDynamicColors.i((DynamicScheme) o);
            case 11: return MaterialDynamicColors.h1((DynamicScheme) o);
            case 12: return MaterialDynamicColors.v1((DynamicScheme) o);
            case 13: return MaterialDynamicColors.p1((DynamicScheme) o);
            case 14: return MaterialDynamicColors.s((DynamicScheme) o);
            case 15: return MaterialDynamicColors.d2((DynamicScheme) o);
            case 16: return MaterialDynamicColors.Q((DynamicScheme) o);
            case 17: return MaterialDynamicColors.X0((DynamicScheme) o);
            case 18: return MaterialDynamicColors.X1((DynamicScheme) o);
            case 19: return MaterialDynamicColors.z((DynamicScheme) o);
            case 20: return MaterialDynamicColors.f((DynamicScheme) o);
            case 21: return MaterialDynamicColors.w1((DynamicScheme) o);
            case 22: return MaterialDynamicColors.Y((DynamicScheme) o);
            case 23: return MaterialDynamicColors.q((DynamicScheme) o);
            case 24: return MaterialDynamicColors.y0((DynamicScheme) o);
            case 25: return MaterialDynamicColors.w2((DynamicScheme) o);
            case 26: return MaterialDynamicColors.h2((DynamicScheme) o);
            case 27: return MaterialDynamicColors.E((DynamicScheme) o);
            case 28: return MaterialDynamicColors.n1((DynamicScheme) o);
            default: return MaterialDynamicColors.h((DynamicScheme) o);
        }
    }

}
