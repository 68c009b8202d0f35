/*
 * Builds the media screen state by combining the current edition's stored videos and audio,
 * YouTube videos for the org's channel, a loading flag and a selected filter. The edition id comes
 * from the edition meta stream. Each DAO query is re-subscribed whenever that id changes, and a
 * null id yields empty lists. The init block fetches YouTube videos on the IO dispatcher whenever
 * the channel id changes, writing them into state flows that uiState combines.
 */
package ai.brarivel.mykahalpada.presentation.media

import ai.brarivel.mykahalpada.core.data.warta.AudioDao
import ai.brarivel.mykahalpada.core.data.warta.EditionMetaDao
import ai.brarivel.mykahalpada.core.data.warta.OrgConfigDao
import ai.brarivel.mykahalpada.core.data.warta.VideoDao
import ai.brarivel.mykahalpada.core.data.warta.YouTubeRepository
import ai.brarivel.mykahalpada.core.data.warta.YouTubeVideo
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class MediaViewModel(
    private val videoDao: VideoDao,
    private val audioDao: AudioDao,
    editionMetaDao: EditionMetaDao,
    private val orgConfigDao: OrgConfigDao,
    private val youTubeRepository: YouTubeRepository,
) : ViewModel() {

    /**
     * Upstream stays active for 5 seconds after the last collector leaves, so brief UI restarts
     * don't re-query; it starts as null, so both lists start empty.
     */
    private val currentEditionId: StateFlow<String?> =
        editionMetaDao.observeCurrent()
            .map { it?.id }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), null)

    /**
     * The filter is only carried into the state here; no list is filtered by it in this class.
     */
    private val _filter = MutableStateFlow("Semua")
    private val _youtubeVideos = MutableStateFlow<List<YouTubeVideo>>(emptyList())
    private val _youtubeLoading = MutableStateFlow(false)

    /**
     * combine emits only after all five sources have emitted once; until then collectors see the
     * default MediaUiState().
     */
    val uiState: StateFlow<MediaUiState> = combine(
        currentEditionId.flatMapLatest { id -> if (id != null) videoDao.observeByEdition(id) else flowOf(emptyList()) },
        currentEditionId.flatMapLatest { id -> if (id != null) audioDao.observeByEdition(id) else flowOf(emptyList()) },
        _filter,
        _youtubeVideos,
        _youtubeLoading,
    ) { videos, audios, filter, yt, loading ->
        MediaUiState(
            videos = videos,
            audios = audios,
            youtubeVideos = yt,
            youtubeLoading = loading,
            selectedFilter = filter,
        )
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), MediaUiState())

    init {
        // Ambil ulang video YouTube setiap kali channel org berubah; channel kosong mengosongkan daftar.
        viewModelScope.launch(Dispatchers.IO) {
            // distinctUntilChanged stops org config updates that keep the same channel id from
            // triggering a refetch.
            orgConfigDao.observe()
                .map { it?.youtubeChannelId }
                .distinctUntilChanged()
                .collect { channelId ->
                    if (channelId.isNullOrBlank()) {
                        _youtubeVideos.value = emptyList()
                        return@collect
                    }
                    _youtubeLoading.value = true
                    // A failed fetch becomes an empty list, so the list is cleared and the loading
                    // flag is still reset below.
                    val videos = try {
                        youTubeRepository.fetchVideos(channelId)
                    } catch (e: Exception) {
                        emptyList()
                    }
                    _youtubeVideos.value = videos
                    _youtubeLoading.value = false
                }
        }
    }

    fun onFilterChange(filter: String) { _filter.value = filter }
}
