/*
 * Serves as a one-argument function keyed by a captured index: kinds 0 and 1 get an int and return
 * MainScreenTabContent's slide-in or slide-out offset, and other kinds get a LazyGridItemSpanScope
 * and return the grid span from SoundsScreenContentKt.
 */
package org.cydarel.app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope;

public final class SoundsGridSpan implements Function1 {
    // Selects which lambda body invoke runs
    public final int kind;
    public final int index;

    public SoundsGridSpan(final int index, final int kind) {
        this.kind = kind;
        this.index = index;
    }

    @Override
    public final Object invoke(final Object o) {
        switch (this.kind) {
            case 0: {
                // The argument type depends on kind, so passing the other kind's argument throws
                // ClassCastException.
                final int spanCount = (int)o;
                return MainScreenTabContent.slideInOffset(this.index, spanCount);
            }
            case 1: {
                final int spanCount2 = (int)o;
                return MainScreenTabContent.slideOutOffset(this.index, spanCount2);
            }
            default: {
                return SoundsScreenContentKt.SoundsGridSpan(this.index, (LazyGridItemSpanScope)o);
            }
        }
    }
}
