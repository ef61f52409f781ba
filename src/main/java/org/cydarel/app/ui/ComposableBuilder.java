package org.cydarel.app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.cydarel.app.audio.AudioManager;

/**
 * Carries all arguments of a FloatingPlayButtonKt composable so it can be replayed as a Function2
 * of Composer and int. Both cases pass the same captured fields in the same order.
 */
public final class ComposableBuilder implements Function2 {
    // Selects which lambda body invoke() runs.
    public final int index;
    public final AudioManager audioManager;
    public final Function1 callback;
    public final Integer boxedValue;
    public final boolean flag;
    public final int value;
    public final Function2 content;
    public final boolean otherFlag;
    public final Function1 otherCallback;
    /**
     * changed goes to the target with its re-run bit set, defaults unaltered; the int from invoke()
     * is not read.
     */
    public final int changed;
    public final int defaults;

    public ComposableBuilder(AudioManager audioManager, Function1 function1, Integer num, boolean z, int i, Function2 function2, boolean z2, Function1 function12, int i2, int i3, int i4) {
        this.index = i4;
        this.audioManager = audioManager;
        this.callback = function1;
        this.boxedValue = num;
        this.flag = z;
        this.value = i;
        this.content = function2;
        this.otherFlag = z2;
        this.otherCallback = function12;
        this.changed = i2;
        this.defaults = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.index) {
            case 0:
                FloatingPlayButtonKt.FloatingPlayButtonNew(this.audioManager, this.boxedValue, this.flag, this.value, this.otherFlag, this.content, this.otherCallback, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            default:
                FloatingPlayButtonKt.FloatingPlayButtonNew(this.audioManager, this.boxedValue, this.flag, this.value, this.otherFlag, this.content, this.otherCallback, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
        }
    }
}
