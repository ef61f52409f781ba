/*
 * Captures the arguments of a sound card composable so the card can be passed on as content taking
 * a Composer and an int. The constructor stores them with kind last, and invoke forwards them in
 * the same order with the Composer and two changed-flag ints appended.
 */
package org.cydarel.app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

/**
 * A composable wrapper for two sound card layouts with identical parameters. Kind 0 renders
 * SimpleSoundCard2Columns, and any other value renders SimpleSoundCard3Columns.
 */
public final class SoundCardContent implements Function2 {
    // Selects which lambda body invoke runs
    public final int kind;
    public final SoundItem item;
    public final boolean selected;
    public final boolean enabled;
    public final boolean expanded;
    public final Function1 onLeft;
    public final Function0 onRight;
    public final Function1 onTap;
    public final Function1 onLongPress;
    public final Modifier modifier;
    public final int flags;
    public final int flags2;

    /**
     * Parameter order maps b to selected, b2 to enabled, b3 to expanded, and the four functions to
     * onLeft, onRight, onTap and onLongPress; three booleans and three Function1 values sit side
     * by side, so a swap still compiles.
     */
    public SoundCardContent(final SoundItem soundItem, final boolean b, final boolean b2, final boolean b3, final Function1 function1, final Function0 function2, final Function1 function3, final Function1 function4, final Modifier modifier, final int flag1, final int flag2, final int kind) {
        this.kind = kind;
        this.item = soundItem;
        this.selected = b;
        this.enabled = b2;
        this.expanded = b3;
        this.onLeft = function1;
        this.onRight = function2;
        this.onTap = function3;
        this.onLongPress = function4;
        this.modifier = modifier;
        this.flags = flag1;
        this.flags2 = flag2;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final int kind = this.kind;
        // Cast once before the switch; a non-Composer first argument throws ClassCastException.
        final Composer composer = (Composer)o;
        // Kinds other than 0, including negative ones, take the default branch.
        switch (kind) {
            default: {
                final int intValue = (int)o2;
                // flags has its lowest bit set before updateChangedFlags, e.g. 2 becomes 3, while
                // flags2 is forwarded unchanged.
                CardComponentsKt.SimpleSoundCard3Columns(this.item, this.selected, this.enabled, this.expanded, this.onLeft, this.onRight, this.onTap, this.onLongPress, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1), flags2);
                return Unit.INSTANCE;
            }
            case 0: {
                final int intValue2 = (int)o2;
                CardComponentsKt.SimpleSoundCard2Columns(this.item, this.selected, this.enabled, this.expanded, this.onLeft, this.onRight, this.onTap, this.onLongPress, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1), flags2);
                return Unit.INSTANCE;
            }
        }
    }
}
