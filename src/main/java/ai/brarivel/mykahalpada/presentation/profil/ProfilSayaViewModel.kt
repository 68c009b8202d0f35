/*
 * Backs the profile screen with two separate paths. The first is a read-only state combined from
 * the org config and the first stored user. The second is an account deletion action that reports
 * its progress and errors through two flows. Deletion needs the stored access token. After an
 * error is shown, clearDeleteError resets it.
 */
package ai.brarivel.mykahalpada.presentation.profil

import ai.brarivel.mykahalpada.core.data.auth.AuthRepository
import ai.brarivel.mykahalpada.core.data.local.AppSettings
import ai.brarivel.mykahalpada.core.data.local.model.UserDao
import ai.brarivel.mykahalpada.core.data.warta.OrgConfigDao
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class ProfilSayaViewModel(
    orgConfigDao: OrgConfigDao,
    userDao: UserDao,
    private val appSettings: AppSettings,
    private val authRepository: AuthRepository,
) : ViewModel() {

    /**
     * combine emits only after both sources have emitted once, so until then collectors see the
     * default ProfilUiState.
     */
    val uiState: StateFlow<ProfilUiState> = combine(
        orgConfigDao.observe(),
        userDao.observeFirst(),
    ) { orgConfig, user ->
        ProfilUiState(
            churchName = orgConfig?.churchName ?: "GKB Kahal Padasan Church",
            // Nama kosong atau tidak ada → "Jemaat"
            userName = user?.name?.ifBlank { "Jemaat" } ?: "Jemaat",
            userEmail = user?.email ?: "",
            role = user?.role?.replaceFirstChar { it.uppercase() } ?: "Jemaat",
        )
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5_000),
        initialValue = ProfilUiState(),
    )

    private val _isDeleting = MutableStateFlow(false)
    val isDeleting = _isDeleting.asStateFlow()

    private val _deleteError = MutableStateFlow<String?>(null)
    val deleteError = _deleteError.asStateFlow()

    fun deleteAccount(onSuccess: () -> Unit) {
        viewModelScope.launch {
            _isDeleting.value = true
            // Clears any earlier error so that a retry starts clean.
            _deleteError.value = null
            try {
                val token = appSettings.getString("access_token", "")
                if (token.isBlank()) {
                    // This is thrown into the catch below, so a missing token surfaces through
                    // deleteError just like a backend failure.
                    throw Exception("Sesi tidak ditemukan. Harap logout dan login kembali untuk menghapus akun.")
                }
                authRepository.deleteAccountFromBackend(token)
                // onSuccess runs only when the backend call returns without throwing.
                onSuccess()
            } catch (e: Exception) {
                _deleteError.value = e.message ?: "Gagal menghapus akun"
            } finally {
                // Runs after both success and failure, so the progress flag is reset either way.
                _isDeleting.value = false
            }
        }
    }

    fun clearDeleteError() {
        _deleteError.value = null
    }
}
