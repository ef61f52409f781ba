package org.cydarel.app.quote;

import androidx.compose.runtime.MutableState;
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
            case 0:
                return QuoteHistoryScreenKt$QuoteHistoryScreen$3$3.onClick((MutableState) target);
            case 1:
                return QuoteHistoryScreenKt$QuoteHistoryScreen$7.onDismiss((MutableState) target);
            case 2:
                return QuoteHistoryScreenKt.closeDialog((MutableState) target);
            case 3:
                return QuoteHistoryScreenKt.openDialog((MutableState) target);
            default:
                return QuoteManager.refreshQuote((QuoteManager) target);
        }
    }
}
