/*
 * Filters the edition archive by search text and exposes it as a UI state stream. Editions from
 * the DAO, the current query and the user's role are combined, so a change in any one of them
 * rebuilds the state. onSearch only writes the query. Upstream collection stops five seconds after
 * the last subscriber leaves.
 */
package ai.brarivel.mykahalpada.presentation.arsip

import ai.brarivel.mykahalpada.core.data.local.model.UserDao
import ai.brarivel.mykahalpada.core.data.warta.EditionMetaDao
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

/**
 * Arsip edisi dengan search berdasarkan judul atau tanggal edisi.
 *
 * Ekspos StateFlow UI; role admin/editor menandai isAdmin.
 */
class ArsipEdisiViewModel(
    editionMetaDao: EditionMetaDao,
    userDao: UserDao,
) : ViewModel() {

    private val _searchQuery = MutableStateFlow("")

    /**
     * Subscribers see the default empty ArsipUiState until combine first emits.
     */
    val uiState: StateFlow<ArsipUiState> = combine(
        editionMetaDao.observeAll(),
        _searchQuery,
        userDao.observeRole(),
    ) { allEditions, query, role ->
        val filtered = if (query.isBlank()) {
            // A blank query, including one that is only spaces, shows every edition.
            allEditions
        } else {
            // A null title never matches. The title check ignores case, but the date check is a
            // case-sensitive substring match.
            allEditions.filter { edition ->
                edition.title?.contains(query, ignoreCase = true) == true ||
                    edition.editionDate.contains(query)
            }
        }

        // isAdmin is true only for the exact strings "admin" or "editor", so a null role gives
        // false.
        ArsipUiState(
            editions = filtered,
            searchQuery = query,
            isAdmin = role == "admin" || role == "editor",
        )
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), ArsipUiState())

    fun onSearch(query: String) {
        _searchQuery.value = query
    }
}
