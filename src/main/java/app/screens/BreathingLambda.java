/*
 * Restart lambda that Compose calls with a composer and change flags to re-run one of two
 * composables, picked by kind. The stored changed value is the flag word from the original call.
 */
package app.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import org.cydarel.app.ui.breathing.BreathingScreenKt;

/**
 * navigatorOrAction holds a dialog navigator for kind 0 and a click action otherwise. The cast in
 * invoke must match kind.
 */
public final class BreathingLambda implements Function2 {
    public final int kind;
    public final Object navigatorOrAction;
    public final int changed;

    public BreathingLambda(Object navigatorOrAction, int changed, int kind) {
        this.kind = kind;
        this.navigatorOrAction = navigatorOrAction;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        Integer changedValue = (Integer) changedArg;
        // Kind 0 restarts the dialog host; other kinds restart the breathing composable.
        switch (kind) {
            case 0: {
                // The unboxing throws on a null argument, but the incoming value is otherwise
                // ignored, because this branch rebuilds its flags from the stored ones.
                changedValue.intValue();
                // Setting bit 0 makes the restarted call recompose instead of skipping. For
                // example, a stored changed of 6 becomes 7 before updateChangedFlags.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                androidx.core.app.a_2.D((DialogScreenNavigator) this.navigatorOrAction, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            default: {
                // This branch passes the incoming flags on unchanged, and the stored changed value
                // goes in as a separate argument.
                int changedFlags = changedValue;
                return BreathingScreenKt.breathingControl((Function0) this.navigatorOrAction, this.changed, composer, changedFlags);
            }
        }
    }
}
