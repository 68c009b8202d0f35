/*
 * Uploads a document's bytes as a multipart form, together with organisation settings, to the
 * server's parse endpoint and turns the reply into a DocumentParseResult. parseAndPublish reads
 * the current org config once from the DAO flow, builds the form, and on HTTP 200 reads
 * "published" and "edition_id" from the JSON body. Only when both show a publish does it run the
 * sync repository; a sync failure is logged and does not change the Success result. Non-200
 * replies and thrown exceptions become Error values, while coroutine cancellation is rethrown.
 */
package ai.brarivel.mykahalpada.core.data.warta

import ai.brarivel.mykahalpada.core.config.BuildProperties
import co.touchlab.kermit.Logger
import io.ktor.client.HttpClient
import io.ktor.client.request.forms.formData
import io.ktor.client.request.forms.submitFormWithBinaryData
import io.ktor.client.statement.bodyAsText
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpStatusCode
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.flow.first
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * Uploads a document (PDF/DOC/DOCX/CSV) to the parse endpoint with auto-publish enabled.
 * After a successful publish, triggers a sync to refresh the local cache.
 */
class DocumentParseRepository(
    private val httpClient: HttpClient,
    private val orgConfigDao: OrgConfigDao,
    private val syncRepository: WartaSyncRepository,
    private val buildProperties: BuildProperties,
) {
    private val json = Json { ignoreUnknownKeys = true }

    /**
     * A getter, so the base URL is looked up from the build properties on each upload rather than
     * once at construction.
     */
    private val apiBaseUrl: String
        get() = buildProperties.get("api.baseUrl")

    /**
     * Uploads file bytes to the parse endpoint.
     * After a successful publish, triggers a sync to refresh the local cache.
     */
    suspend fun parseAndPublish(
        fileName: String,
        fileBytes: ByteArray,
        sessionId: String = "",
    ): DocumentParseResult {
        return try {
            // first() takes only the current emission; a null config falls back to a default
            // entity so the form can still be built.
            val orgConfig = orgConfigDao.observe().first() ?: OrgConfigEntity()
            val orgId = orgConfig.orgId
            // A null denomination is still sent, as an empty field.
            val denomination = orgConfig.denomination ?: ""

            val response = httpClient.submitFormWithBinaryData(
                url = "$apiBaseUrl/api/v1/parse-document",
                formData = formData {
                    // The part headers give the server the file name and a type guessed from the
                    // extension.
                    append("file", fileBytes, Headers.build {
                        append(HttpHeaders.ContentDisposition, "filename=\"$fileName\"")
                        append(HttpHeaders.ContentType, guessMimeType(fileName))
                    })
                    append("content_type", "bulletin")
                    append("org_id", orgId)
                    append("denomination", denomination)
                    append("auto_publish", "true")
                    // With the default empty sessionId the field is left out entirely.
                    if (sessionId.isNotEmpty()) {
                        append("session_id", sessionId)
                    }
                },
            )

            // The body is read before the status check so both branches can parse it.
            val body = response.bodyAsText()
            Logger.d("DocumentParse") { "Response: ${response.status}" }

            if (response.status == HttpStatusCode.OK) {
                // A 200 body that is not a JSON object throws here and ends in the outer catch as
                // an Error.
                val resultData = json.parseToJsonElement(body).jsonObject

                // A missing, null or non-boolean value counts as false; for example "published":
                // "yes" gives booleanOrNull null and so false.
                val published = resultData["published"]?.jsonPrimitive?.booleanOrNull ?: false
                val editionId = resultData["edition_id"]?.jsonPrimitive?.content

                // After a publish, trigger a sync to refresh local cache
                if (published && editionId != null) {
                    try {
                        syncRepository.sync()
                    } catch (e: CancellationException) {
                        // Rethrown so cancelling the caller stops the upload instead of being
                        // logged as a sync warning.
                        throw e
                    } catch (e: Exception) {
                        Logger.w("DocumentParse") { "Sync after publish failed: ${e.message}" }
                    }
                }

                DocumentParseResult.Success(
                    data = resultData,
                    editionId = editionId,
                    published = published,
                )
            } else {
                // A non-JSON error body yields null, so the message falls back to the status, for
                // example "Upload gagal (500 Internal Server Error)".
                val errorBody = try {
                    json.parseToJsonElement(body).jsonObject
                } catch (_: Exception) {
                    null
                }
                DocumentParseResult.Error(
                    errorBody?.get("message")?.jsonPrimitive?.content
                        ?: "Upload gagal (${response.status})"
                )
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Any other exception, including a network failure, becomes an Error with its message,
            // or "Upload gagal" when the message is null.
            Logger.e("DocumentParse") { "Error: ${e.message}" }
            DocumentParseResult.Error(e.message ?: "Upload gagal")
        }
    }

    /**
     * Matching ignores case, so "REPORT.PDF" maps to application/pdf; unknown extensions are sent
     * as application/octet-stream.
     */
    private fun guessMimeType(name: String): String = when {
        name.endsWith(".pdf", ignoreCase = true) -> "application/pdf"
        name.endsWith(".doc", ignoreCase = true) -> "application/msword"
        // "x.docx" does not end with ".doc", so the order of these two checks does not matter.
        name.endsWith(".docx", ignoreCase = true) -> "application/vnd.openxmlformats-officedocument.wordprocessingml.document"
        name.endsWith(".csv", ignoreCase = true) -> "text/csv"
        else -> "application/octet-stream"
    }
}
