/*
 * Loads today's quote from the QuoteManager instance into shared Compose state, hiding the quote
 * dialog and toasting on failure.
 */
package org.cydarel.app.ui.starsky

import android.content.Context
import android.widget.Toast

import androidx.compose.runtime.MutableState

import kotlinx.coroutines.CancellationException

import org.cydarel.app.quote.Quote
import org.cydarel.app.quote.QuoteManager

/**
 * 加载每日名句
 */
suspend fun loadDailyQuote(
    context: Context,
    dailyQuote: MutableState<Quote?>,
    showDailyQuoteDialog: MutableState<Boolean>,
    isLoadingQuote: MutableState<Boolean>
) {
    try {
        val quoteManager = QuoteManager.getInstance(context)
        dailyQuote.value = quoteManager.getTodayQuote()
    } catch (e: CancellationException) {
        // Rethrowing lets cancellation stop the coroutine instead of counting as a failed load.
        throw e
    } catch (e: Exception) {
        Toast.makeText(context, "加载名句失败", Toast.LENGTH_SHORT).show()
        showDailyQuoteDialog.value = false
    } finally {
        // Clears the loading flag after success, failure or cancellation alike.
        isLoadingQuote.value = false
    }
}
