/*
 * Re-runs one of five composables with stored arguments and a new Composer: 0 BreathingScreen, 1
 * AudioImportSection, 2 FlipClockScreen, 3 WeatherDialog, and anything else ShowToastContent.
 * first, second and third are typed Object, and their role changes with the variant. For example,
 * first is a Modifier for variants 0, 2 and 4, a String for 1 and a Context for 3. The three typed
 * constructors set variants 2, 3 and 4 themselves, while variants 0 and 1 can only be built
 * through the general constructor.
 */
package org.cydarel.app.ui.breathing;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;

import android.app.Activity;
import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import org.cydarel.app.ui.components.AudioImportComponentsKt;
import org.cydarel.app.ui.flipclock.FlipClockScreenKt;
import org.cydarel.app.ui.flipclock.FlipClockViewModel;
import org.cydarel.app.ui.starsky.WeatherDialogsKt;
import org.cydarel.app.utils.ToastUtilsKt;

public final class BreathingDispatchContent implements Function2 {
    public final int variant;
    public final Object second;
    public final Object third;
    public final Object first;
    public final int flags;
    public final int changedBits;

    /**
     * Variant 4 has no case of its own and is handled by the default branch, as is any variant
     * above 3 given to the general constructor.
     */
    public BreathingDispatchContent(Function0 second, Function2 third, Modifier first, int flags, int changedBits) {
        variant = 4;
        this.second = second;
        this.third = third;
        this.first = first;
        this.flags = flags;
        this.changedBits = changedBits;
    }

    public BreathingDispatchContent(Function0 second, Modifier first, FlipClockViewModel third, int flags, int changedBits) {
        variant = 2;
        this.second = second;
        this.first = first;
        this.third = third;
        this.flags = flags;
        this.changedBits = changedBits;
    }

    /**
     * For variant 3, flags is not a mask. It is passed as WeatherDialog's second argument, and
     * changedBits becomes the changed mask.
     */
    public BreathingDispatchContent(Context first, int flags, Function0 second, Function0 third, int changedBits) {
        variant = 3;
        this.first = first;
        this.flags = flags;
        this.second = second;
        this.third = third;
        this.changedBits = changedBits;
    }

    /**
     * The caller must supply objects that match the casts in invoke for the chosen variant. For 0
     * these are a Modifier, an Activity and a BreathingViewModel as first, second and third;
     * otherwise a ClassCastException follows when invoke runs.
     */
    public BreathingDispatchContent(Object first, Object second, Object third, int flags, int changedBits, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
        this.flags = flags;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (variant) {
            case 0 ->  {
                BreathingScreenKt.BreathingScreen((Modifier) first, (Activity) second, (BreathingViewModel) third, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(flags | 1), changedBits);
                return Unit.INSTANCE;
            }
            case 1 ->  {
                AudioImportComponentsKt.AudioImportSection((String) first, (Function0) second, (Function0) third, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(flags | 1), changedBits);
                return Unit.INSTANCE;
            }
            case 2 ->  {
                FlipClockScreenKt.FlipClockScreen((Function0) second, (Modifier) first, (FlipClockViewModel) third, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(flags | 1), changedBits);
                return Unit.INSTANCE;
            }
            case 3 ->  {
                // Here bit 0 is set on changedBits instead of flags, and no separate defaults mask
                // is passed.
                WeatherDialogsKt.WeatherDialog((Context) first, flags, (Function0) second, (Function0) third, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return Unit.INSTANCE;
            }
            default ->  {
                ToastUtilsKt.ShowToastContent((Function0) second, (Function2) third, (Modifier) first, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(flags | 1), changedBits);
                return Unit.INSTANCE;
            }
        }
    }
}
