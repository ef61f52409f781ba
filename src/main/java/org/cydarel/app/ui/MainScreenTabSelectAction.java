/*
 * Turns a bar position into a tab selection. AppNavigationBar builds one instance per item, with
 * the item's position as kind, and invoke writes the matching tab id into the shared selected-tab
 * state through selectTab. The class implements Kotlin's Function0, so it is cast to () -> Unit
 * and used directly as a click handler.
 */
package org.cydarel.app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableIntState;

/**
 * The nav bar's four tab selections on one shared MutableIntState, in bar order (tab ids 1, 2, 4,
 * 3). Kinds 0 to 2 are explicit, and any other value runs the fourth action.
 */
public final class MainScreenTabSelectAction implements Function0 {
    // Selects which lambda body invoke runs
    public final int kind;
    /**
     * Writing it recomposes every reader, such as each bar item's selected check.
     */
    public final MutableIntState selectedItemState;

    public MainScreenTabSelectAction(final int kind, final MutableIntState selectedItemState) {
        this.kind = kind;
        this.selectedItemState = selectedItemState;
    }

    @Override
    public final Object invoke() {
        // For example, kind 3 and kind -1 both reach default and select settings, id 3.
        switch (this.kind) {
            case 0: {
                MainScreenKt.selectTab(this.selectedItemState, 1);
                return Unit.INSTANCE;
            }
            case 1: {
                MainScreenKt.selectTab(this.selectedItemState, 2);
                return Unit.INSTANCE;
            }
            case 2: {
                MainScreenKt.selectTab(this.selectedItemState, 4);
                return Unit.INSTANCE;
            }
            default: {
                MainScreenKt.selectTab(this.selectedItemState, 3);
                return Unit.INSTANCE;
            }
        }
    }
}
