/*
 * Holds a version string and a LocalQuote list, serializable with kotlinx.serialization.
 */
package org.cydarel.app.quote

import kotlinx.serialization.Serializable

@Serializable
data class QuotesManifest(
    val version: String,
    val quotes: List<LocalQuote>
)
