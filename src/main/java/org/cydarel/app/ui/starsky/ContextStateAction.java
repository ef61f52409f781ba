/*
 * Binds a Context and one Compose state into a no-argument callback. Kind 0 runs the debug-log
 * clipboard copy, and any other kind runs the volume-adjusted handler, each with the same two
 * arguments.
 */
package org.cydarel.app.ui.starsky;

import android.content.Context;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ContextStateAction implements Function0 {
    public final Context context;
    // Selects which target invoke dispatches to.
    public final int kind;
    public final MutableState state;

    public ContextStateAction(Context context, MutableState state, int kind) {
        this.kind = kind;
        this.context = context;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        switch (kind) {
            case 0:
                DebugLogsContentKt.copyLogsToClipboard(this.context, this.state);
                break;
            // Every nonzero kind, negatives included, takes this branch.
            default:
                VolumeConfirmButtonKt.onVolumeAdjusted(this.context, this.state);
                break;
        }
        return Unit.INSTANCE;
    }
}
