package org.cydarel.app

import android.content.Context
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import contentserver.ContentServer
import kotlinx.coroutines.launch
import org.cydarel.app.quote.DailyQuoteDialog
import org.cydarel.app.quote.Quote
import org.cydarel.app.quote.QuoteHistoryScreen
import org.cydarel.app.quote.QuoteManager
import org.cydarel.app.ui.starsky.loadDailyQuote
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.net.BindException
import java.net.InetAddress
import java.net.ServerSocket
import kotlin.concurrent.thread

/**
 * Job 15: the daily quote dialog and the quote history screen. The star-sky screen and the
 * settings route are not joined with them yet, so the dialog opens as the star-sky screen opens it
 * (loadDailyQuote, then DailyQuoteDialog) and the history screen is shown as the route shows it.
 */
@RunWith(RobolectricTestRunner::class)
class QuoteTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    private var server: ContentServer? = null
    private var down: ServerSocket? = null
    private val context: Context get() = compose.activity
    private val quoteManager get() = QuoteManager.getInstance(context)
    private fun text(id: Int) = context.getString(id)

    @Before
    fun setUp() {
        // The manager is a process singleton; each test starts from a fresh app.
        QuoteManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    @After
    fun tearDown() {
        server?.stop()
        down?.close()
    }

    private fun openDailyQuote() {
        compose.activity.setContent {
            val dailyQuote = remember { mutableStateOf<Quote?>(null) }
            val show = remember { mutableStateOf(true) }
            val isLoading = remember { mutableStateOf(true) }
            val scope = rememberCoroutineScope()
            androidx.compose.runtime.LaunchedEffect(Unit) { scope.launch { loadDailyQuote(context, dailyQuote, show, isLoading) } }
            if (show.value) DailyQuoteDialog(dailyQuote.value, onDismiss = { show.value = false }, onRefresh = {}, isLoading = isLoading.value)
        }
    }

    private fun waitForText(value: String) = compose.waitUntil(10_000) {
        compose.onAllNodes(hasText(value)).fetchSemanticsNodes().isNotEmpty()
    }

    private fun shownQuote(): Quote {
        compose.waitUntil(10_000) { quoteManager.todayQuote.value != null }
        return quoteManager.todayQuote.value!!.also { waitForText(it.text) }
    }

    @Test
    fun dailyQuoteShowsFromTheServerFavouriteAndReportActHistoryRefreshesAndClears() {
        server = whenPortFree { ContentServer.start(ContentServer.DEFAULT_PORT) }
        openDailyQuote()
        val quote = shownQuote()
        assertTrue(quote.id.startsWith("q"))

        compose.onNodeWithContentDescription(text(R.string.add_to_favorite)).performClick()
        compose.onNodeWithContentDescription(text(R.string.remove_from_favorite)).assertExists()
        assertEquals(text(R.string.added_to_favorite), ShadowToast.getTextOfLatestToast())
        assertTrue(quoteManager.history.value.first().quote.isFavorite)

        compose.onNodeWithContentDescription("举报").performClick()
        compose.onNodeWithContentDescription("举报").assertIsNotEnabled()
        // A reported quote is not picked again: new quotes never bring it back.
        compose.onNodeWithText(text(R.string.refresh_quote)).performClick()
        compose.waitUntil(10_000) { quoteManager.todayQuote.value?.id != quote.id }
        waitForText(quoteManager.todayQuote.value!!.text)

        compose.activity.setContent { QuoteHistoryScreen(onBack = {}) }
        waitForText(quote.text)
        waitForText(quoteManager.todayQuote.value!!.text)
        compose.onNodeWithContentDescription(text(R.string.refresh_quote)).performClick()
        compose.waitUntil(10_000) { quoteManager.history.value.size == 3 }
        waitForText(quoteManager.history.value.first().quote.text)
        assertEquals(1, quoteManager.history.value.count { it.quote.id == quote.id })

        compose.onNodeWithContentDescription(text(R.string.clear_history)).performClick()
        compose.onNodeWithText(text(R.string.clear_history_confirm)).assertExists()
        compose.onNodeWithText(text(R.string.clear)).performClick()
        waitForText(text(R.string.no_quote_history))
        compose.onNodeWithText(text(R.string.no_quote_history_hint)).assertExists()
    }

    @Test
    fun withTheServerDownTheQuoteComesFromTheLocalArrays() {
        down = serverDown()
        openDailyQuote()
        val quote = shownQuote()
        val local = listOf(R.array.healing_quotes_morning, R.array.healing_quotes_afternoon, R.array.healing_quotes_evening)
            .flatMap { context.resources.getStringArray(it).toList() }
        assertTrue(quote.id.startsWith("local:"))
        assertTrue(quote.text in local)
    }
}

/** Runs start once the content server's port is free (other test runs on this machine may hold it). */
internal fun <T> whenPortFree(start: () -> T): T {
    val deadline = System.currentTimeMillis() + 300_000
    while (true) {
        try {
            return start()
        } catch (e: Exception) {
            if (e.cause !is BindException && e !is BindException || System.currentTimeMillis() > deadline) throw e
            Thread.sleep(500)
        }
    }
}

/** Holds the content server's port and drops every connection, as a server that is down. */
internal fun serverDown(): ServerSocket =
    whenPortFree { ServerSocket(ContentServer.DEFAULT_PORT, 50, InetAddress.getLoopbackAddress()) }.also { socket ->
        thread(isDaemon = true) { runCatching { while (true) socket.accept().close() } }
    }
