// Stand-in for Google sign-in, a sign-in service that is not rebuilt here. It takes the place of
// the device's Credential Manager service (a Robolectric shadow, listed in robolectric.properties)
// and answers every request with a Google ID token credential for one test account, or with a
// user cancellation when [cancelNext] is set. The ID token's payload names the account; the
// backend stand-in reads it.
package ai.brarivel.mykahalpada.stubs

import android.content.Context
import android.credentials.Credential
import android.credentials.GetCredentialException
import android.credentials.GetCredentialRequest
import android.credentials.GetCredentialResponse
import android.os.CancellationSignal
import android.os.OutcomeReceiver
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.util.Base64
import java.util.concurrent.Executor

@Implements(android.credentials.CredentialManager::class, minSdk = 34)
class GoogleSignInStandIn {
    /**
     * Ignores the request's options and the cancellation signal, both of which the platform
     * service honours.
     */
    @Implementation
    fun getCredential(
        context: Context,
        request: GetCredentialRequest,
        cancellationSignal: CancellationSignal?,
        executor: Executor,
        callback: OutcomeReceiver<GetCredentialResponse, GetCredentialException>,
    ) {
        if (cancelNext) {
            cancelNext = false
            executor.execute {
                callback.onError(GetCredentialException(GetCredentialException.TYPE_USER_CANCELED, "activity is cancelled by the user."))
            }
            return
        }
        val payload = """{"sub":"google-$EMAIL","email":"$EMAIL","name":"$NAME"}"""
        val encoder = Base64.getUrlEncoder().withoutPadding()
        // Unsigned token, unlike real Google ID tokens.
        val idToken = listOf("""{"alg":"none"}""", payload, "standin")
            .joinToString(".") { encoder.encodeToString(it.toByteArray()) }
        val credential = GoogleIdTokenCredential.Builder().setId(EMAIL).setIdToken(idToken).setDisplayName(NAME).build()
        executor.execute { callback.onResult(GetCredentialResponse(Credential(credential.type, credential.data))) }
    }

    companion object {
        const val EMAIL = "jemaat.google@bukitharapan.test"
        const val NAME = "Jemaat Google"

        /** Answers the next request with a cancellation, as a user closing the sheet would. */
        @Volatile
        var cancelNext = false
    }
}
