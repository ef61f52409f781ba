package org.cydarel.app.quote

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import org.cydarel.app.R
import org.cydarel.app.i18n.LanguageManager
import org.cydarel.app.utils.Logger
import org.cydarel.app.utils.NetworkClient
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * The daily quote: one quote a day, taken from the content server's quotes file (the last one
 * fetched is kept for offline use), else from the app's own morning/afternoon/evening quotes.
 * Keeps the history of shown quotes, the favourites and the quotes the user reported, which are
 * not picked again. Texts are looked up in the app's current language each time a quote is read.
 */
class QuoteManager private constructor(context: Context) {
    private val appContext = context.applicationContext
    private val prefs = appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    private val manifestFile = File(appContext.filesDir, MANIFEST_FILE)
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val mutex = Mutex()

    private val _todayQuote = MutableStateFlow<Quote?>(null)
    /** Today's quote once it has been loaded, updated by refresh and favourite changes. */
    val todayQuote: StateFlow<Quote?> = _todayQuote.asStateFlow()

    private val _history = MutableStateFlow(loadHistory())
    /** The quotes shown so far, newest first, in the language of the last load. */
    val history: StateFlow<List<QuoteHistoryItem>> = _history.asStateFlow()

    /** Today's quote: the one already picked today, else a newly picked one. */
    suspend fun getTodayQuote(): Quote = withContext(Dispatchers.IO) {
        mutex.withLock {
            val savedId = prefs.getString(KEY_TODAY_ID, null)
            val quote = savedId?.takeIf { prefs.getString(KEY_TODAY_DATE, null) == today() }
                ?.let { id -> resolve(id, loadManifest()) }
                ?: pickNewQuote(exceptId = null)
            _todayQuote.value = quote
            _history.value = loadHistory()
            quote
        }
    }

    /** Replaces today's quote with another one, in the background; todayQuote and history follow. */
    fun refreshQuote() {
        scope.launch {
            mutex.withLock {
                try {
                    _todayQuote.value = pickNewQuote(exceptId = prefs.getString(KEY_TODAY_ID, null))
                } catch (e: Exception) {
                    Logger.e(TAG, "Refreshing the quote failed: ${e.message}")
                }
            }
        }
    }

    /** Marks quote as a favourite or not; returns it with the new mark. */
    fun setFavorite(quote: Quote, favorite: Boolean): Quote {
        val favorites = getIds(KEY_FAVORITES).let { if (favorite) it + quote.id else it - quote.id }
        prefs.edit().putStringSet(KEY_FAVORITES, favorites).apply()
        _todayQuote.value = _todayQuote.value?.let { if (it.id == quote.id) it.copy(isFavorite = favorite) else it }
        _history.value = loadHistory()
        return quote.copy(isFavorite = favorite)
    }

    /** Records that the user reported quote: it is not picked again. */
    fun reportQuote(quote: Quote) {
        prefs.edit().putStringSet(KEY_REPORTED, getIds(KEY_REPORTED) + quote.id).apply()
        Logger.d(TAG, "Quote ${quote.id} reported")
    }

    /** Forgets the shown quotes (today's quote stays). */
    fun clearHistory() {
        prefs.edit().remove(KEY_HISTORY).apply()
        _history.value = emptyList()
    }

    /** Picks a quote other than exceptId and the reported ones, saves it as today's and adds it to the history. */
    private suspend fun pickNewQuote(exceptId: String?): Quote {
        val manifest = fetchManifest() ?: loadManifest()
        val excluded = getIds(KEY_REPORTED) + listOfNotNull(exceptId)
        val recent = _history.value.take(RECENT_COUNT).map { it.quote.id }.toSet()
        val remote = manifest?.quotes.orEmpty().map { it.id }.filter { it !in excluded }
        val local = localIds().filter { it !in excluded }
        // Quotes not shown lately come first; when every quote was shown lately, any will do.
        val pool = remote.ifEmpty { local }.ifEmpty { localIds() }
        val id = pool.filter { it !in recent }.ifEmpty { pool }.random()
        val quote = resolve(id, manifest) ?: throw IllegalStateException("No quote $id")
        prefs.edit().putString(KEY_TODAY_DATE, today()).putString(KEY_TODAY_ID, id).apply()
        val history = (listOf(QuoteHistoryItem(quote, System.currentTimeMillis())) + loadHistory()).take(MAX_HISTORY)
        prefs.edit().putString(KEY_HISTORY, json.encodeToString(history)).apply()
        _history.value = history
        return quote
    }

