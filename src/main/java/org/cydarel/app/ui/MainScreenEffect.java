/*
 * Adapts three main-screen callbacks that share a captured context and state to a one-argument
 * function, so one class can serve as a setting change handler and as DisposableEffect bodies.
 */
package org.cydarel.app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import android.content.Context;

import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.MutableState;

/**
 * Kind 0 takes a Boolean argument, and the other kinds take a DisposableEffectScope receiver. Kind
 * 1 calls favoritesSaveEffect, and any other value calls mainActivityEffect.
 */
public final class MainScreenEffect implements Function1 {
    // Selects which lambda body invoke runs
    public final int kind;
    public final Context context;
    public final MutableState state;

    /**
     * Any int is accepted; only 0 and 1 have their own branches.
     */
    public MainScreenEffect(final Context context, final MutableState state, final int kind) {
        this.kind = kind;
        this.context = context;
        this.state = state;
    }

    @Override
    public final Object invoke(final Object o) {
        switch (this.kind) {
            case 0: {
                // The cast unboxes a Boolean; a null or non-Boolean argument throws.
                final boolean booleanValue = (boolean) o;
                MainScreenSettingsContent.updateShowRecentPlayDialog(this.context, this.state, booleanValue);
                return Unit.INSTANCE;
            }
            case 1: {
                final DisposableEffectScope $this$DisposableEffect = (DisposableEffectScope)o;
                // The DisposableEffect kinds return their callee's result instead of Unit, so
                // invoke's return value depends on kind.
                return MainScreenKt.favoritesSaveEffect(this.context, this.state, $this$DisposableEffect);
            }
            default: {
                final MutableState state = this.state;
                final DisposableEffectScope $this$DisposableEffect2 = (DisposableEffectScope)o;
                return MainScreenKt.mainActivityEffect(this.context, state, $this$DisposableEffect2);
            }
        }
    }
}
