/*
 * Runs email sign-in, email sign-up and Google sign-in through one shared path that calls the
 * backend handler, looks up the role, syncs the profile and replaces the stored user. Each outcome
 * becomes a SocialSignInResult, so that path does not throw. Account deletion and sign-out both
 * end by clearing the users table. Every backend call is scoped by the org id read from the stored
 * org config.
 */
package ai.brarivel.mykahalpada.core.data.auth

import ai.brarivel.mykahalpada.core.data.local.AppDatabase
import ai.brarivel.mykahalpada.core.data.local.model.UserEntity
import kotlinx.coroutines.flow.firstOrNull

/**
 * Returns true if the error message indicates a user-initiated cancellation
 * rather than a real failure.
 */
internal fun isCancellation(message: String): Boolean {
    // Lowercasing makes the match case-insensitive, so "User Cancelled" contains "cancel" and
    // counts as a cancellation.
    val msg = message.lowercase()
    return "cancel" in msg || "user denied" in msg || "dismissed" in msg
}

/**
 * Signs the user in or up through the backend handler and keeps the signed-in user in the users
 * table, with the role the role lookup gives. The organisation comes from the stored org config.
 */
class AuthRepository(
    private val db: AppDatabase,
    private val backendHandler: SocialAuthBackendHandler?,
    private val profileSync: UserProfileSyncHandler?,
    private val roleLookup: AdminRoleLookup?,
) {
    /**
     * This takes the first value the org config flow emits, and gives an empty string when no
     * config has been stored.
     */
    private suspend fun orgId(): String = db.orgConfigDao().observe().firstOrNull()?.orgId ?: ""

    suspend fun signInWithEmail(email: String, password: String): SocialSignInResult =
        authenticate(AuthProvider.EMAIL) { it.signIn(email, password, orgId()) }

    suspend fun signUpWithEmail(name: String, email: String, password: String): SocialSignInResult =
        authenticate(AuthProvider.EMAIL) { it.signUp(email, password, name, orgId()) }

    suspend fun signInWithGoogle(): SocialSignInResult {
        // Failures in the Google picker are classified here, before the backend is contacted.
        val social = try {
            signInWithSocialProvider()
        } catch (e: Exception) {
            val message = e.message ?: e.toString()
            return if (isCancellation(message)) SocialSignInResult.Cancelled else SocialSignInResult.Error(message)
        }
        // The provider comes from the social result rather than being fixed to GOOGLE.
        return authenticate(social.provider) { it.authenticate(social, orgId()) }
    }

    suspend fun deleteAccountFromBackend(accessToken: String) {
        // Unlike sign-in, this throws when no handler is set. Local users are cleared only after
        // the backend delete returns, so a failed delete leaves them in place.
        val handler = backendHandler ?: throw Exception("Layanan akun tidak tersedia")
        handler.deleteAccount(orgId(), accessToken)
        clearUsers()
    }

    /** Forgets the stored user. */
    suspend fun signOut() = clearUsers()

    private suspend fun clearUsers() {
        // The rows are deleted one by one by id.
        db.userDao.getAll().forEach { db.userDao.deleteUser(it.id) }
    }

    private suspend fun authenticate(
        provider: AuthProvider,
        call: suspend (SocialAuthBackendHandler) -> BackendAuthResponse,
    ): SocialSignInResult {
        // With no handler, nothing is called and nothing is cleared.
        val handler = backendHandler ?: return SocialSignInResult.Error("Layanan akun tidak tersedia")
        return try {
            val response = call(handler)
            // The role lookup runs only when the backend returned an access token. Without a token
            // or a lookup, the role is null.
            val role = response.accessToken?.let { roleLookup?.getRoleForEmail(it) }
            profileSync?.sync(response.userId, response.name, response.email, provider.name)
            // Clearing before the insert keeps at most one stored user, the one just signed in.
            clearUsers()
            val user = UserEntity().apply {
                name = response.name
                email = response.email
                authProvider = provider.name.lowercase()
                providerUserId = response.userId
                this.role = role
            }
            db.userDao.insert(user)
            // The returned user is the row read back after the insert, or the in-memory entity if
            // that read finds nothing.
            SocialSignInResult.Success(
                user = db.userDao.getByProviderId(user.authProvider, user.providerUserId) ?: user,
                accessToken = response.accessToken,
                refreshToken = response.refreshToken,
            )
        } catch (e: Exception) {
            // Failures from the handler, profile sync or database get the same cancel-or-error
            // split as the Google picker.
            val message = e.message ?: e.toString()
            if (isCancellation(message)) SocialSignInResult.Cancelled else SocialSignInResult.Error(message)
        }
    }
}
