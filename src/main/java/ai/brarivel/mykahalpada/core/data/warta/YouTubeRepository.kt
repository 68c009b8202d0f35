/*
 * Fetches a channel's video list from the backend and decodes it. Non-200 replies and any thrown
 * exception are logged and turned into an empty list.
 */
package ai.brarivel.mykahalpada.core.data.warta

import ai.brarivel.mykahalpada.core.config.BuildProperties

import co.touchlab.kermit.Logger

import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.statement.bodyAsText

import kotlinx.serialization.json.Json

/**
 * Mengambil senarai video YouTube bagi sesuatu channel melalui endpoint
 * backend `/api/v1/warta/youtube/videos`. Bila gagal, kembali senarai kosong.
 */
class YouTubeRepository(
    private val httpClient: HttpClient,
    private val buildProperties: BuildProperties,
) {
    /**
     * Decoding tolerates unknown keys and lenient JSON. coerceInputValues replaces nulls or
     * unknown enum values with the declared defaults.
     */
    private val json = Json { ignoreUnknownKeys = true; coerceInputValues = true; isLenient = true }
    /**
     * This is read from build properties on every access and is not cached.
     */
    private val apiBaseUrl: String get() = buildProperties.get("api.baseUrl")

    suspend fun fetchVideos(channelId: String, limit: Int = 20): List<YouTubeVideo> {
        return try {
            val response = httpClient.get("$apiBaseUrl/api/v1/warta/youtube/videos") {
                parameter("channel_id", channelId)
                parameter("limit", limit)
            }
            val raw = response.bodyAsText()
            // Only status 200 counts as success. Any other code, including other 2xx codes, logs a
            // warning and returns an empty list.
            if (response.status.value != 200) {
                Logger.w("YouTubeRepo") { "Fetch failed: ${response.status}" }
                return emptyList()
            }
            json.decodeFromString<YouTubeResponse>(raw).videos
        } catch (e: Exception) {
            Logger.e("YouTubeRepo") { "Error: ${e.message}" }
            emptyList()
        }
    }
}
