package org.cydarel.app.quote;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Shared Function0 for the quote screens; kind selects which lambda body runs.
public final class QuoteStateInvoker implements Function0 {
    /**
     * Kinds 0 to 3 need target to be a MutableState. Any other kind casts it to QuoteManager, so a
     * mismatched pair throws ClassCastException on invoke.
     */
    public final int kind;
    public final Object target;

    public QuoteStateInvoker(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            // Kinds 0 and 3 open the dialog, 1 and 2 close it.
            case 0:
            case 3:
                QuoteHistoryScreenKt.openDialog((MutableState) target);
                return Unit.INSTANCE;
            case 1:
            case 2:
                QuoteHistoryScreenKt.closeDialog((MutableState) target);
                return Unit.INSTANCE;
            default:
                ((QuoteManager) target).refreshQuote();
                return Unit.INSTANCE;
        }
    }
}
