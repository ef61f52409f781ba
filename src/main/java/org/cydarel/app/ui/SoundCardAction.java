package org.cydarel.app.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import android.content.Context;

/**
 * Both kinds forward the same four values. Kind 0 calls SoundCardAction, and any other value calls
 * SoundCardSecondAction.
 */
public final class SoundCardAction implements Function0 {
    // Selects which lambda body invoke runs
    public final int kind;
    public final boolean enabled;
    public final Function1 callback;
    public final Function0 action;
    public final Context context;

    public SoundCardAction(final boolean b, final Function1 callback, final Function0 action, final Context context, final int kind) {
        this.kind = kind;
        // enabled is a primitive copied at construction, so later changes to the caller's value
        // are not seen here.
        this.enabled = b;
        this.callback = callback;
        this.action = action;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                return SoundCardKt.SoundCardAction(this.enabled, this.callback, this.action, this.context);
            }
            default: {
                return SoundCardKt.SoundCardSecondAction(this.enabled, this.callback, this.action, this.context);
            }
        }
    }
}
