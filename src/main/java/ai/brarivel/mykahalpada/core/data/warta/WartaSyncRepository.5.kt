package ai.brarivel.mykahalpada.core.data.warta

import ai.brarivel.mykahalpada.core.data.local.AppDatabase
import co.touchlab.kermit.Logger
import io.ktor.client.HttpClient
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject

class WartaSyncRepository(
    private val httpClient: HttpClient,
    private val db: AppDatabase,
    private val json: Json
) {

    companion object

    data class SyncResultData(
        val orgConfig: OrgConfigEntity?,
        val editions: List<WartaEdition>
    )

    /**
     * Register the device's FCM token with the backend for push notifications.
     * Skipped when no organisation is configured or the token is blank.
     */
    suspend fun registerDeviceToken(fcmToken: String, platform: String = "android", userJwt: String? = null) {
        /**
         * Only the first emitted config is read; a null emission or an empty flow both count as no
         * organisation.
         */
        val orgConfig = db.orgConfigDao().observe().firstOrNull()
        val orgId = orgConfig?.orgId ?: ""
        if (orgId.isBlank() || fcmToken.isBlank()) {
            // Logs the token length rather than the token itself.
            Logger.d(tag = "WartaSync") { "Skipping token registration: orgId='$orgId', fcmTokenLength=${fcmToken.length}" }
            return
        }

        try {
            // Failures here, including non-success statuses only if the client is set to throw on
            // them, are logged and swallowed, so callers never see a registration error.
            val response = httpClient.post("${getApiBaseUrl()}/api/v1/warta/device-token") {
                contentType(ContentType.Application.Json)
                // The header is sent only for a non-blank JWT, so anonymous registration posts
                // without Authorization.
                if (!userJwt.isNullOrBlank()) {
                    header("Authorization", "Bearer $userJwt")
                }
                // The body is encoded to a string by hand, so it does not depend on the client's
                // content negotiation setup.
                setBody(
                    json.encodeToString(
                        JsonObject.serializer(),
                        buildJsonObject {
                            put("org_id", JsonPrimitive(orgId))
                            put("fcm_token", JsonPrimitive(fcmToken))
                            put("platform", JsonPrimitive(platform))
                        }
                    )
                )
            }
            Logger.d(tag = "WartaSync") { "FCM device token registered. Status: ${response.status}" }
        } catch (e: Exception) {
            Logger.e(tag = "WartaSync") { "Failed to register device token: ${e.message}" }
        }
    }
}
