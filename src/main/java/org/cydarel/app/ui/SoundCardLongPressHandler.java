/*
 * Wraps openTitleMenu as a one-argument Kotlin function for a long-press callback. It binds the
 * menu flag and the batch-selection switch when the handler is built. The press position is only
 * type-checked.
 */
package org.cydarel.app.ui;

import kotlin.Unit;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.geometry.Offset;

import kotlin.jvm.functions.Function1;

/**
 * A card's long press: opens its title menu unless batch selection is on.
 */
public final class SoundCardLongPressHandler implements Function1 {
    /**
     * Fixed at construction, so a handler built while batch selection was on keeps ignoring
     * presses.
     */
    public final boolean flag;
    public final MutableState state;

    public SoundCardLongPressHandler(MutableState showTitleMenu, boolean isBatchSelectMode) {
        this.flag = isBatchSelectMode;
        this.state = showTitleMenu;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be an Offset; anything else throws here.
        Offset offset = (Offset) obj;
        SoundCardKt.openTitleMenu(this.flag, this.state);
        return Unit.INSTANCE;
    }
}
