/*
 * Holds the arguments of one FloatingPlayButtonNew call so that the composable can run again as a
 * Function2 taking a Composer and an int. The constructor stores every value in final fields.
 * invoke() passes them back in a fixed order, adding the Composer from its first argument and the
 * changed and defaults masks. Both branches of the switch make the same call, so index does not
 * alter the result.
 */
package org.cydarel.app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.cydarel.app.audio.AudioManager;

public final class ComposableBuilder implements Function2 {
    // Selects which lambda body invoke() runs.
    public final int index;
    public final AudioManager audioManager;
    public final Function1 callback;
    public final Integer selectedItem;
    public final boolean shouldCollapseFloatingButton;
    public final int activePreset;
    public final Function2 onAddSounds;
    public final boolean forceCollapseFloatingButton;
    public final Function1 onCollapsedChange;
    /**
     * changed goes to the target with its re-run bit set, defaults unaltered; the int from invoke()
     * is not read.
     */
    public final int changed;
    public final int defaults;

    public ComposableBuilder(AudioManager audioManager, Function1 callback, Integer selectedItem, boolean shouldCollapseFloatingButton, int activePreset, Function2 onAddSounds, boolean forceCollapseFloatingButton, Function1 onCollapsedChange, int changed, int defaults, int index) {
        this.index = index;
        this.audioManager = audioManager;
        this.callback = callback;
        this.selectedItem = selectedItem;
        this.shouldCollapseFloatingButton = shouldCollapseFloatingButton;
        this.activePreset = activePreset;
        this.onAddSounds = onAddSounds;
        this.forceCollapseFloatingButton = forceCollapseFloatingButton;
        this.onCollapsedChange = onCollapsedChange;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.index) {
            case 0:
                // The call takes forceCollapseFloatingButton before onAddSounds, the reverse of
                // the constructor's order, so keep the two apart when changing arguments. The
                // first argument is cast to Composer, and any other type throws
                // ClassCastException. changed is ORed with 1 before updateChangedFlags, so a
                // stored 6 (binary 110) is passed in as 7 (binary 111).
                FloatingPlayButtonKt.FloatingPlayButtonNew(this.audioManager, this.selectedItem, this.shouldCollapseFloatingButton, this.activePreset, this.forceCollapseFloatingButton, this.onAddSounds, this.onCollapsedChange, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            default:
                FloatingPlayButtonKt.FloatingPlayButtonNew(this.audioManager, this.selectedItem, this.shouldCollapseFloatingButton, this.activePreset, this.forceCollapseFloatingButton, this.onAddSounds, this.onCollapsedChange, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
        }
    }
}
