/*
 * Loads one warta by id from the local database once, at construction, and exposes the result as a
 * read-only StateFlow; the coroutine ends loading with either the entity or an error message.
 */
package ai.brarivel.mykahalpada.presentation.edisi

import ai.brarivel.mykahalpada.core.data.local.AppDatabase

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class WartaDetailViewModel(
    private val wartaId: String,
    private val db: AppDatabase,
) : ViewModel() {

    private val _uiState = MutableStateFlow(WartaDetailUiState())
    val uiState: StateFlow<WartaDetailUiState> = _uiState.asStateFlow()

    init {
        loadWarta()
    }

    private fun loadWarta() {
        viewModelScope.launch {
            try {
                // An id containing "-" is a server id, otherwise a local numeric id
                val entity = if (wartaId.contains("-")) {
                    db.wartaDao().getByServerId(wartaId)
                } else {
                    // A non-numeric id such as "abc" becomes -1L, so the lookup still runs instead
                    // of throwing.
                    db.wartaDao().getById(wartaId.toLongOrNull() ?: -1L)
                }
                if (entity != null) {
                    _uiState.update { it.copy(isLoading = false, warta = entity) }
                } else {
                    _uiState.update { it.copy(isLoading = false, error = "Warta tidak ditemukan") }
                }
            } catch (e: Exception) {
                // Any exception from the database calls ends loading with its message as the
                // error, which may be null.
                _uiState.update { it.copy(isLoading = false, error = e.message) }
            }
        }
    }
}
