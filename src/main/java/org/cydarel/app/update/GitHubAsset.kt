/*
 * Holds an asset's name, size and download URL decoded from JSON, reading the URL from the
 * browser_download_url key.
 */
package org.cydarel.app.update

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GitHubAsset(
    val name: String,
    @SerialName("browser_download_url") val browserDownloadUrl: String,
    val size: Long,
)
