package org.cydarel.app.quote

import kotlinx.serialization.Serializable

/**
 * A quote as the app shows it: the text in the app's language, its author and whether the user
 * marked it as a favourite.
 */
@Serializable
data class Quote(
    val id: String,
    val text: String,
    val author: String = "",
    val isFavorite: Boolean = false
)

/** One quote of the content server's quotes file, its text by locale code ("cn", "en", "tw"). */
@Serializable
data class LocalQuote(
    val id: String,
    val text: Map<String, String>,
    val author: String = ""
)

/** A quote the app showed, and when (milliseconds since the epoch). */
@Serializable
data class QuoteHistoryItem(
    val quote: Quote,
    val shownAt: Long
)
