/*
 * Sends email sign-in, sign-up, email code verification, social token exchange and account
 * deletion requests to the backend, and maps the JSON replies to BackendAuthResponse. Each URL is
 * the configured base URL plus a fixed path, and every string value passes through jsonEscape
 * before being spliced into a hand-built JSON body. Each call checks the HTTP status first and
 * throws an Exception outside 200..299, using the server's "error" text where it can be read. The
 * email flows share parseBackendResponse, while authenticate parses its reply inline and also
 * accepts an admin_user object.
 */
package ai.brarivel.mykahalpada.core.data.auth

import ai.brarivel.mykahalpada.core.config.BuildProperties

import co.touchlab.kermit.Logger

import io.ktor.client.HttpClient
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * Keeps no per-user state: tokens go back to the caller, and deleteAccount receives its token as
 * an argument.
 */
class CognitoAuthHandler(
    private val httpClient: HttpClient,
    private val buildProperties: BuildProperties
) : SocialAuthBackendHandler {

    private val json = Json { ignoreUnknownKeys = true }

    /**
     * Read on every call rather than cached, so each request uses whatever the properties hold at
     * that moment.
     */
    private fun getApiBaseUrl(): String = buildProperties["api.baseUrl"]

    private fun parseBackendResponse(
        body: String,
        fallbackEmail: String,
        fallbackName: String
    ): BackendAuthResponse {
        val obj = json.parseToJsonElement(body).jsonObject
        // Only a value whose text is exactly "true" sets the flag; a JSON true and the string
        // "true" both match, while a missing key, false or "1" give false.
        val requiresVerification = obj["requires_verification"]?.jsonPrimitive?.content == "true"
        val accessToken = obj["access_token"]?.jsonPrimitive?.content
        val refreshToken = obj["refresh_token"]?.jsonPrimitive?.content
        val user = obj["user"]?.jsonObject

        // Without a user object, userId becomes "" and email and name take the caller's fallbacks;
        // for example, signIn passes "" as fallbackName, so a reply lacking user.name yields an
        // empty name.
        return BackendAuthResponse(
            userId = user?.get("id")?.jsonPrimitive?.content ?: "",
            email = user?.get("email")?.jsonPrimitive?.content ?: fallbackEmail,
            name = user?.get("name")?.jsonPrimitive?.content ?: fallbackName,
            accessToken = accessToken,
            refreshToken = refreshToken,
            requiresVerification = requiresVerification
        )
    }

    override suspend fun authenticate(result: SocialAuthResult, orgId: String): BackendAuthResponse {
        // A provider result without an ID token fails before any network call is made.
        val idToken = result.idToken
            ?: throw IllegalStateException("${result.provider} Sign-In missing idToken")

        // Only APPLE has its own endpoint; every other provider value is posted to the google
        // path.
        val path = when (result.provider) {
            AuthProvider.APPLE -> "/api/v1/warta/auth/apple"
            else -> "/api/v1/warta/auth/google"
        }

        Logger.i("AuthHandler") { "Authenticating with ${result.provider} via ${getApiBaseUrl()}${path}" }

        val url = "${getApiBaseUrl()}$path"
        val httpResponse = httpClient.post(url) {
            contentType(ContentType.Application.Json)
            setBody("""{"credential":"${jsonEscape(idToken)}","org_id":"${jsonEscape(orgId)}"}""")
        }

        val text = httpResponse.bodyAsText()
        // The response body is only logged here; the thrown message carries just the status, e.g.
        // "Authentication failed with status 401 Unauthorized".
        if (httpResponse.status.value !in 200..299) {
            Logger.e("AuthHandler") { "Auth failed (${httpResponse.status}): $text" }
            throw Exception("Authentication failed with status ${httpResponse.status}")
        }

        // Throws a serialization exception if a 2xx body is not a JSON object.
        val obj = json.parseToJsonElement(text).jsonObject

        // Check for error in response
        obj["error"]?.jsonPrimitive?.content?.let { err ->
            throw Exception(err)
        }

        val accessToken = obj["access_token"]?.jsonPrimitive?.content
        val refreshToken = obj["refresh_token"]?.jsonPrimitive?.content
        val user = obj["user"]?.jsonObject
        val adminUser = obj["admin_user"]?.jsonObject

        // userId prefers user.id, then admin_user.id, then ""; email and name are read only from
        // user and otherwise come from the provider result. No requires_verification value is read
        // on this path.
        return BackendAuthResponse(
            userId = user?.get("id")?.jsonPrimitive?.content
                ?: adminUser?.get("id")?.jsonPrimitive?.content
                ?: "",
            email = user?.get("email")?.jsonPrimitive?.content ?: result.email,
            name = user?.get("name")?.jsonPrimitive?.content ?: result.name,
            accessToken = accessToken,
            refreshToken = refreshToken
        )
    }

    override suspend fun deleteAccount(orgId: String, token: String) {
        Logger.i("AuthHandler") { "Deleting account for org $orgId" }

        val url = "${getApiBaseUrl()}/api/v1/warta/auth/account"
        // Uses the generic request builder with an explicit DELETE so the call can carry both the
        // bearer token and a JSON body with org_id.
        val httpResponse = httpClient.request(url) {
            method = HttpMethod.Delete
            contentType(ContentType.Application.Json)
            header("Authorization", "Bearer $token")
            setBody("""{"org_id":"${jsonEscape(orgId)}"}""")
        }

        val text = httpResponse.bodyAsText()
        if (httpResponse.status.value !in 200..299) {
            // A body that is not a JSON object makes obj null, so the fixed message below is
            // thrown instead of a parse error.
            val obj = try { json.parseToJsonElement(text).jsonObject } catch (e: Exception) { null }
            val err = obj?.get("error")?.jsonPrimitive?.content ?: "Gagal menghapus akun"
            throw Exception(err)
        }
    }

    override suspend fun signIn(email: String, password: String, orgId: String): BackendAuthResponse {
        Logger.i("AuthHandler") { "Signing in: $email" }

        val url = "${getApiBaseUrl()}/api/v1/warta/auth/signin"
        val httpResponse = httpClient.post(url) {
            contentType(ContentType.Application.Json)
            setBody("""{"email":"${jsonEscape(email)}","password":"${jsonEscape(password)}","org_id":"${jsonEscape(orgId)}"}""")
        }

        val text = httpResponse.bodyAsText()
        if (httpResponse.status.value !in 200..299) {
            // A non-JSON error body falls back to "Login failed" instead of a parse exception.
            val obj = try { json.parseToJsonElement(text).jsonObject } catch (e: Exception) { null }
            val err = obj?.get("error")?.jsonPrimitive?.content ?: "Login failed"
            throw Exception(err)
        }

        // No name is sent at sign-in, so the name falls back to "" when the reply omits it.
        return parseBackendResponse(text, email, "")
    }

    override suspend fun signUp(
        email: String, password: String, name: String, orgId: String
    ): BackendAuthResponse {
        Logger.i("AuthHandler") { "Signing up: $email" }

        val url = "${getApiBaseUrl()}/api/v1/warta/auth/signup"
        val httpResponse = httpClient.post(url) {
            contentType(ContentType.Application.Json)
            setBody("""{"email":"${jsonEscape(email)}","password":"${jsonEscape(password)}","name":"${jsonEscape(name)}","org_id":"${jsonEscape(orgId)}"}""")
        }

        val text = httpResponse.bodyAsText()
        if (httpResponse.status.value !in 200..299) {
            val obj = try { json.parseToJsonElement(text).jsonObject } catch (e: Exception) { null }
            val err = obj?.get("error")?.jsonPrimitive?.content ?: "Signup failed"
            throw Exception(err)
        }

        // The name submitted at sign-up is the fallback when the reply has no user.name.
        return parseBackendResponse(text, email, name)
    }

    override suspend fun verifyEmailCode(
        email: String, code: String, orgId: String
    ): BackendAuthResponse {
        Logger.i("AuthHandler") { "Verifying email code for: $email" }

        val url = "${getApiBaseUrl()}/api/v1/warta/auth/verify-code"
        val httpResponse = httpClient.post(url) {
            contentType(ContentType.Application.Json)
            setBody("""{"email":"${jsonEscape(email)}","code":"${jsonEscape(code)}","org_id":"${jsonEscape(orgId)}"}""")
        }

        val text = httpResponse.bodyAsText()
        if (httpResponse.status.value !in 200..299) {
            val obj = try { json.parseToJsonElement(text).jsonObject } catch (e: Exception) { null }
            val err = obj?.get("error")?.jsonPrimitive?.content ?: "Verification failed"
            throw Exception(err)
        }

        // A successful verification is parsed like sign-in, with the email as the only fallback.
        return parseBackendResponse(text, email, "")
    }

    // Escapes a value so it can be placed inside a JSON string literal
    private fun jsonEscape(value: String): String = buildString {
        for (ch in value) {
            when {
                ch == '"' -> append("\\\"")
                ch == '\\' -> append("\\\\")
                ch < ' ' -> append("\\u").append(ch.code.toString(16).padStart(4, '0'))
                else -> append(ch)
            }
        }
    }
}