    /** The server's quotes file, saved for offline use; null when the server cannot be reached. */
    private suspend fun fetchManifest(): QuotesManifest? = try {
        val text = NetworkClient.getString(NetworkClient.serverUrl(appContext, QUOTES_PATH))
        json.decodeFromString<QuotesManifest>(text).also { manifestFile.writeText(text) }
    } catch (e: Exception) {
        Logger.w(TAG, "Quotes file not loaded, using the saved or built-in quotes: ${e.message}")
        null
    }

    private fun loadManifest(): QuotesManifest? = if (!manifestFile.exists()) null else
        runCatching { json.decodeFromString<QuotesManifest>(manifestFile.readText()) }.getOrNull()

    /** The quote with this id in the current language, or null when it is unknown. */
    private fun resolve(id: String, manifest: QuotesManifest?): Quote? {
        val resources = LanguageManager.updateAppLanguage(appContext).resources
        val favorite = id in getIds(KEY_FAVORITES)
        if (id.startsWith(LOCAL_PREFIX)) {
            val (period, index) = id.removePrefix(LOCAL_PREFIX).split(':').let { it[0] to it.getOrNull(1)?.toIntOrNull() }
            val text = resources.getStringArray(PERIODS[period] ?: return null).getOrNull(index ?: return null) ?: return null
            return Quote(id, text, resources.getString(R.string.widget_default_author), favorite)
        }
        val local = manifest?.quotes?.firstOrNull { it.id == id } ?: return null
        val text = local.text[languageCode()] ?: local.text["en"] ?: local.text.values.firstOrNull() ?: return null
        return Quote(id, text, local.author, favorite)
    }

    /** Ids of the built-in quotes of the present time of day. */
    private fun localIds(): List<String> {
        val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        val period = when (hour) {
            in 5..11 -> "morning"
            in 12..17 -> "afternoon"
            else -> "evening"
        }
        val count = LanguageManager.updateAppLanguage(appContext).resources.getStringArray(PERIODS.getValue(period)).size
        return (0 until count).map { "$LOCAL_PREFIX$period:$it" }
    }

    /** The history with each quote in the current language and with its present favourite mark. */
    private fun loadHistory(): List<QuoteHistoryItem> {
        val saved = prefs.getString(KEY_HISTORY, null) ?: return emptyList()
        val items = runCatching { json.decodeFromString<List<QuoteHistoryItem>>(saved) }.getOrDefault(emptyList())
        val manifest = loadManifest()
        val favorites = getIds(KEY_FAVORITES)
        return items.map { item ->
            val quote = resolve(item.quote.id, manifest) ?: item.quote.copy(isFavorite = item.quote.id in favorites)
            item.copy(quote = quote)
        }
    }

    /** The quotes file's locale code for the app's language. */
    private fun languageCode(): String {
        val locale = LanguageManager.getSavedLanguage(appContext).locale ?: Locale.getDefault()
        return when {
            locale.language != "zh" -> "en"
            locale.country in setOf("TW", "HK", "MO") || locale.script == "Hant" -> "tw"
            else -> "cn"
        }
    }

    private fun getIds(key: String): Set<String> = prefs.getStringSet(key, null)?.toSet() ?: emptySet()

    private fun today(): String = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())

    companion object {
        private const val TAG = "QuoteManager"
        private const val PREFS_NAME = "quote_prefs"
        private const val KEY_TODAY_DATE = "today_date"
        private const val KEY_TODAY_ID = "today_id"
        private const val KEY_HISTORY = "history"
        private const val KEY_FAVORITES = "favorites"
        private const val KEY_REPORTED = "reported"
        private const val MANIFEST_FILE = "quotes.json"
        private const val QUOTES_PATH = "quotes.json"
        private const val LOCAL_PREFIX = "local:"
        private const val MAX_HISTORY = 100
        private const val RECENT_COUNT = 10
        private val PERIODS = mapOf(
            "morning" to R.array.healing_quotes_morning,
            "afternoon" to R.array.healing_quotes_afternoon,
            "evening" to R.array.healing_quotes_evening
        )
        private val json = Json { ignoreUnknownKeys = true }

        @Volatile
        private var instance: QuoteManager? = null

        fun getInstance(context: Context): QuoteManager =
            instance ?: synchronized(this) { instance ?: QuoteManager(context).also { instance = it } }
    }
}
