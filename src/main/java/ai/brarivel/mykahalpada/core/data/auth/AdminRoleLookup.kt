/*
 * Looks up the role string that a token maps to, or null if there is none.
 */
package ai.brarivel.mykahalpada.core.data.auth

interface AdminRoleLookup {
    suspend fun getRoleForEmail(token: String): String?
}
