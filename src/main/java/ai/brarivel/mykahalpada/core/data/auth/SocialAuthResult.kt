/*
 * Carries a social identity and its optional token and nonce to the backend.
 */
package ai.brarivel.mykahalpada.core.data.auth

data class SocialAuthResult(
    val id: String,
    val name: String,
    val email: String,
    val provider: AuthProvider,
    val idToken: String? = null,
    val rawNonce: String? = null,
)
