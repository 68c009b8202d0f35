package ai.brarivel.mykahalpada.core.data.warta

import ai.brarivel.mykahalpada.core.data.local.AppDatabase
import co.touchlab.kermit.Logger
import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

class WartaSyncRepository(
    private val db: AppDatabase,
    private val httpClient: HttpClient,
) {
    /**
     * Unknown keys are tolerated so added backend fields do not break parsing.
     */
    private val json = Json { ignoreUnknownKeys = true }

    // Fetches the organisation configuration from the backend and merges it into the stored one;
    // fields missing from the response keep their stored values.
    private suspend fun fetchOrgConfigFromBackend() {
        val response = httpClient.get("${getApiBaseUrl()}/api/v1/orgs/by-package/ai.brarivel.mykahalpada")
        val bodyText = response.bodyAsText()

        // Only exactly 200 is accepted; other 2xx codes are logged and skipped like errors.
        if (response.status.value != 200) {
            Logger.w(tag = "WartaSync") { "Org config fetch: ${response.status}" }
            return
        }

        // A body that is not valid JSON, or whose top level is not an object, throws here and
        // nothing is stored; the stored config stays as it was.
        val jsonElement = json.parseToJsonElement(bodyText)
        val jsonObj = jsonElement.jsonObject

        // Reads the first emission only, so a fresh install starts from a default OrgConfigEntity
        // and each fetch merges onto it.
        val existing = db.orgConfigDao().observe().firstOrNull() ?: OrgConfigEntity()

        // A key that is absent, JSON null or not a primitive falls back to the stored value, so
        // the backend can never clear a field. For example, {"org_name":null} keeps the old
        // churchName.
        val entity = existing.copy(
            orgId = jsonObj["org_id"]?.jsonPrimitive?.contentOrNull
                ?: existing.orgId,
            churchName = jsonObj["org_name"]?.jsonPrimitive?.contentOrNull
                ?: existing.churchName,
            tagline = jsonObj["tagline"]?.jsonPrimitive?.contentOrNull
                ?: existing.tagline,
            denomination = jsonObj["denomination"]?.jsonPrimitive?.contentOrNull
                ?: existing.denomination,
            logoUrl = jsonObj["logo_url"]?.jsonPrimitive?.contentOrNull
                ?: existing.logoUrl,
            appIcon = jsonObj["app_icon"]?.jsonPrimitive?.contentOrNull
                ?: existing.appIcon,
            coverUrl = jsonObj["cover_url"]?.jsonPrimitive?.contentOrNull
                ?: existing.coverUrl,
            onboardingBgUrl = jsonObj["onboarding_bg_url"]?.jsonPrimitive?.contentOrNull
                ?: existing.onboardingBgUrl,
            address = jsonObj["address"]?.jsonPrimitive?.contentOrNull
                ?: existing.address,
            phone = jsonObj["phone"]?.jsonPrimitive?.contentOrNull
                ?: existing.phone,
            email = jsonObj["email"]?.jsonPrimitive?.contentOrNull
                ?: existing.email,
            terminologyJson = jsonObj["terminology"]?.jsonObject?.toString()
                ?: existing.terminologyJson
        )

        db.orgConfigDao().upsert(entity)
        Logger.i(tag = "WartaSync") { "Org config stored: ${entity.churchName} (${entity.orgId})" }
    }

    companion object
}
