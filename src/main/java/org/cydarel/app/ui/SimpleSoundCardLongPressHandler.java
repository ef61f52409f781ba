/*
 * Adapts a one-argument Kotlin function, called with an Offset, to
 * CardComponentsKt.simpleSoundCardLongPress, using the scope and state captured at construction.
 * The press position is only cast and goes nowhere else. Every kind passes the same scope and
 * state to the same call, and the result is always Unit.
 */
package org.cydarel.app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.geometry.Offset;
import kotlinx.coroutines.CoroutineScope;

/**
 * A long-press handler shared by the two-column and three-column simple sound cards. Kind 0
 * selects the two-column target, and any other value selects the three-column one.
 */
public final class SimpleSoundCardLongPressHandler implements Function1 {
    // Selects which lambda body invoke runs
    public final int kind;
    /**
     * Passed unchanged to the long-press call on every press. The handler holds no other state, so
     * one instance can serve any number of presses.
     */
    public final CoroutineScope scope;
    public final MutableState state;

    /**
     * The arguments come in the order scope, state, kind, which differs from the order the fields
     * are declared in.
     */
    public SimpleSoundCardLongPressHandler(final CoroutineScope scope, final MutableState state, final int kind) {
        this.kind = kind;
        this.scope = scope;
        this.state = state;
    }

    @Override
    public final Object invoke(final Object o) {
        final int kind = this.kind;
        // The Offset cast happens before the switch, so an argument of the wrong type fails for
        // every kind.
        final Offset offset = (Offset)o;
        switch (kind) {
            default: {
                CardComponentsKt.simpleSoundCardLongPress(this.scope, this.state);
                return Unit.INSTANCE;
            }
            case 0: {
                CardComponentsKt.simpleSoundCardLongPress(this.scope, this.state);
                return Unit.INSTANCE;
            }
        }
    }
}
