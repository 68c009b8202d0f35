package ai.brarivel.mykahalpada.core.presentation.auth

import ai.brarivel.mykahalpada.core.data.auth.AuthRepository
import ai.brarivel.mykahalpada.core.data.auth.SocialSignInResult
import ai.brarivel.mykahalpada.core.data.local.AppSettings
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Sign-in state for the login and register screens. A successful sign-in stores the session in
 * [preferences] under the keys the HttpClient reads.
 */
class AuthViewModel(
    private val authRepository: AuthRepository,
    val preferences: AppSettings,
) : ViewModel() {
    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    private val _error = MutableStateFlow<String?>(null)
    val error: StateFlow<String?> = _error.asStateFlow()

    fun isLoggedIn(): Boolean = preferences.getBoolean(KEY_LOGGED_IN, false)

    fun signIn(email: String, password: String, onSuccess: () -> Unit) =
        run(onSuccess) { authRepository.signInWithEmail(email.trim(), password) }

    fun signUp(name: String, email: String, password: String, onSuccess: () -> Unit) =
        run(onSuccess) { authRepository.signUpWithEmail(name.trim(), email.trim(), password) }

    fun signInWithGoogle(onSuccess: () -> Unit) = run(onSuccess) { authRepository.signInWithGoogle() }

    fun clearError() {
        _error.value = null
    }

    /** Clears the session and the stored user. */
    fun logout() {
        preferences.remove(KEY_ACCESS_TOKEN)
        preferences.remove(KEY_REFRESH_TOKEN)
        preferences.putBoolean(KEY_LOGGED_IN, false)
        viewModelScope.launch { authRepository.signOut() }
    }

    private fun run(onSuccess: () -> Unit, call: suspend () -> SocialSignInResult) {
        viewModelScope.launch {
            _isLoading.value = true
            _error.value = null
            when (val result = call()) {
                is SocialSignInResult.Success -> {
                    result.accessToken?.let { preferences.putString(KEY_ACCESS_TOKEN, it) }
                    result.refreshToken?.let { preferences.putString(KEY_REFRESH_TOKEN, it) }
                    preferences.putBoolean(KEY_LOGGED_IN, true)
                    onSuccess()
                }
                is SocialSignInResult.Error -> _error.value = result.message
                SocialSignInResult.Cancelled -> Unit
            }
            _isLoading.value = false
        }
    }

    private companion object {
        const val KEY_ACCESS_TOKEN = "access_token"
        const val KEY_REFRESH_TOKEN = "refresh_token"
        const val KEY_LOGGED_IN = "is_logged_in"
    }
}
