/*
 * Exposes, as a StateFlow, the one video whose id matches mediaId in the current edition, and
 * looks it up again whenever the current edition changes. The edition id flow feeds a switching
 * video query, and both flows stay active for five seconds after the last subscriber leaves.
 */
package ai.brarivel.mykahalpada.presentation.media

import ai.brarivel.mykahalpada.core.data.warta.EditionMetaDao
import ai.brarivel.mykahalpada.core.data.warta.VideoDao
import ai.brarivel.mykahalpada.core.data.warta.VideoEntity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class PemutarKhotbahViewModel(
    private val mediaId: Long,
    editionMetaDao: EditionMetaDao,
    videoDao: VideoDao,
) : ViewModel() {

    /**
     * Null before the first emission and while there is no current edition; a null id makes the
     * query below yield an empty list.
     */
    private val editionId: StateFlow<String?> = editionMetaDao.observeCurrent()
        .map { it?.id }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)

    /**
     * flatMapLatest drops the previous edition's query on each id change; emits null when the
     * edition lacks mediaId, e.g. videos 3 and 5 with mediaId 4 gives null.
     */
    val video: StateFlow<VideoEntity?> = editionId
        .flatMapLatest { id ->
            if (id != null) videoDao.observeByEdition(id)
            else flowOf(emptyList())
        }
        .map { videos -> videos.firstOrNull { it.id == mediaId } }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)
}
