/*
 * Wraps a choice among thirty static MaterialDynamicColors methods that take a DynamicScheme as a
 * one-argument Kotlin function. The constructor fixes the index, which is the only field. Every
 * call to invoke casts its argument to DynamicScheme, hands it to the method selected by that
 * index, and returns that method's result as is. Because the index is final, repeated calls on one
 * object always reach the same method.
 */
package app.color.functions;

import com.materialkolor.dynamiccolor.MaterialDynamicColors;
import com.materialkolor.scheme.DynamicScheme;
import kotlin.jvm.functions.Function1;

// Applies the static color accessor chosen by index to the given scheme.
public final class SchemeColorSelector implements Function1 {
    /**
     * Values 0 to 28 each select a dedicated case; negative values and values of 29 or more all
     * land on the default.
     */
    public final int index;

    public SchemeColorSelector(int index) {
        this.index = index;
    }

    /**
     * An argument that is not a DynamicScheme makes the cast throw ClassCastException before the
     * selected method is called.
     */
    @Override
    public Object invoke(Object o) {
        // Example: index 10 returns a(scheme), and index -7 or 30 has no case of its own, so it
        // returns i0(scheme).
        switch (this.index) {
            case 0: return MaterialDynamicColors.a1((DynamicScheme) o);
            case 1: return MaterialDynamicColors.n2((DynamicScheme) o);
            case 2: return MaterialDynamicColors.E0((DynamicScheme) o);
            case 3: return MaterialDynamicColors.d0((DynamicScheme) o);
            case 4: return MaterialDynamicColors.m0((DynamicScheme) o);
            case 5: return MaterialDynamicColors.w((DynamicScheme) o);
            case 6: return MaterialDynamicColors.y2((DynamicScheme) o);
            case 7: return MaterialDynamicColors.Q1((DynamicScheme) o);
            case 8: return MaterialDynamicColors.a2((DynamicScheme) o);
            case 9: return MaterialDynamicColors.q2((DynamicScheme) o);
            case 10: return MaterialDynamicColors.a((DynamicScheme) o);
            case 11: return MaterialDynamicColors.X((DynamicScheme) o);
            case 12: return MaterialDynamicColors.L1((DynamicScheme) o);
            case 13: return MaterialDynamicColors.P1((DynamicScheme) o);
            case 14: return MaterialDynamicColors.g0((DynamicScheme) o);
            case 15: return MaterialDynamicColors.x((DynamicScheme) o);
            case 16: return MaterialDynamicColors.I0((DynamicScheme) o);
            case 17: return MaterialDynamicColors.C1((DynamicScheme) o);
            case 18: return MaterialDynamicColors.p((DynamicScheme) o);
            case 19: return MaterialDynamicColors.l2((DynamicScheme) o);
            case 20: return MaterialDynamicColors.m1((DynamicScheme) o);
            case 21: return MaterialDynamicColors.Z((DynamicScheme) o);
            case 22: return MaterialDynamicColors.c1((DynamicScheme) o);
            case 23: return MaterialDynamicColors.o1((DynamicScheme) o);
            case 24: return MaterialDynamicColors.L0((DynamicScheme) o);
            case 25: return MaterialDynamicColors.T1((DynamicScheme) o);
            case 26: return MaterialDynamicColors.s2((DynamicScheme) o);
            case 27: return MaterialDynamicColors.K1((DynamicScheme) o);
            case 28: return MaterialDynamicColors.W((DynamicScheme) o);
            default: return MaterialDynamicColors.i0((DynamicScheme) o);
        }
    }

}
