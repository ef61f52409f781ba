package org.cydarel.app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import android.content.Context;

/**
 * A title menu item of the sound card: kind 0 is the pin item, any other value the favourite item;
 * both flip their flag and close the menu.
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
                SoundCardKt.onTitleMenuItemClick(this.enabled, this.callback, this.action);
                return Unit.INSTANCE;
            }
            default: {
                SoundCardKt.onTitleMenuItemClick(this.enabled, this.callback, this.action);
                return Unit.INSTANCE;
            }
        }
    }
}
