package ai.brarivel.mykahalpada.core.data.auth

/**
 * Syncs the profile of a signed-in user.
 */
interface UserProfileSyncHandler {
    /**
     * Called with the signed-in user's uid, name, email and provider name.
     */
    suspend fun sync(uid: String, name: String, email: String, provider: String)
}
