/*
 * Turns a tap at an Offset into a call to CardComponentsKt.simpleSoundCardTap with the captured
 * callback and sound item, for use as a one-argument tap handler.
 */
package org.cydarel.app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.compose.ui.geometry.Offset;

public final class SimpleSoundCardTapHandler implements Function1 {
    // Selects which lambda body invoke runs
    public final int kind;
    public final Function1 callback;
    public final SoundItem item;

    public SimpleSoundCardTapHandler(final Function1 callback, final SoundItem item, final int kind) {
        this.kind = kind;
        this.callback = callback;
        this.item = item;
    }

    @Override
    public final Object invoke(final Object o) {
        final int kind = this.kind;
        // The cast runs before the switch, so every kind rejects a non-Offset argument with
        // ClassCastException.
        final Offset offset = (Offset)o;
        // Both branches make the same call, so kind does not change the outcome.
        switch (kind) {
            default: {
                CardComponentsKt.simpleSoundCardTap(this.callback, this.item);
                return Unit.INSTANCE;
            }
            case 0: {
                CardComponentsKt.simpleSoundCardTap(this.callback, this.item);
                return Unit.INSTANCE;
            }
        }
    }
}
