/*
 * Holds the backend's reply after sign-in or sign-up; the tokens may be absent.
 */
package ai.brarivel.mykahalpada.core.data.auth

data class BackendAuthResponse(
    val userId: String,
    val name: String,
    val email: String,
    val accessToken: String? = null,
    val refreshToken: String? = null,
    val requiresVerification: Boolean = false,
)
