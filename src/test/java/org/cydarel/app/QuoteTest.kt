/*
 * Exercises the daily quote dialog and the quote history page under Robolectric, reading
 * QuoteManager's todayQuote and history to know which quote should be on screen. The test first
 * runs with no server, so the quote comes from the app's string arrays. It then starts the content
 * server and refreshes to get a quote whose id starts with q. It favourites and reports that quote
 * and refreshes once more, then checks that the history holds all three, that a refresh adds a
 * fourth without bringing back the reported one, and that clearing leaves the empty state.
 */
package org.cydarel.app

import android.content.Context
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeUp
import contentserver.ContentServer
import org.cydarel.app.quote.Quote
import org.cydarel.app.quote.QuoteManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Job 15: the daily quote dialog of the star-sky tab and the quote history screen of the settings. */
@RunWith(RobolectricTestRunner::class)
class QuoteTest {
    // The manager is a process singleton; each test starts from a fresh app.
    @get:Rule(order = 0)
    val freshQuotes = object : ExternalResource() {
        // Order 0 runs before the order 1 compose rule launches MainActivity, so the clearing
        // happens before the activity can reach QuoteManager.
        override fun before() = clearInstances(QuoteManager::class.java)
    }

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    /**
     * Null until the test starts a server midway; tearDown stops it only if one was started.
     */
    private var server: ContentServer? = null
    private val context: Context get() = compose.activity
    /**
     * Looked up on each read through the activity context.
     */
    private val quoteManager get() = QuoteManager.getInstance(context)
    private fun text(id: Int) = context.getString(id)

    @After
    fun tearDown() {
        server?.stop()
    }

    private fun waitForText(value: String) = compose.waitUntil(10_000) {
        compose.onAllNodes(hasText(value)).fetchSemanticsNodes().isNotEmpty()
    }

    /** Waits until today's quote is one that matches, and shows. */
    private fun shownQuote(matches: (Quote) -> Boolean): Quote {
        // A null quote gives null == true, which is false, so the wait keeps polling until a quote
        // exists and matches.
        compose.waitUntil(10_000) { quoteManager.todayQuote.value?.let(matches) == true }
        // The non-null assertion holds after the wait, and the quote's text must also reach the
        // screen before it is returned.
        return quoteManager.todayQuote.value!!.also { waitForText(it.text) }
    }

    @Test
    fun dailyQuoteFromLocalThenServerFavouriteReportHistoryRefreshesClearsAndShowsEmpty() {
        // As a user: the star-sky tab, then its daily quote icon. The server is down: a built-in quote.
        compose.onNode(hasText(text(R.string.tab_starsky)) and isSelectable()).performClick()
        compose.onNodeWithContentDescription("每日一言").performClick()
        val local = shownQuote { true }
        // All three time-of-day arrays are merged, since the built-in quote may come from any of
        // them.
        val localTexts = listOf(R.array.healing_quotes_morning, R.array.healing_quotes_afternoon, R.array.healing_quotes_evening)
            .flatMap { context.resources.getStringArray(it).toList() }
        // Built-in quotes carry ids that start with local: and text taken from those arrays.
        assertTrue(local.id.startsWith("local:") && local.text in localTexts)

        // The server is up: another quote comes from its quotes file.
        server = startContentServer()
        compose.onNodeWithText(text(R.string.refresh_quote)).performClick()
        // Quotes from the server's file have ids starting with q, which tells them apart from the
        // built-in one.
        val quote = shownQuote { it.id.startsWith("q") }

        compose.onNodeWithContentDescription(text(R.string.add_to_favorite)).performClick()
        // After favouriting, the same control offers removal instead.
        compose.onNodeWithContentDescription(text(R.string.remove_from_favorite)).assertExists()
        assertEquals(text(R.string.added_to_favorite), ShadowToast.getTextOfLatestToast())

        compose.onNodeWithContentDescription("举报").performClick()
        // Reporting disables the report control for this quote.
        compose.onNodeWithContentDescription("举报").assertIsNotEnabled()
        compose.onNodeWithText(text(R.string.refresh_quote)).performClick()
        // The next quote must differ from the reported one by id.
        val next = shownQuote { it.id != quote.id }
        compose.onNodeWithText(text(R.string.close)).performClick()

        // The history, from the settings tab: the quotes seen, newest first, the favourite marked.
        compose.onNodeWithText(text(R.string.tab_settings)).performClick()
        val page = compose.onNode(SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange))
        // Two upward swipes bring the lower rows into reach before performScrollTo.
        repeat(2) { page.performTouchInput { swipeUp() } }
        compose.onNodeWithText(text(R.string.quote_history)).performScrollTo().performClick()
        // All three quotes seen so far must be listed in the history.
        listOf(next, quote, local).forEach { waitForText(it.text) }
        // onNodeWithContentDescription needs a single match, so exactly one entry, the favourited
        // quote, bears the favourite mark.
        compose.onNodeWithContentDescription(text(R.string.favorite)).assertExists()

        // Refresh adds a new quote, never the reported one.
        compose.onNodeWithContentDescription(text(R.string.refresh_quote)).performClick()
        // The history grows from three entries to four.
        compose.waitUntil(10_000) { quoteManager.history.value.size == 4 }
        // The newest entry comes first and must show.
        waitForText(quoteManager.history.value.first().quote.text)
        // The reported quote still appears once, so the refresh did not bring it back.
        assertEquals(1, quoteManager.history.value.count { it.quote.id == quote.id })

        compose.onNodeWithContentDescription(text(R.string.clear_history)).performClick()
        compose.onNodeWithText(text(R.string.clear_history_confirm)).assertExists()
        // Clear is the confirm dialog's button; after it, the history is empty and its hint shows.
        compose.onNodeWithText(text(R.string.clear)).performClick()
        waitForText(text(R.string.no_quote_history))
        compose.onNodeWithText(text(R.string.no_quote_history_hint)).assertExists()
    }
}
