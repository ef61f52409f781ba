package org.cydarel.app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.cydarel.app.navigation.CydaRelNavigator;

/**
 * Zero-argument actions over one navigator. Kinds 0 to 3 each open a distinct page; any other
 * value goes back.
 */
public final class NavigatorAction implements Function0 {
    // Selects which lambda body invoke runs
    public final int kind;
    public final CydaRelNavigator navigator;

    public NavigatorAction(final CydaRelNavigator navigator, final int kind) {
        this.kind = kind;
        this.navigator = navigator;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                // Kinds 0 to 3 open a page from the tabs; kinds 4 to 8 are the back actions of the
                // pages, which all leave the current page.
                MainScreenPageContentKt.favoriteAction(this.navigator);
                return Unit.INSTANCE;
            }
            case 1: {
                MainScreenPageContentKt.themeAction(this.navigator);
                return Unit.INSTANCE;
            }
            case 2: {
                MainScreenPageContentKt.quoteHistoryAction(this.navigator);
                return Unit.INSTANCE;
            }
            case 3: {
                MainScreenPageContentKt.flipClockAction(this.navigator);
                return Unit.INSTANCE;
            }
            default: {
                this.navigator.popBackStack();
                return Unit.INSTANCE;
            }
        }
    }
}
