/*
 * Re-runs RecentPlayDialog with its two stored callbacks and the Composer it is given, setting bit
 * 0 of changed before updateChangedFlags. Both branches make the same call, so variant does not
 * change the result.
 */
package org.cydarel.app.ui.components;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

public final class RecentPlayContent implements Function2 {
    public final int variant;
    public final Function0 first;
    public final Function0 second;
    public final int changed;

    public RecentPlayContent(Function0 first, Function0 second, int changed, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The cast and unboxing mean obj2 must be a non-null Integer, or invoke throws before the
        // dialog runs.
        int intValue2 = ((Integer) obj2).intValue();
        switch (variant) {
            case 0 ->  {
                RecentPlayDialogKt.RecentPlayDialog(first, second, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }
            default ->  {
                RecentPlayDialogKt.RecentPlayDialog(first, second, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
