/*
 * Models the three possible outcomes of a social sign-in: a stored user with optional tokens, an
 * error message, or cancellation.
 */
package ai.brarivel.mykahalpada.core.data.auth

import ai.brarivel.mykahalpada.core.data.local.model.UserEntity

sealed class SocialSignInResult {
    data class Success(val user: UserEntity, val accessToken: String? = null, val refreshToken: String? = null) : SocialSignInResult()
    data class Error(val message: String) : SocialSignInResult()
    data object Cancelled : SocialSignInResult()
}
