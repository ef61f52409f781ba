/*
 * Turns one State into a one-argument block. With index 0 it receives a Density and returns the
 * floating button's offset. With any other index it receives a GraphicsLayerScope, applies the
 * content alpha and returns Unit.
 */
package org.cydarel.app.ui;

import kotlin.Unit;
import androidx.compose.runtime.State;
import androidx.compose.ui.graphics.GraphicsLayerScope;
import androidx.compose.ui.unit.Density;

import kotlin.jvm.functions.Function1;

public final class LayoutScopeLambda implements Function1 {
    // Selects which lambda body invoke() runs.
    public final int index;
    public final State state;

    public LayoutScopeLambda(State state, int index) {
        this.index = index;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.index) {
            case 0:
                return FloatingPlayButtonKt.floatingButtonOffset(this.state, (Density) obj);
            default:
                MainScreenKt.applyContentAlpha(this.state, (GraphicsLayerScope) obj);
                return Unit.INSTANCE;
        }
    }
}
