/*
 * Runs a sync when created, then tries to register the device's push token, and sets syncDone
 * after those steps so observers get a completion signal. Org config is exposed separately as
 * observed state.
 */
package ai.brarivel.mykahalpada.presentation.splash

import ai.brarivel.mykahalpada.core.data.notifications.PushNotificationService
import ai.brarivel.mykahalpada.core.data.warta.OrgConfigDao
import ai.brarivel.mykahalpada.core.data.warta.OrgConfigEntity
import ai.brarivel.mykahalpada.core.data.warta.WartaSyncRepository

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import co.touchlab.kermit.Logger

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class SplashViewModel(
    private val orgConfigDao: OrgConfigDao,
    private val syncRepository: WartaSyncRepository,
    private val pushService: PushNotificationService,
) : ViewModel() {

    /**
     * Starts as null before the DAO's first emission.
     */
    val config: StateFlow<OrgConfigEntity?> = orgConfigDao.observe()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), null)

    private val _syncDone = MutableStateFlow(false)
    val syncDone: StateFlow<Boolean> = _syncDone.asStateFlow()

    init {
        viewModelScope.launch {
            // Token registration waits until this sync call returns.
            syncRepository.sync()
            // Auto-register FCM token if we have one.
            try {
                val token = pushService.getFcmToken()
                // With no token, nothing is registered and syncDone is still set.
                if (token != null) {
                    val platform = pushService.getPlatform()
                    syncRepository.registerDeviceToken(token, platform)
                }
            } catch (e: Exception) {
                Logger.w("SplashViewModel") { "Failed to auto-register FCM token: ${e.message}" }
            }

            _syncDone.value = true
        }
    }
}
