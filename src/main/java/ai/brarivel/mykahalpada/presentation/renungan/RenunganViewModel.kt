/*
 * Tracks the current edition's id and switches to that edition's renungan stream whenever the id
 * changes, exposing the result as state for the screen.
 */
package ai.brarivel.mykahalpada.presentation.renungan

import ai.brarivel.mykahalpada.core.data.warta.EditionMetaDao
import ai.brarivel.mykahalpada.core.data.warta.RenunganDao
import ai.brarivel.mykahalpada.core.data.warta.RenunganEntity

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class RenunganViewModel(
    editionMetaDao: EditionMetaDao,
    renunganDao: RenunganDao,
) : ViewModel() {

    /**
     * Null while no current edition exists; the upstream stays collected for 5 seconds after the
     * last collector leaves.
     */
    private val editionId: StateFlow<String?> = editionMetaDao.observeCurrent()
        .map { it?.id }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), null)

    /**
     * flatMapLatest drops the previous edition's query on each new id, and a null id emits null.
     */
    val renungan: StateFlow<RenunganEntity?> = editionId
        .flatMapLatest { id ->
            if (id != null) renunganDao.observeByEdition(id) else flowOf(null)
        }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), null)
}
