/*
 * Runs the Android Google sign-in sheet through Credential Manager and turns the returned Google
 * ID token credential into a SocialAuthResult. It needs a Context, which it takes from Koin's root
 * scope. Any failure is thrown to the caller.
 */
package ai.brarivel.mykahalpada.core.data.auth

import android.content.Context

import androidx.credentials.CredentialManager
import androidx.credentials.GetCredentialRequest

import com.google.android.libraries.identity.googleid.GetSignInWithGoogleOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential

import org.koin.core.context.GlobalContext

const val WEB_CLIENT_ID = "YOUR_WEB_CLIENT_ID.apps.googleusercontent.com"

internal suspend fun signInWithSocialProvider(): SocialAuthResult {
    // This needs Koin to be started with a Context registered in the root scope.
    val context = GlobalContext.get().scopeRegistry.rootScope.get<Context>()
    val credentialManager = CredentialManager.create(context)

    val googleIdOption = GetSignInWithGoogleOption.Builder(WEB_CLIENT_ID)
        .build()

    val request = GetCredentialRequest.Builder()
        .addCredentialOption(googleIdOption)
        .build()

    // This suspends while the system sheet is shown. It throws if the user dismisses the sheet or
    // no credential is found, and the caller turns that into Cancelled or Error by the message.
    val result = credentialManager.getCredential(context, request)
    // This parses the credential bundle as a Google ID token credential.
    val credential = GoogleIdTokenCredential.createFrom(result.credential.data)

    // The Google credential id is the account's email address
    return SocialAuthResult(
        id = credential.id,
        name = credential.displayName.orEmpty(),
        email = credential.id,
        provider = AuthProvider.GOOGLE,
        idToken = credential.idToken,
    )
}
