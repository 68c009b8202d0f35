package ai.brarivel.mykahalpada.core.data.auth

import c.BuildProperties

import io.ktor.client.HttpClient
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType

import k7.h_2

import lc.l_2
import lc.w_2

class CognitoAuthHandler(
    private val httpClient: HttpClient,
    private val buildProperties: BuildProperties
) : SocialAuthBackendHandler {

    private val json = w_2.a { c = true }

    private fun getApiBaseUrl(): String = buildProperties.a()

    private fun parseBackendResponse(
        body: String,
        fallbackEmail: String,
        fallbackName: String
    ): BackendAuthResponse {
        val obj = l_2.h(json.c(body));
        // The flag is true only when the value's text is exactly "true"; a missing key or any
        // other value gives false.
        val requiresVerification = obj["requires_verification"]?.let { l_2.i(it).e() } == "true"
        val accessToken = obj["access_token"]?.let { l_2.i(it).e() }
        val refreshToken = obj["refresh_token"]?.let { l_2.i(it).e() }
        val user = obj["user"]?.let { l_2.h(it) }

        return BackendAuthResponse(
            userId = user?.get("id")?.let { l_2.i(it).e() } ?: "",
            email = user?.get("email")?.let { l_2.i(it).e() } ?: fallbackEmail,
            name = user?.get("name")?.let { l_2.i(it).e() } ?: fallbackName,
            accessToken = accessToken,
            refreshToken = refreshToken,
            requiresVerification = requiresVerification
        )
    }

    /**
     * Throws when the provider result has no idToken, since the backend exchanges that token for
     * its own session.
     */
    override suspend fun authenticate(result: SocialAuthResult, orgId: String): BackendAuthResponse {
        val idToken = result.idToken
            ?: throw IllegalStateException("${result.provider} Sign-In missing idToken")

        // Every provider other than APPLE is sent to the Google endpoint.
        val path = when (result.provider) {
            AuthProvider.APPLE -> "/api/v1/warta/auth/apple"
            else -> "/api/v1/warta/auth/google"
        }

        h_2.i(tag = "AuthHandler") { "Authenticating with ${result.provider} via ${getApiBaseUrl()}${path}" }

        val url = "${getApiBaseUrl()}$path"
        val httpResponse = httpClient.post(url) {
            contentType(ContentType.Application.Json)
            // The body is assembled by hand, so every interpolated value must go through
            // jsonEscape; a raw quote or backslash in a token would end the string early and
            // corrupt the request.
            setBody("""{"credential":"${jsonEscape(idToken)}","org_id":"${jsonEscape(orgId)}"}""")
        }

        val text = httpResponse.bodyAsText()
        // Any status outside 2xx throws after the body has been read, so the logged text is the
        // server's own reply.
        if (httpResponse.status.value !in 200..299) {
            h_2.e(tag = "AuthHandler") { "Auth failed (${httpResponse.status}): $text" }
            throw Exception("Authentication failed with status ${httpResponse.status}")
        }

        val obj = l_2.h(json.c(text))

        // Check for error in response
        obj["error"]?.let { l_2.i(it).e() }?.let { err ->
            throw Exception(err)
        }

        val accessToken = obj["access_token"]?.let { l_2.i(it).e() }
        val refreshToken = obj["refresh_token"]?.let { l_2.i(it).e() }
        val user = obj["user"]?.let { l_2.h(it) }
        val adminUser = obj["admin_user"]?.let { l_2.h(it) }

        // A plain user id is preferred; the admin_user id is used only when user has none, and ""
        // when neither is present.
        return BackendAuthResponse(
            userId = user?.get("id")?.let { l_2.i(it).e() }
                ?: adminUser?.get("id")?.let { l_2.i(it).e() }
                ?: "",
            email = user?.get("email")?.let { l_2.i(it).e() } ?: result.email,
            name = user?.get("name")?.let { l_2.i(it).e() } ?: result.name,
            accessToken = accessToken,
            refreshToken = refreshToken
        )
    }

    override suspend fun deleteAccount(orgId: String, token: String) {
        h_2.i(tag = "AuthHandler") { "Deleting account for org $orgId" }

        val url = "${getApiBaseUrl()}/api/v1/warta/auth/account"
        val httpResponse = httpClient.request(url) {
            method = HttpMethod.Delete
            contentType(ContentType.Application.Json)
            header("Authorization", "Bearer $token")
            setBody("""{"org_id":"${jsonEscape(orgId)}"}""")
        }

        val text = httpResponse.bodyAsText()
        if (httpResponse.status.value !in 200..299) {
            // Parsing is wrapped because a failed request may return a non-JSON body; without the
            // try, a parse error would replace the server's message and the fixed fallback would
            // never be used.
            val obj = try { l_2.h(json.c(text)) } catch (e: Exception) { null }
            val err = obj?.get("error")?.let { l_2.i(it).e() } ?: "Gagal menghapus akun"
            throw Exception(err)
        }
    }

    override suspend fun signIn(email: String, password: String, orgId: String): BackendAuthResponse {
        h_2.i(tag = "AuthHandler") { "Signing in: $email" }

        val url = "${getApiBaseUrl()}/api/v1/warta/auth/signin"
        val httpResponse = httpClient.post(url) {
            contentType(ContentType.Application.Json)
            setBody("""{"email":"${jsonEscape(email)}","password":"${jsonEscape(password)}","org_id":"${jsonEscape(orgId)}"}""")
        }

        val text = httpResponse.bodyAsText()
        if (httpResponse.status.value !in 200..299) {
            // A non-JSON error body falls back to "Login failed" instead of a parse exception.
            val obj = try { l_2.h(json.c(text)) } catch (e: Exception) { null }
            val err = obj?.get("error")?.let { l_2.i(it).e() } ?: "Login failed"
            throw Exception(err)
        }

        // Sign-in has no name to fall back on, so a reply without user.name yields an empty name.
        return parseBackendResponse(text, email, "")
    }

    override suspend fun signUp(
        email: String, password: String, name: String, orgId: String
    ): BackendAuthResponse {
        h_2.i(tag = "AuthHandler") { "Signing up: $email" }

        val url = "${getApiBaseUrl()}/api/v1/warta/auth/signup"
        val httpResponse = httpClient.post(url) {
            contentType(ContentType.Application.Json)
            setBody("""{"email":"${jsonEscape(email)}","password":"${jsonEscape(password)}","name":"${jsonEscape(name)}","org_id":"${jsonEscape(orgId)}"}""")
        }

        val text = httpResponse.bodyAsText()
        if (httpResponse.status.value !in 200..299) {
            val obj = try { l_2.h(json.c(text)) } catch (e: Exception) { null }
            val err = obj?.get("error")?.let { l_2.i(it).e() } ?: "Signup failed"
            throw Exception(err)
        }

        // The name typed at sign-up is the fallback when the reply omits user.name.
        return parseBackendResponse(text, email, name)
    }

    override suspend fun verifyEmailCode(
        email: String, code: String, orgId: String
    ): BackendAuthResponse {
        h_2.i(tag = "AuthHandler") { "Verifying email code for: $email" }

        val url = "${getApiBaseUrl()}/api/v1/warta/auth/verify-code"
        val httpResponse = httpClient.post(url) {
            contentType(ContentType.Application.Json)
            setBody("""{"email":"${jsonEscape(email)}","code":"${jsonEscape(code)}","org_id":"${jsonEscape(orgId)}"}""")
        }

        val text = httpResponse.bodyAsText()
        if (httpResponse.status.value !in 200..299) {
            val obj = try { l_2.h(json.c(text)) } catch (e: Exception) { null }
            val err = obj?.get("error")?.let { l_2.i(it).e() } ?: "Verification failed"
            throw Exception(err)
        }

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
