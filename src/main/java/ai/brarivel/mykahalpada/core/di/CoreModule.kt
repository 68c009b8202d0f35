/*
 * Registers Koin definitions for configuration, the social-auth and admin-role backends, the auth
 * repository, the auth view model and a preconfigured Ktor HttpClient. The client definition is a
 * factory, so each single that asks for an HttpClient gets its own instance and keeps it for its
 * lifetime. Each client has timeouts, one retry on server errors, header-only logging, lenient
 * JSON and bearer auth. The bearer auth and the token refresh both read and write the
 * "access_token" and "refresh_token" keys in AppSettings, which ties all clients to the same
 * stored session.
 */
package ai.brarivel.mykahalpada.core.di

import ai.brarivel.mykahalpada.core.config.BuildProperties
import ai.brarivel.mykahalpada.core.config.loadBuildProperties
import ai.brarivel.mykahalpada.core.data.auth.AdminRoleLookup
import ai.brarivel.mykahalpada.core.data.auth.AuthRepository
import ai.brarivel.mykahalpada.core.data.auth.BackendAdminRoleLookup
import ai.brarivel.mykahalpada.core.data.auth.SocialAuthBackendHandler
import ai.brarivel.mykahalpada.core.data.auth.SupabaseAuthHandler
import ai.brarivel.mykahalpada.core.data.auth.UserProfileSyncHandler
import ai.brarivel.mykahalpada.core.data.local.AppSettings
import ai.brarivel.mykahalpada.core.presentation.auth.AuthViewModel
import io.ktor.client.HttpClient
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.plugins.HttpRequestRetry
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.auth.Auth
import io.ktor.client.plugins.auth.providers.BearerTokens
import io.ktor.client.plugins.auth.providers.bearer
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logger
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.contentType
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

fun coreModule() = module {

    // Build properties
    single<BuildProperties> { loadBuildProperties() }

    // Social auth backend handler
    single<SocialAuthBackendHandler> {
        SupabaseAuthHandler(
            httpClient = get(),
            buildProperties = get()
        )
    }

    // Admin role lookup via the backend
    single<AdminRoleLookup> {
        BackendAdminRoleLookup(
            httpClient = get(),
            buildProperties = get()
        )
    }

    // getOrNull makes the last three collaborators optional: when no definition resolves,
    // AuthRepository receives null rather than failing to build. No UserProfileSyncHandler is
    // declared in this module.
    single { AuthRepository(get(), getOrNull<SocialAuthBackendHandler>(), getOrNull<UserProfileSyncHandler>(), getOrNull<AdminRoleLookup>()) }

    // A new HttpClient for each injection; auth tokens are read from AppSettings.
    factory {
        val settings: AppSettings = get()
        val buildProperties: BuildProperties = get()
        HttpClient(get<HttpClientEngine>()) {
            install(HttpTimeout) {
                // 300000 ms is five minutes for the whole request and for socket inactivity, while
                // 60000 ms gives connecting one minute.
                requestTimeoutMillis = 300000L
                socketTimeoutMillis = 300000L
                connectTimeoutMillis = 60000L
            }
            install(HttpRequestRetry) {
                // A 5xx response gets exactly one more attempt after an exponential delay, and
                // that retry carries "x-retry-count: 1".
                retryOnServerErrors(maxRetries = 1)
                exponentialDelay()
                modifyRequest { request ->
                    request.headers.append("x-retry-count", retryCount.toString())
                }
            }
            install(Logging) {
                // Headers only, with the Authorization value masked: bodies carry passwords and
                // tokens, so neither they nor the bearer token reach the debug logger.
                level = LogLevel.HEADERS
                sanitizeHeader { header -> header == HttpHeaders.Authorization }
                logger = object : Logger {
                    override fun log(message: String) {
                        co.touchlab.kermit.Logger.d("ktor client external") { message }
                    }
                }
            }
            install(ContentNegotiation) {
                json(Json {
                    prettyPrint = true
                    isLenient = true
                    ignoreUnknownKeys = true
                })
            }
            // Non-2xx responses are returned rather than thrown, so callers, including the refresh
            // below, must check the status themselves.
            expectSuccess = false
            install(Auth) {
                bearer {
                    // An empty stored access token means no Authorization header is sent. An empty
                    // refresh token is still passed along with a non-empty access token.
                    loadTokens {
                        val accessToken = settings.getString("access_token", "")
                        val refreshToken = settings.getString("refresh_token", "")
                        if (accessToken.isNotEmpty()) {
                            BearerTokens(accessToken, refreshToken)
                        } else {
                            null
                        }
                    }
                    // Ktor calls this after a 401 response. Returning null means the request is
                    // not retried with new tokens.
                    refreshTokens {
                        val storedRefreshToken = settings.getString("refresh_token", "")
                        if (storedRefreshToken.isEmpty()) {
                            return@refreshTokens null
                        }
                        try {
                            val baseUrl = buildProperties.get("api.baseUrl")
                            val refreshUrl = "$baseUrl/api/v1/warta/auth/refresh"
                            // The refresh goes through this same client, so the retry, timeout and
                            // logging settings also apply to it.
                            val response = client.post(refreshUrl) {
                                contentType(ContentType.Application.Json)
                                setBody("{\"refresh_token\":\"$storedRefreshToken\"}")
                                // This excludes the request from the Auth plugin's own token
                                // handling, so a rejected refresh cannot trigger another refresh.
                                markAsRefreshTokenRequest()
                            }
                            // A rejected refresh, such as a 401 from this endpoint, wipes both
                            // tokens and marks the user logged out.
                            if (response.status.value !in 200..299) {
                                // Refresh failed — clear tokens so user gets logged out
                                settings.remove("access_token")
                                settings.remove("refresh_token")
                                settings.putBoolean("is_logged_in", false)
                                return@refreshTokens null
                            }
                            val json = Json { ignoreUnknownKeys = true }
                            val jsonResponse = json.parseToJsonElement(response.bodyAsText()).jsonObject
                            val newAccessToken = jsonResponse["access_token"]?.jsonPrimitive?.content
                            val newRefreshToken = jsonResponse["refresh_token"]?.jsonPrimitive?.content
                            // For example, a body of {"access_token":"a2"} stores a2, keeps the
                            // old refresh token both in settings and in the returned pair. A body
                            // without "access_token" returns null but leaves the stored tokens
                            // untouched, unlike the non-2xx branch.
                            if (newAccessToken != null) {
                                settings.putString("access_token", newAccessToken)
                                if (newRefreshToken != null) {
                                    settings.putString("refresh_token", newRefreshToken)
                                }
                                BearerTokens(newAccessToken, newRefreshToken ?: storedRefreshToken)
                            } else {
                                null
                            }
                        } catch (e: Exception) {
                            co.touchlab.kermit.Logger.e("CoreModule") { "Token refresh error: ${e.message}" }
                            null
                        }
                    }
                }
            }
        }
    }

    // Both constructor arguments are resolved by type from the container each time a view model is
    // created.
    viewModel { AuthViewModel(get(), get()) }
}
