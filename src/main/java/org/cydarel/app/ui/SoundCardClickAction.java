package org.cydarel.app.ui;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Both kinds pass the same callback and item to the card's tap: the callback gets the item's sound.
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
                CardComponentsKt.simpleSoundCardTap(this.callback, this.item);
                return Unit.INSTANCE;
            }
            default: {
                CardComponentsKt.simpleSoundCardTap(this.callback, this.item);
                return Unit.INSTANCE;
            }
        }
    }
}
