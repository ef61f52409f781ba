/*
 * Handles a one-argument callback for two main-screen controls: kind 0 saves the quick play
 * expanded state with a Context, and other kinds pass an Integer preset selection to
 * presetSelectedAction with a MutableIntState.
 */
package org.cydarel.app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import android.content.Context;

import androidx.compose.runtime.MutableIntState;

public final class MainScreenToggle implements Function1 {
    // Selects which lambda body invoke runs
    public final int kind;
    /**
     * Holds a Context for kind 0 and a MutableIntState for other kinds, whatever its name says.
     */
    public final Object context;

    public MainScreenToggle(final Object context, final int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final Object invoke(final Object o) {
        switch (this.kind) {
            case 0: {
                final boolean booleanValue = (boolean) o;
                MainScreenContentKt.saveQuickPlayExpandedState((Context)this.context, booleanValue);
                return Unit.INSTANCE;
            }
            default: {
                MainScreenPageContentKt.presetSelectedAction((MutableIntState)this.context, (Integer)o);
                return Unit.INSTANCE;
            }
        }
    }
}
