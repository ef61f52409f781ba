package org.cydarel.app.ui.components;

import X0.e_2;

import androidx.compose.runtime.Composer;

/**
 * Two recompose entry points of the recent play dialog share the same arguments. Variant 0 selects
 * the early one and any other value the late one.
 */
public final class RecentPlayContent implements e_2 {
    public final int variant;
    public final X0.a_2 first;
    public final X0.a_2 second;
    public final int changed;

    public RecentPlayContent(X0.a_2 first, X0.a_2 second, int changed, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = variant;
        Composer composer = (Composer) obj;
        // Unboxing happens before the switch, so a null obj2 fails for every variant.
        int intValue2 = ((Integer) obj2).intValue();
        switch (i) {
            case 0 ->  {
                X0.a_2 second = this.second;
                int changed = this.changed;
                return RecentPlayDialogKt.recomposeRecentPlayDialogEarly(first, second, changed, composer, intValue2);
            }
            default ->  {
                X0.a_2 second = this.second;
                int changed = this.changed;
                return RecentPlayDialogKt.recomposeRecentPlayDialogLate(first, second, changed, composer, intValue2);
            }
        }
    }
}
