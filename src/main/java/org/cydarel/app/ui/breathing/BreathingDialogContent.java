/*
 * Re-runs one of three dialog composables, chosen by the variant that each constructor sets: 0
 * runs BreathingDialog, 1 runs ConfirmDialog and 2 runs TomatoTimerView. Because each constructor
 * fixes its own variant, payload always holds the type that invoke casts it to in that branch: a
 * Function1, a Function0 or a String.
 */
package org.cydarel.app.ui.breathing;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import org.cydarel.app.ui.components.DialogsKt;
import org.cydarel.app.ui.settings.TomatoTimerViewKt;

public final class BreathingDialogContent implements Function2 {
    public final int variant;
    public final Function0 onDismiss;
    /**
     * payload is typed Object so that one field can hold whichever of the three kinds the variant
     * needs.
     */
    public final Object payload;
    public final boolean flag;
    public final int changed;

    public BreathingDialogContent(Function0 onDismiss, Function0 payload, boolean flag, int changed) {
        variant = 1;
        this.onDismiss = onDismiss;
        this.payload = payload;
        this.flag = flag;
        this.changed = changed;
    }

    /**
     * Variant 2 reaches the default branch, where payload is cast to String and passed first to
     * TomatoTimerView.
     */
    public BreathingDialogContent(String payload, boolean flag, Function0 onDismiss, int changed) {
        variant = 2;
        this.payload = payload;
        this.flag = flag;
        this.onDismiss = onDismiss;
        this.changed = changed;
    }

    /**
     * Variant 0: payload is a Function1, handed to BreathingDialog after flag.
     */
    public BreathingDialogContent(boolean flag, Function1 payload, Function0 onDismiss, int changed) {
        variant = 0;
        this.flag = flag;
        this.payload = payload;
        this.onDismiss = onDismiss;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Every branch sets bit 0 of the stored changed mask before updateChangedFlags and never
        // reads obj2. A non-Composer obj throws ClassCastException.
        switch (variant) {
            case 0 ->  {
                BreathingScreenKt.BreathingDialog(flag, (Function1) payload, onDismiss, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }
            case 1 ->  {
                DialogsKt.ConfirmDialog(onDismiss, (Function0) payload, flag, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }
            default ->  {
                TomatoTimerViewKt.TomatoTimerView((String) payload, flag, onDismiss, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
