package ai.brarivel.mykahalpada.core.data.warta

import ai.brarivel.mykahalpada.core.data.local.AppDatabase
import co.touchlab.kermit.Logger
import io.ktor.client.HttpClient
import io.ktor.client.request.parameter
import io.ktor.client.request.request
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import kotlin.time.Clock
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

// Syncs warta data: checks the org configuration, asks the backend for version
// and data, then writes the results to the local database.
class WartaSyncRepository(
    private val httpClient: HttpClient,
    private val db: AppDatabase,
    private val json: Json,
) {
    private val _syncing = MutableStateFlow(false)

    companion object

    // ─── Main sync ────────────────────────────────────────────────────────────

    suspend fun sync(): SyncResultData? {
        // A sync already running makes this call return null at once instead of starting a second
        // pass.
        if (_syncing.value) return null
        // Set before the org config lookup, so every return from here on must clear it again.
        _syncing.value = true
        var orgConfig = db.orgConfigDao().observe().firstOrNull()
        if (orgConfig == null || orgConfig.orgId.isBlank()) {
            // Try to fetch org config from backend first
            try {
                // A failure here is only logged. Whether sync can continue depends on the re-read
                // that follows.
                fetchOrgConfigFromBackend()
            } catch (e: Exception) {
                Logger.w("WartaSync") { "Org config fetch failed: ${e.message}" }
            }
            // Re-read org config after fetch
            orgConfig = db.orgConfigDao().observe().firstOrNull()
        }
        // Both a missing config and a blank orgId end the sync below without any network call.
        val orgId = orgConfig?.orgId ?: ""
        if (orgId.isBlank()) {
            Logger.w("WartaSync") { "No org_id -- skipping sync" }
            _syncing.value = false
            return null
        }

        return try {
            // Step 1: Version check
            val existingVersion = orgConfig?.dataVersion
            val versionResp = httpClient.request {
                url("${getApiBaseUrl()}/api/v1/warta/version")
                parameter("org_id", orgId)
                method = HttpMethod.Get
            }
            // A failed version check falls through to a full sync
            if (versionResp.status.value == 200) {
                val versionJson = json.parseToJsonElement(versionResp.bodyAsText()).jsonObject
                val remoteVersion = versionJson["data_version"]?.jsonPrimitive?.content

                // Step 2: Skip if unchanged
                if (!existingVersion.isNullOrBlank() && existingVersion == remoteVersion) {
                    Logger.d("WartaSync") { "Data unchanged (version=$existingVersion) -- skipping" }
                    // An empty edition list here means "nothing changed", not "no editions";
                    // unlike the full-sync empty case, no local content is deleted.
                    return SyncResultData(orgConfig, emptyList())
                }
            }

            // Step 3: Full sync
            val syncResp = httpClient.request {
                url("${getApiBaseUrl()}/api/v1/warta/sync")
                parameter("org_id", orgId)
                // The backend is asked for at most 10 editions per sync.
                parameter("limit", "10")
                method = HttpMethod.Get
            }
            val syncText = syncResp.bodyAsText()
            // The body is read before the status check, but on a non-200 status nothing is written
            // and null is returned.
            if (syncResp.status.value != 200) {
                Logger.w("WartaSync") { "Sync API error: ${syncResp.status}" }
                return null
            }

            val syncJson = json.parseToJsonElement(syncText).jsonObject
            val newDataVersion = syncJson["data_version"]?.jsonPrimitive?.content
            // A missing or non-numeric schema_version is stored as 1.
            val newSchemaVersion = syncJson["schema_version"]?.jsonPrimitive?.content?.toIntOrNull() ?: 1

            Logger.d("WartaSync") { "Full sync: dataVersion=$newDataVersion, schemaVersion=$newSchemaVersion" }

            // 3a. Persist org config
            val baseConfig = orgConfig ?: OrgConfigEntity()
            // When org_config is absent, every field below falls back to the stored value, or to
            // the OrgConfigEntity defaults on first sync.
            val orgConfigPayload = syncJson["org_config"]?.jsonObject
            val newEntity = baseConfig.copy(
                id = "current",
                orgId = orgId,
                churchName = orgConfigPayload?.get("org_name")?.jsonPrimitive?.contentOrNull ?: baseConfig.churchName,
                greetingText = orgConfigPayload?.get("greeting_text")?.jsonPrimitive?.contentOrNull ?: baseConfig.greetingText,
                tagline = orgConfigPayload?.get("tagline")?.jsonPrimitive?.contentOrNull
                    ?: orgConfigPayload?.get("description")?.jsonPrimitive?.contentOrNull
                    ?: baseConfig.tagline,
                denomination = orgConfigPayload?.get("denomination")?.jsonPrimitive?.contentOrNull ?: baseConfig.denomination,
                splashImageUrl = orgConfigPayload?.get("splash_image_url")?.jsonPrimitive?.contentOrNull ?: baseConfig.splashImageUrl,
                onboarding1Url = orgConfigPayload?.get("onboarding_1_url")?.jsonPrimitive?.contentOrNull ?: baseConfig.onboarding1Url,
                onboarding2Url = orgConfigPayload?.get("onboarding_2_url")?.jsonPrimitive?.contentOrNull ?: baseConfig.onboarding2Url,
                onboarding3Url = orgConfigPayload?.get("onboarding_3_url")?.jsonPrimitive?.contentOrNull ?: baseConfig.onboarding3Url,
                onboardingData = orgConfigPayload?.get("onboarding_data")?.jsonArray?.toString() ?: baseConfig.onboardingData,
                logoUrl = orgConfigPayload?.get("logo_url")?.jsonPrimitive?.contentOrNull ?: baseConfig.logoUrl,
                appIcon = orgConfigPayload?.get("app_icon")?.jsonPrimitive?.contentOrNull ?: baseConfig.appIcon,
                coverUrl = orgConfigPayload?.get("cover_url")?.jsonPrimitive?.contentOrNull ?: baseConfig.coverUrl,
                onboardingBgUrl = orgConfigPayload?.get("onboarding_bg_url")?.jsonPrimitive?.contentOrNull ?: baseConfig.onboardingBgUrl,
                brandColor = orgConfigPayload?.get("brand_color")?.jsonPrimitive?.contentOrNull ?: baseConfig.brandColor,
                address = orgConfigPayload?.get("address")?.jsonPrimitive?.contentOrNull ?: baseConfig.address,
                phone = orgConfigPayload?.get("phone")?.jsonPrimitive?.contentOrNull ?: baseConfig.phone,
                email = orgConfigPayload?.get("email")?.jsonPrimitive?.contentOrNull ?: baseConfig.email,
                website = orgConfigPayload?.get("website")?.jsonPrimitive?.contentOrNull ?: baseConfig.website,
                whatsapp = orgConfigPayload?.get("whatsapp")?.jsonPrimitive?.contentOrNull ?: baseConfig.whatsapp,
                bankAccounts = orgConfigPayload?.get("bank_accounts")?.toString() ?: baseConfig.bankAccounts,
                qrisUrl = orgConfigPayload?.get("qris_url")?.jsonPrimitive?.contentOrNull ?: baseConfig.qrisUrl,
                heroImageUrl = orgConfigPayload?.get("hero_image_url")?.jsonPrimitive?.contentOrNull ?: baseConfig.heroImageUrl,
                youtubeChannelId = orgConfigPayload?.get("youtube_channel_id")?.jsonPrimitive?.contentOrNull ?: baseConfig.youtubeChannelId,
                leadershipData = orgConfigPayload?.get("leadership_data")?.toString() ?: baseConfig.leadershipData,
                terminologyJson = orgConfigPayload?.get("terminology")?.jsonObject?.toString() ?: baseConfig.terminologyJson,
                schemaVersion = newSchemaVersion,
                dataVersion = newDataVersion,
                syncedAt = Clock.System.now().toEpochMilliseconds(),
            )
            // Written before the editions are parsed, so a malformed editions array still leaves
            // the new org config and dataVersion saved.
            db.orgConfigDao().upsert(newEntity)
            Logger.d("WartaSync") { "OrgConfig updated (schema=$newSchemaVersion, data=$newDataVersion)" }

            // 3b. Parse editions
            val editionsRaw = syncJson["editions"]?.jsonArray?.toString() ?: "[]"
            // A missing editions key decodes as an empty list, and that clears all local edition
            // data below.
            val editions = json.decodeFromString(ListSerializer(WartaEdition.serializer()), editionsRaw)

            Logger.d("WartaSync") { "Fetched ${editions.size} editions from backend" }

            // 3c. Write edition metadata
            if (editions.isEmpty()) {
                // No editions on the backend: drop all local edition content
                val existingIds = db.editionMetaDao().getAllIds()
                // Each content table is cleared per edition before the metadata rows go, because
                // getAllIds is the only list of which editions hold content.
                for (id in existingIds) {
                    db.ibadahDao().deleteByEdition(id)
                    db.wartaDao().deleteByEdition(id)
                    db.renunganDao().deleteByEdition(id)
                    db.laguDao().deleteByEdition(id)
                    db.doaDao().deleteByEdition(id)
                    db.videoDao().deleteByEdition(id)
                    db.audioDao().deleteByEdition(id)
                    db.kegiatanDao().deleteByEdition(id)
                    db.galeriDao().deleteByEdition(id)
                }
                db.editionMetaDao().deleteAll()
                // Returns early, so flattenEdition is never reached when the list is empty.
                return SyncResultData(newEntity, editions)
            } else {
                val nowMs = Clock.System.now().toEpochMilliseconds()
                db.editionMetaDao().upsertAll(
                    editions.map { ed ->
                        EditionMetaEntity(
                            id = ed.id,
                            orgId = ed.orgId,
                            editionDate = ed.editionDate,
                            period = ed.title,
                            isPublished = ed.isPublished,
                            isCurrent = false, // Will be set by setCurrent below
                            downloadedAt = nowMs,
                        )
                    },
                )
                // Cleared before setCurrent so that only one edition stays marked current, even if
                // an edition marked earlier is still in the list.
                db.editionMetaDao().clearCurrent()
                // First edition in the list is the current one
                db.editionMetaDao().setCurrent(editions.first().id)

                // Remove content of editions that are no longer on the backend
                val keptIds = editions.map { it.id }
                // Read after the upsert above, so the ids just written are present and only ids
                // absent from this response remain. Example: local {a, b, c}, response {b, c, d}
                // gives stale {a}.
                val staleIds = db.editionMetaDao().getAllIds() - keptIds.toSet()
                for (id in staleIds) {
                    db.ibadahDao().deleteByEdition(id)
                    db.wartaDao().deleteByEdition(id)
                    db.renunganDao().deleteByEdition(id)
                    db.laguDao().deleteByEdition(id)
                    db.doaDao().deleteByEdition(id)
                    db.videoDao().deleteByEdition(id)
                    db.audioDao().deleteByEdition(id)
                    db.kegiatanDao().deleteByEdition(id)
                    db.galeriDao().deleteByEdition(id)
                }
                // Runs after the content deletes so that stale content is removed while its
                // edition ids can still be listed.
                db.editionMetaDao().deleteExcept(keptIds)
            }

            // 3d. Flatten each edition
            for (edition in editions) {
                // Runs only after the metadata and stale-content cleanup, so every flattened
                // edition has its metadata row.
                flattenEdition(edition)
            }

            Logger.d("WartaSync") { "Sync complete -- ${editions.size} editions written to Room" }
            SyncResultData(orgConfig = newEntity, editions = editions)
        } catch (e: Exception) {
            // Any parse, network or database failure lands here and returns null. Database writes
            // made before the failure stay in place.
            Logger.e("WartaSync") { "Sync failed: ${e.message}" }
            null
        } finally {
            // Every return inside the try, including the unchanged-version and error exits, passes
            // through here, so the flag is cleared however the sync ends.
            _syncing.value = false
        }
    }
}
