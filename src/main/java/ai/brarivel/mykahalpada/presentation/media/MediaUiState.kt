/*
 * Immutable media screen state holding video, audio and YouTube lists, a YouTube loading flag and
 * the selected filter.
 */
package ai.brarivel.mykahalpada.presentation.media

import ai.brarivel.mykahalpada.core.data.warta.AudioEntity
import ai.brarivel.mykahalpada.core.data.warta.VideoEntity
import ai.brarivel.mykahalpada.core.data.warta.YouTubeVideo

data class MediaUiState(
    val videos: List<VideoEntity> = emptyList(),
    val audios: List<AudioEntity> = emptyList(),
    val youtubeVideos: List<YouTubeVideo> = emptyList(),
    val youtubeLoading: Boolean = false,
    val selectedFilter: String = "Semua",
)
