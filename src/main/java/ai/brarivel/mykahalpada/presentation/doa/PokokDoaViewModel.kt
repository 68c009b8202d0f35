/*
 * Exposes, as a StateFlow for the UI, the list of items that belong to whichever edition the
 * edition metadata store reports as current.
 */
package ai.brarivel.mykahalpada.presentation.doa

import ai.brarivel.mykahalpada.core.data.warta.DoaDao
import ai.brarivel.mykahalpada.core.data.warta.DoaEntity
import ai.brarivel.mykahalpada.core.data.warta.EditionMetaDao
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

@OptIn(ExperimentalCoroutinesApi::class)
class PokokDoaViewModel(
    editionMetaDao: EditionMetaDao,
    doaDao: DoaDao,
) : ViewModel() {

    /**
     * Holds null until the first emission. Upstream collection stops 5 s after the last subscriber
     * leaves, so a brief gap between subscribers does not restart the query.
     */
    private val editionId: StateFlow<String?> = editionMetaDao.observeCurrent()
        .map { it?.id }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), null)

    /**
     * When the id changes, flatMapLatest drops the previous edition's query. A null id gives an
     * empty list instead of a query.
     */
    val doaList: StateFlow<List<DoaEntity>> = editionId
        .flatMapLatest { id -> if (id != null) doaDao.observeByEdition(id) else flowOf(emptyList()) }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())
}
