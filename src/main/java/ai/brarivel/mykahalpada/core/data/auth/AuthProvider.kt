/*
 * Lists the sign-in methods; the repository stores each name lowercased.
 */
package ai.brarivel.mykahalpada.core.data.auth

enum class AuthProvider {
    GOOGLE,
    APPLE,
    EMAIL,
}
