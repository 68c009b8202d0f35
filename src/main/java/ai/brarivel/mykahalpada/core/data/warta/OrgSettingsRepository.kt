/*
 * Bridges a local org_config cache and a remote settings API. Reads come straight from the DAO's
 * flow. Writes go over HTTP first and touch the cache only after the server answers with a 2xx
 * status. Both network calls read the access token from AppSettings on each call and attach it as
 * a Bearer header only when it is not blank. Failures are logged and returned as Result.failure
 * rather than thrown.
 */
package ai.brarivel.mykahalpada.core.data.warta

import ai.brarivel.mykahalpada.core.config.BuildProperties
import ai.brarivel.mykahalpada.core.data.local.AppSettings
import co.touchlab.kermit.Logger
import io.ktor.client.HttpClient
import io.ktor.client.request.header
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.formData
import io.ktor.client.request.patch
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import io.ktor.http.contentType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * Manages org_config:
 * - Read: local cache via the DAO
 * - Upload: multipart image upload → URL
 * - Save: PATCH org-settings, then cache the updated entity locally
 */
class OrgSettingsRepository(
    private val orgConfigDao: OrgConfigDao,
    private val httpClient: HttpClient,
    private val appSettings: AppSettings,
    private val buildProperties: BuildProperties,
) {
    /**
     * Lenient parser, so extra fields in the upload response do not make parsing fail.
     */
    private val json = Json { ignoreUnknownKeys = true }

    /**
     * Read on every access, so each request uses the base URL configured at that moment.
     */
    private val apiBaseUrl: String get() = buildProperties.get("api.baseUrl")

    fun observeOrgConfig(): Flow<OrgConfigEntity?> = orgConfigDao.observe()

    /**
     * Takes only the first value the DAO flow emits, then stops collecting; yields null if the
     * flow completes without emitting.
     */
    suspend fun getOrgConfig(): OrgConfigEntity? = orgConfigDao.observe().firstOrNull()

    /**
     * Writes to the cache only; no request is sent to the server.
     */
    suspend fun saveLocalConfig(entity: OrgConfigEntity) {
        orgConfigDao.upsert(entity)
    }

    suspend fun uploadImage(
        orgId: String,
        storagePath: String,
        fileName: String,
        bytes: ByteArray
    ): Result<String> {
        // Any exception becomes Result.failure, including a malformed or non-object JSON body on a
        // 2xx response.
        return try {
            val token = appSettings.getString("access_token", "")

            val response = httpClient.post("$apiBaseUrl/api/v1/warta/upload") {
                setBody(MultiPartFormDataContent(
                    formData {
                        // The part headers carry the file name and a MIME type guessed from its
                        // extension, e.g. "logo.PNG" is sent as image/png.
                        append("file", bytes, Headers.build {
                            append(HttpHeaders.ContentDisposition, "filename=\"$fileName\"")
                            append(HttpHeaders.ContentType, guessMimeType(fileName))
                        })
                        append("org_id", orgId)
                        append("path", storagePath)
                    }
                ))
                if (token.isNotBlank()) header(HttpHeaders.Authorization, "Bearer $token")
            }

            val responseBody = response.bodyAsText()

            // Any 2xx counts as success: a 201 has its body parsed, while a 413 logs the body and
            // fails with 413 in the message.
            if (response.status.value in 200..299) {
                val element = json.parseToJsonElement(responseBody).jsonObject
                // The link may come back under either key
                val url = element["url"]?.jsonPrimitive?.contentOrNull
                    ?: element["public_url"]?.jsonPrimitive?.contentOrNull
                    ?: ""
                // A 2xx body with neither key, or with a blank value, is still reported as a
                // failure.
                if (url.isNotBlank()) {
                    Result.success(url)
                } else {
                    Result.failure(Exception("Upload berhasil tapi URL kosong"))
                }
            } else {
                Logger.w("OrgSettingsRepository") { "Upload failed: ${response.status} $responseBody" }
                Result.failure(Exception("Upload gagal (${response.status.value})"))
            }
        } catch (e: Exception) {
            Logger.e("OrgSettingsRepository") { "Upload error: ${e.message}" }
            Result.failure(e)
        }
    }

    suspend fun saveOrgSettings(
        orgId: String,
        bodyJson: String?,
        updatedEntity: OrgConfigEntity
    ): Result<Unit> {
        return try {
            val token = appSettings.getString("access_token", "")

            val response = httpClient.patch("$apiBaseUrl/api/v1/warta/org-settings") {
                contentType(ContentType.Application.Json)
                if (token.isNotBlank()) header(HttpHeaders.Authorization, "Bearer $token")
                // The JSON string is sent as given; this method does not build or check it.
                setBody(bodyJson)
            }

            // The cache is updated only after the server accepts the change, so a rejected or
            // failed PATCH leaves the local config as it was.
            if (response.status.value in 200..299) {
                orgConfigDao.upsert(updatedEntity)
                Result.success(Unit)
            } else {
                // The body is read only on failure, for the log line.
                val responseBody = response.bodyAsText()
                Logger.w("OrgSettingsRepository") { "Save failed: ${response.status} $responseBody" }
                Result.failure(Exception("Gagal menyimpan (${response.status.value})"))
            }
        } catch (e: Exception) {
            Logger.e("OrgSettingsRepository") { "Save error: ${e.message}" }
            Result.failure(e)
        }
    }

    /**
     * Matching ignores case; any other or missing extension falls back to image/jpeg.
     */
    private fun guessMimeType(name: String): String = when {
        name.endsWith(".png", true) -> "image/png"
        name.endsWith(".jpg", true) || name.endsWith(".jpeg", true) -> "image/jpeg"
        name.endsWith(".webp", true) -> "image/webp"
        else -> "image/jpeg"
    }
}
