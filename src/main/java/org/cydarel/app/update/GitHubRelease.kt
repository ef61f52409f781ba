package org.cydarel.app.update

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The latest release as the release server answers: its version tag, notes and files. */
@Serializable
data class GitHubRelease(
    @SerialName("tag_name") val tagName: String,
    val name: String = "",
    val body: String = "",
    val assets: List<GitHubAsset>,
)
