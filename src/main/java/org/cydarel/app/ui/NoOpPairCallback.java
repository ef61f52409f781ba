/*
 * Supplies a Kotlin two-argument function whose invoke ignores both arguments, calls
 * MainScreenPageContentKt.noOpAction and returns Unit. The index set at construction picks a
 * switch branch, and both branches make the same call.
 */
package org.cydarel.app.ui;

import kotlin.Unit;

import java.util.List;

import kotlin.jvm.functions.Function2;

/**
 * The do-nothing default of a two-argument callback: index 0 for two Lists (the floating player's
 * onAddSounds), any other for a String and a Boolean.
 */
public final class NoOpPairCallback implements Function2 {
    // Selects which lambda body invoke() runs.
    public final int index;

    /**
     * Any int is accepted, and every value other than 0 falls to the default branch.
     */
    public NoOpPairCallback(int i) {
        this.index = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.index) {
            case 0:
                MainScreenPageContentKt.noOpAction();
                return Unit.INSTANCE;
            default:
                MainScreenPageContentKt.noOpAction();
                return Unit.INSTANCE;
        }
    }
}
