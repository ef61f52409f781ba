/*
 * Wraps a call to MainScreenPageContentKt.noOpAction as a zero-argument Kotlin function, so it can
 * be passed wherever a Function0 callback is expected. invoke checks the kind given at
 * construction, but every branch, including the default one, makes the same call and returns
 * Unit.INSTANCE, so the outcome does not depend on kind.
 */
package org.cydarel.app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CardNoArgAction implements Function0 {
    // Selects which lambda body invoke runs
    public final int kind;

    /**
     * Any int is accepted; values outside 0 to 15 fall to the default branch, which behaves like
     * the numbered ones.
     */
    public CardNoArgAction(final int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Each kind from 0 to 15 has its own case, and all of them are identical today; to change
        // one kind's behaviour, edit only its own case so the other kinds stay as they are.
        switch (this.kind) {
            case 0: {
                MainScreenPageContentKt.noOpAction();
                return Unit.INSTANCE;
            }
            case 1: {
                MainScreenPageContentKt.noOpAction();
                return Unit.INSTANCE;
            }
            case 2: {
                MainScreenPageContentKt.noOpAction();
                return Unit.INSTANCE;
            }
            case 3: {
                MainScreenPageContentKt.noOpAction();
                return Unit.INSTANCE;
            }
            case 4: {
                MainScreenPageContentKt.noOpAction();
                return Unit.INSTANCE;
            }
            case 5: {
                MainScreenPageContentKt.noOpAction();
                return Unit.INSTANCE;
            }
            case 6: {
                MainScreenPageContentKt.noOpAction();
                return Unit.INSTANCE;
            }
            case 7: {
                MainScreenPageContentKt.noOpAction();
                return Unit.INSTANCE;
            }
            case 8: {
                MainScreenPageContentKt.noOpAction();
                return Unit.INSTANCE;
            }
            case 9: {
                MainScreenPageContentKt.noOpAction();
                return Unit.INSTANCE;
            }
            case 10: {
                MainScreenPageContentKt.noOpAction();
                return Unit.INSTANCE;
            }
            case 11: {
                MainScreenPageContentKt.noOpAction();
                return Unit.INSTANCE;
            }
            case 12: {
                MainScreenPageContentKt.noOpAction();
                return Unit.INSTANCE;
            }
            case 13: {
                MainScreenPageContentKt.noOpAction();
                return Unit.INSTANCE;
            }
            case 14: {
                MainScreenPageContentKt.noOpAction();
                return Unit.INSTANCE;
            }
            case 15: {
                MainScreenPageContentKt.noOpAction();
                return Unit.INSTANCE;
            }
            // Negative kinds and kinds above 15 land here.
            default: {
                MainScreenPageContentKt.noOpAction();
                return Unit.INSTANCE;
            }
        }
    }
}
