/*
 * Binds a context, coroutine scope, state, quote and marked flag so that a dialog button can run
 * reportQuote or toggleFavorite with no arguments. Both actions receive the same five values in
 * the same order; only which constructor was used tells them apart.
 */
package org.cydarel.app.quote;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Click actions of the daily quote dialog; kind selects the action.
public final class QuoteActionLambda implements Function0 {
    public final int kind;
    public final Context context;
    public final CoroutineScope scope;
    public final MutableState state;
    public final Quote quote;
    public final boolean isMarked;

    /**
     * Context first gives kind 1, which invoke routes to toggleFavorite.
     */
    public QuoteActionLambda(Context context, CoroutineScope scope, MutableState state, Quote quote, boolean isMarked) {
        this.kind = 1;
        this.context = context;
        this.scope = scope;
        this.state = state;
        this.quote = quote;
        this.isMarked = isMarked;
    }

    /**
     * CoroutineScope first gives kind 0, which invoke routes to reportQuote.
     */
    public QuoteActionLambda(CoroutineScope scope, MutableState state, Context context, Quote quote, boolean isMarked) {
        this.kind = 0;
        this.scope = scope;
        this.state = state;
        this.context = context;
        this.quote = quote;
        this.isMarked = isMarked;
    }

    @Override
    public final Object invoke() {
        // Any kind other than 0 toggles the favourite.
        switch (kind) {
            case 0:
                DailyQuoteDialogKt.reportQuote(
                        context, scope, state, quote, isMarked);
                return Unit.INSTANCE;
            default:
                DailyQuoteDialogKt.toggleFavorite(
                        context, scope, state, quote, isMarked);
                return Unit.INSTANCE;
        }
    }
}
