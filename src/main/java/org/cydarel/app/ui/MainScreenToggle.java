package org.cydarel.app.ui;

import kotlin.jvm.functions.Function1;

import android.content.Context;

import androidx.compose.runtime.MutableIntState;

/**
 * context holds a Context for kind 0 and a MutableIntState for any other kind. invoke casts it to
 * match.
 */
public final class MainScreenToggle implements Function1 {
    // Selects which lambda body invoke runs
    public final int kind;
    public final Object context;

    public MainScreenToggle(final Object context, final int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final Object invoke(final Object o) {
        switch (this.kind) {
            case 0: {
                // Unboxing the argument throws NullPointerException on null.
                final boolean booleanValue = (boolean) o;
                return MainScreenKt$MainScreen$20.MainScreenToggle((Context)this.context, booleanValue);
            }
            default: {
                // The argument stays a boxed Integer here, so the target receives a null as it is.
                return MainScreenKt$MainScreen$20$1$1$1$1$1$1$3.MainScreenToggle((Integer)o, (MutableIntState)this.context);
            }
        }
    }
}
