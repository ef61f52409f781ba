/*
 * Re-runs a swatch or chevron composable with the stored arguments and a new Composer. The stored
 * changed mask gets bit 0 set and goes through updateChangedFlags, while changedBits is passed
 * unchanged as the defaults mask.
 */
package org.cydarel.app.ui.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import org.cydarel.app.ui.ChevronDirection;
import org.cydarel.app.ui.SoundComponentsKt;

/**
 * Restarts of the colour swatches (variant 0 ColorButton, 1 EnhancedColorButton) and of the chevron
 * icon. target holds a click callback for variants 0 and 1, and a ChevronDirection for anything
 * else.
 */
public final class ChevronContent implements Function2 {
    public final int variant;
    public final long color;
    public final boolean selected;
    /**
     * target is typed Object so that one field can hold either a Function0 or a ChevronDirection;
     * invoke casts it according to variant.
     */
    public final Object target;
    public final Modifier modifier;
    public final int changed;
    public final int changedBits;

    /**
     * This constructor uses whatever variant it is given. 0 and 1 select the two buttons, but 2 or
     * more would send the Function0 to the chevron branch, whose ChevronDirection cast throws
     * ClassCastException when invoke runs.
     */
    public ChevronContent(long color, boolean selected, Function0 onClick, Modifier modifier, int changed, int changedBits, int variant) {
        this.variant = variant;
        this.color = color;
        this.selected = selected;
        target = onClick;
        this.modifier = modifier;
        this.changed = changed;
        this.changedBits = changedBits;
    }

    /**
     * CustomChevronIcon takes selected before color, the reverse of the two button calls.
     */
    public ChevronContent(boolean selected, long color, Modifier modifier, ChevronDirection target, int changed, int changedBits) {
        variant = 2;
        this.selected = selected;
        this.color = color;
        this.modifier = modifier;
        this.target = target;
        this.changed = changed;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (variant) {
            case 0 ->  {
                CommonComponentsKt.ColorButton(color, selected, (Function0) target, modifier, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(changed | 1), changedBits);
                return Unit.INSTANCE;
            }
            case 1 ->  {
                CommonComponentsKt.EnhancedColorButton(color, selected, (Function0) target, modifier, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(changed | 1), changedBits);
                return Unit.INSTANCE;
            }
            // Reached by variant 2 from the second constructor, and by any variant other than 0 or
            // 1 from the first.
            default ->  {
                SoundComponentsKt.CustomChevronIcon(selected, color, modifier, (ChevronDirection) target, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(changed | 1), changedBits);
                return Unit.INSTANCE;
            }
        }
    }
}
