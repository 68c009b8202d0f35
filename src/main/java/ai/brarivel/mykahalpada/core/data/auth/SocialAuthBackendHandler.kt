/*
 * Lists the backend calls the repository makes. One exchanges a social identity for a session, two
 * cover email sign-in and sign-up, and one deletes the account. Every call takes the organisation
 * id.
 */
package ai.brarivel.mykahalpada.core.data.auth

interface SocialAuthBackendHandler {
    suspend fun authenticate(
        result: SocialAuthResult,
        orgId: String,
    ): BackendAuthResponse

    suspend fun signIn(
        email: String,
        password: String,
        orgId: String,
    ): BackendAuthResponse

    suspend fun signUp(
        email: String,
        password: String,
        name: String,
        orgId: String,
    ): BackendAuthResponse

    suspend fun deleteAccount(
        orgId: String,
        accessToken: String,
    )
}
