/*
 * Turns two DAO observation flows into screen state: each is shared as a StateFlow in the view
 * model's scope and starts as an empty list.
 */
package ai.brarivel.mykahalpada.presentation.koleksi

import ai.brarivel.mykahalpada.core.data.warta.RenunganNoteDao
import ai.brarivel.mykahalpada.core.data.warta.RenunganNoteEntity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

/**
 * ViewModel for the Koleksi screen — exposes bookmarks and notes as StateFlows.
 */
class KoleksiViewModel(renunganNoteDao: RenunganNoteDao) : ViewModel() {

    /**
     * Keeps the upstream collection alive for 2 seconds after the last collector leaves, so a
     * quick resubscribe reuses it instead of restarting the query.
     */
    val bookmarks: StateFlow<List<RenunganNoteEntity>> = renunganNoteDao.observeAllBookmarks()
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(2_000L),
            initialValue = emptyList()
        )

    /**
     * Uses the same policy as bookmarks but its own upstream flow, so the two lists update
     * independently.
     */
    val notes: StateFlow<List<RenunganNoteEntity>> = renunganNoteDao.observeAllNotes()
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(2_000L),
            initialValue = emptyList()
        )
}
