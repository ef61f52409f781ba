package org.cydarel.app.ui;

import kotlin.jvm.functions.Function0;

import org.cydarel.app.navigation.CydaRelNavigator;

/**
 * Nine zero-argument actions over one navigator. Kinds 0 to 7 each map to a distinct target. Any
 * other value, not only 8, falls through to the last one.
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
                // Kinds 0 to 3 all call into the same nested class, while kinds 4 to 8 each call a
                // different one.
                return MainScreenKt$MainScreen$20$1$1$1$1$1$1$3.NavigatorAction(this.navigator);
            }
            case 1: {
                return MainScreenKt$MainScreen$20$1$1$1$1$1$1$3.NavigatorSecondAction(this.navigator);
            }
            case 2: {
                return MainScreenKt$MainScreen$20$1$1$1$1$1$1$3.NavigatorThirdAction(this.navigator);
            }
            case 3: {
                return MainScreenKt$MainScreen$20$1$1$1$1$1$1$3.NavigatorFourthAction(this.navigator);
            }
            case 4: {
                return MainScreenKt$MainScreen$20$1$1$1$1$1$2.NavigatorAction(this.navigator);
            }
            case 5: {
                return MainScreenKt$MainScreen$20$1$1$1$1$1$3.NavigatorAction(this.navigator);
            }
            case 6: {
                return MainScreenKt$MainScreen$20$1$1$1$1$1$4.NavigatorAction(this.navigator);
            }
            case 7: {
                return MainScreenKt$MainScreen$20$1$1$1$1$1$5.NavigatorAction(this.navigator);
            }
            default: {
                return MainScreenKt$MainScreen$20$1$1$1$1$1$6.NavigatorAction(this.navigator);
            }
        }
    }
}
