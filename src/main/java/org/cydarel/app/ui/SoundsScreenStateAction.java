/*
 * Uses one two-argument function class for two unrelated jobs. Kind 0 takes a String and a Boolean
 * and toggles a remote pinned entry through SoundsScreenBodyLambda; kind 1 takes a Composer and an
 * int and renders CrashScreen with two captured strings and a callback.
 */
package org.cydarel.app.ui;

import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SoundsScreenStateAction implements Function2 {
    // Selects which lambda body invoke runs
    public final int kind;
    /**
     * Holds a MutableState for kind 0 and a String for kind 1; label is typed Object for the same
     * reason.
     */
    public final Object state;
    public final Object context;
    public final int index;
    public final Object label;

    public SoundsScreenStateAction(final MutableState state, final Context context, final int index, final MutableState label) {
        this.kind = 0;
        this.state = state;
        this.context = context;
        this.index = index;
        this.label = label;
    }

    /**
     * For kind 1, the Function0 is stored in the context field and index carries the changed flags
     * for CrashScreen.
     */
    public SoundsScreenStateAction(final String state, final String label, final Function0 action, final int index) {
        this.kind = 1;
        this.state = state;
        this.label = label;
        this.context = action;
        this.index = index;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        switch (this.kind) {
            case 0: {
                final String s = (String)o;
                final boolean b = (boolean)o2;
                SoundsScreenBodyLambda.toggleRemotePinned((MutableState)this.state, (Context)this.context, this.index, (MutableState)this.label, s, b);
                return Unit.INSTANCE;
            }
            default: {
                final Composer composer = (Composer)o;
                final int intValue = (int)o2;
                // index gets its lowest bit set before updateChangedFlags, e.g. 0 becomes 1.
                CrashScreenKt.CrashScreen((String)this.state, (String)this.label, (Function0)this.context, composer, RecomposeScopeImplKt.updateChangedFlags(this.index | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
