/*
 * Exposes the config row observed from the DAO as a StateFlow for the onboarding UI.
 */
package ai.brarivel.mykahalpada.presentation.onboarding

import ai.brarivel.mykahalpada.core.data.warta.OrgConfigDao
import ai.brarivel.mykahalpada.core.data.warta.OrgConfigEntity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

class OnboardingViewModel(orgConfigDao: OrgConfigDao) : ViewModel() {
    /**
     * Holds null until the DAO first emits; the upstream stays collected for five seconds after
     * the last collector leaves.
     */
    val config: StateFlow<OrgConfigEntity?> =
        orgConfigDao.observe()
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), null)
}
