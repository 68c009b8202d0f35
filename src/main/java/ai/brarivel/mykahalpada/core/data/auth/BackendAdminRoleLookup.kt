/*
 * Asks the backend whether a bearer token belongs to an admin, and returns that admin's role. It
 * posts to the verify endpoint under the configured base URL and reads the JSON reply. Network,
 * HTTP-body and parsing failures are logged and turned into null, so callers never see an
 * exception from this lookup.
 */
package ai.brarivel.mykahalpada.core.data.auth

import ai.brarivel.mykahalpada.core.config.BuildProperties

import co.touchlab.kermit.Logger

import io.ktor.client.HttpClient
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.contentType

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

class BackendAdminRoleLookup(
    private val httpClient: HttpClient,
    private val buildProperties: BuildProperties,
) : AdminRoleLookup {

    /**
     * The reply may carry fields beyond the ones read here.
     */
    private val json = Json { ignoreUnknownKeys = true }

    /**
     * As a getter, this reads the base URL on every request rather than once.
     */
    private val apiBaseUrl: String get() = buildProperties.get("api.baseUrl")

    override suspend fun getRoleForEmail(token: String): String? {
        return try {
            val response = httpClient.post("$apiBaseUrl/api/v1/warta/auth/verify") {
                header("Authorization", "Bearer $token")
                contentType(ContentType.Application.Json)
            }
            val body = json.parseToJsonElement(response.bodyAsText()).jsonObject
            // A missing or non-boolean is_admin counts as not admin, so the result is null.
            val isAdmin = body["is_admin"]?.jsonPrimitive?.booleanOrNull ?: false
            if (isAdmin) {
                // If admin_user or its role field is missing, the result is null even for an
                // admin.
                val role = body["admin_user"]?.jsonObject?.get("role")?.jsonPrimitive?.content
                Logger.i("AdminRoleLookup") { "Found role '$role' via backend" }
                role
            } else {
                null
            }
        } catch (e: Exception) {
            // This also catches a body that is not a JSON object.
            Logger.w("AdminRoleLookup") { "Lookup failed: ${e.message}" }
            null
        }
    }
}
