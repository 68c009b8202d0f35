/*
 * Builds the church info screen state by merging four database flows: organisation config, edition
 * count, user count and the current user's role. The merged value is shared as a StateFlow that
 * starts with an empty InfoGerejaUiState and is rebuilt whenever any source emits.
 */
package ai.brarivel.mykahalpada.presentation.gereja

import ai.brarivel.mykahalpada.core.data.local.model.UserDao
import ai.brarivel.mykahalpada.core.data.warta.EditionMetaDao
import ai.brarivel.mykahalpada.core.data.warta.OrgConfigDao
import ai.brarivel.mykahalpada.core.data.warta.OrgConfigEntity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

class InfoGerejaViewModel(
    orgConfigDao: OrgConfigDao,
    editionMetaDao: EditionMetaDao,
    userDao: UserDao,
) : ViewModel() {

    /**
     * combine emits only after all four flows have produced a value; a null config falls back to a
     * default OrgConfigEntity, and isAdmin is true only for the roles "admin" and "editor".
     */
    val uiState: StateFlow<InfoGerejaUiState> = combine(
        orgConfigDao.observe(),
        editionMetaDao.observeCount(),
        userDao.observeUserCount(),
        userDao.observeRole(),
    ) { config, editionCount, userCount, role ->
        InfoGerejaUiState(
            config = config ?: OrgConfigEntity(),
            editionCount = editionCount,
            userCount = userCount,
            isAdmin = role == "admin" || role == "editor",
        )
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5_000),
        initialValue = InfoGerejaUiState(),
    )
}
