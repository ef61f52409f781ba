package org.cydarel.app.audio.model

import kotlinx.serialization.Serializable

/** One online sound of the content server's catalogue. */
@Serializable
data class SoundMetadata(
    val id: String,
    val name: String,
    val filename: String,
    val category: String = "",
    val remoteUrl: String? = null,
    val names: Map<String, String> = emptyMap()
)

/** One category of the catalogue, with its names by locale code ("cn", "en", "tw"). */
@Serializable
data class SoundCategory(
    val id: String,
    val names: Map<String, String> = emptyMap()
)

/** The catalogue as the content server sends it. */
@Serializable
data class SoundManifest(
    val version: String,
    val categories: List<SoundCategory>,
    val sounds: List<SoundMetadata>
)
