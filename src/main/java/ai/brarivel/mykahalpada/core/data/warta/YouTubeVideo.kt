package ai.brarivel.mykahalpada.core.data.warta

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The backend's answer to a channel's video list. */
@Serializable
data class YouTubeResponse(
    val videos: List<YouTubeVideo> = emptyList(),
)

@Serializable
data class YouTubeVideo(
    val id: String = "",
    val title: String = "",
    @SerialName("thumbnail_url") val thumbnailUrl: String? = null,
    @SerialName("published_at") val publishedAt: String? = null,
    val url: String = "",
)
