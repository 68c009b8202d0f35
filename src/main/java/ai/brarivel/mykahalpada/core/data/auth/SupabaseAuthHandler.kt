/*
 * Sends social-login, sign-up, sign-in and account-deletion requests as hand-built JSON to
 * endpoints under the configured API base URL, and turns each JSON reply into a
 * BackendAuthResponse. Each method posts through the shared HttpClient, reads the whole body as
 * text, and throws an Exception for any status outside 200..299. authenticate parses its own reply
 * and also accepts an admin_user object, while signUp and signIn share parseBackendResponse. The
 * class keeps no session state: tokens go back to the caller, and deleteAccount needs the caller
 * to pass an access token back in.
 */
package ai.brarivel.mykahalpada.core.data.auth

import ai.brarivel.mykahalpada.core.config.BuildProperties
import co.touchlab.kermit.Logger
import io.ktor.client.HttpClient
import io.ktor.client.request.delete
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.contentType
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

class SupabaseAuthHandler(
    private val httpClient: HttpClient,
    private val buildProperties: BuildProperties
) : SocialAuthBackendHandler {

    /**
     * Resolved through the getter on every access, so each request re-reads the property instead
     * of caching it at construction.
     */
    private val apiBaseUrl: String get() = buildProperties.get("api.baseUrl")
    private val json = Json { ignoreUnknownKeys = true }

    /**
     * The provider's idToken is a precondition; when it is null, error() throws
     * IllegalStateException before any request is sent.
     */
    override suspend fun authenticate(authResult: SocialAuthResult, orgId: String): BackendAuthResponse {
        val idToken = authResult.idToken
            ?: error("${authResult.provider} Sign-In missing idToken")

        // Only APPLE picks its own route; every other provider value falls through to the Google
        // route.
        val path = when (authResult.provider) {
            AuthProvider.APPLE -> "/api/v1/warta/auth/apple"
            else -> "/api/v1/warta/auth/google"
        }

        Logger.i("AuthHandler") { "Authenticating with ${authResult.provider} via $apiBaseUrl$path" }

        val response = httpClient.post("$apiBaseUrl$path") {
            contentType(ContentType.Application.Json)
            setBody(buildJsonObject {
                put("credential", idToken)
                put("org_id", orgId)
            }.toString())
        }

        // The body is read before the status check so that the failure log can include the
        // server's text.
        val responseText = response.bodyAsText()

        if (response.status.value !in 200..299) {
            Logger.e("AuthHandler") { "Auth failed (${response.status}): $responseText" }
            throw Exception("Authentication failed with status ${response.status}")
        }

        val jsonObject = json.parseToJsonElement(responseText).jsonObject
        // A 2xx reply can still carry an "error" field, and its text becomes the exception
        // message.
        jsonObject["error"]?.jsonPrimitive?.content?.let { throw Exception(it) }

        // Missing tokens stay null rather than failing, so callers must handle a response without
        // tokens.
        val accessToken = jsonObject["access_token"]?.jsonPrimitive?.content
        val refreshToken = jsonObject["refresh_token"]?.jsonPrimitive?.content
        val user = jsonObject["user"]?.jsonObject
        val adminUser = jsonObject["admin_user"]?.jsonObject

        // Prefer user.id, fall back to admin_user.id
        val userId = user?.get("id")?.jsonPrimitive?.content
            ?: adminUser?.get("id")?.jsonPrimitive?.content
            ?: ""

        // Missing fields on the user object fall back to the social provider's data, e.g. no
        // user.email means authResult.email is returned.
        val email = user?.get("email")?.jsonPrimitive?.content ?: authResult.email
        val name = user?.get("name")?.jsonPrimitive?.content ?: authResult.name

        return BackendAuthResponse(
            userId = userId,
            name = name,
            email = email,
            accessToken = accessToken,
            refreshToken = refreshToken
        )
    }

    override suspend fun deleteAccount(orgId: String, accessToken: String) {
        Logger.i("AuthHandler") { "Deleting account for org $orgId" }

        // DELETE carries both a bearer token and a JSON body naming the organisation.
        val response = httpClient.delete("$apiBaseUrl/api/v1/warta/auth/account") {
            contentType(ContentType.Application.Json)
            header(HttpHeaders.Authorization, "Bearer $accessToken")
            setBody(buildJsonObject {
                put("org_id", orgId)
            }.toString())
        }

        val responseText = response.bodyAsText()

        if (response.status.value !in 200..299) {
            // The message comes from the reply's "error" field. If the body is not JSON, parsing
            // throws and yields null, and a fixed fallback message is used instead; the same
            // happens when the field is absent.
            val errorMsg = try {
                json.parseToJsonElement(responseText).jsonObject["error"]?.jsonPrimitive?.content
            } catch (_: Exception) { null } ?: "Gagal menghapus akun"
            throw Exception(errorMsg)
        }
    }

    override suspend fun signUp(email: String, password: String, name: String, orgId: String): BackendAuthResponse {
        Logger.i("AuthHandler") { "Signing up: $email" }

        val response = httpClient.post("$apiBaseUrl/api/v1/warta/auth/signup") {
            contentType(ContentType.Application.Json)
            setBody(buildJsonObject {
                put("email", email)
                put("password", password)
                put("name", name)
                put("org_id", orgId)
            }.toString())
        }

        val responseText = response.bodyAsText()
        if (response.status.value !in 200..299) {
            val errorMsg = try {
                json.parseToJsonElement(responseText).jsonObject["error"]?.jsonPrimitive?.content
            } catch (_: Exception) { null } ?: "Signup failed"
            throw Exception(errorMsg)
        }

        // The submitted name is passed as the fallback in case the reply's user object lacks one.
        return parseBackendResponse(responseText, email, name)
    }

    override suspend fun signIn(email: String, password: String, orgId: String): BackendAuthResponse {
        Logger.i("AuthHandler") { "Signing in: $email" }

        val response = httpClient.post("$apiBaseUrl/api/v1/warta/auth/signin") {
            contentType(ContentType.Application.Json)
            setBody(buildJsonObject {
                put("email", email)
                put("password", password)
                put("org_id", orgId)
            }.toString())
        }

        val responseText = response.bodyAsText()
        if (response.status.value !in 200..299) {
            val errorMsg = try {
                json.parseToJsonElement(responseText).jsonObject["error"]?.jsonPrimitive?.content
            } catch (_: Exception) { null } ?: "Login failed"
            throw Exception(errorMsg)
        }

        // Sign-in sends no name, so the name falls back to an empty string when the reply omits
        // it.
        return parseBackendResponse(responseText, email, "")
    }

    /**
     * Unlike authenticate, this parser does not look for an "error" field or an admin_user object.
     * The user id becomes an empty string when user.id is absent, while email and name use the
     * caller's fallbacks.
     */
    private fun parseBackendResponse(responseText: String, fallbackEmail: String, fallbackName: String): BackendAuthResponse {
        val jsonObject = json.parseToJsonElement(responseText).jsonObject
        val accessToken = jsonObject["access_token"]?.jsonPrimitive?.content
        val refreshToken = jsonObject["refresh_token"]?.jsonPrimitive?.content
        val user = jsonObject["user"]?.jsonObject

        val userId = user?.get("id")?.jsonPrimitive?.content ?: ""
        val email = user?.get("email")?.jsonPrimitive?.content ?: fallbackEmail
        val name = user?.get("name")?.jsonPrimitive?.content ?: fallbackName

        return BackendAuthResponse(userId = userId, name = name, email = email, accessToken = accessToken, refreshToken = refreshToken)
    }
}
