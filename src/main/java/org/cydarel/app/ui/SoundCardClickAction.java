package org.cydarel.app.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Both kinds pass the same callback and item. Kind 0 goes to the CardComponentsKt handler, and any
 * other value goes to the SoundsScreenContentKt handler.
 */
public final class SoundCardClickAction implements Function0 {
    // Selects which lambda body invoke runs
    public final int kind;
    public final Function1 callback;
    public final SoundItem item;

    public SoundCardClickAction(final Function1 callback, final SoundItem item, final int kind) {
        this.kind = kind;
        this.callback = callback;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                return CardComponentsKt.SoundCardClickAction(this.callback, this.item);
            }
            default: {
                return SoundsScreenContentKt.SoundCardClickAction(this.callback, this.item);
            }
        }
    }
}
