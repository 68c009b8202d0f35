/*
 * Downloads an organisation's configuration and its warta editions from a backend HTTP API and
 * stores them in the local AppDatabase, then exposes the DAOs and a combined per-edition flow for
 * reading them back. sync() makes sure an org id is stored, asking the org-by-package endpoint if
 * not, then uses a version endpoint to skip unchanged data. Otherwise it requests the editions,
 * merges the org config, rewrites edition metadata and drops stale editions, and writes each
 * edition's content table by table in flattenEdition. The syncing flag is the state shared across
 * calls: sync sets it while it runs and returns early if it is already set. registerDeviceToken
 * reads the same stored org config to send the FCM token.
 */
package ai.brarivel.mykahalpada.core.data.warta

import ai.brarivel.mykahalpada.core.config.BuildProperties
import ai.brarivel.mykahalpada.core.data.local.AppDatabase
import co.touchlab.kermit.Logger
import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import kotlin.time.Clock
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * Keeps no cached data of its own; every read goes through db, and the stored OrgConfigEntity row
 * is the shared state between sync, fetchOrgConfigFromBackend and registerDeviceToken.
 */
public class WartaSyncRepository(
  private val httpClient: HttpClient,
  private val db: AppDatabase,
  private val buildProperties: BuildProperties,
) {
  /**
   * ignoreUnknownKeys lets extra server fields pass decoding, coerceInputValues maps a null or
   * unknown value for a property that has a default to that default, and isLenient accepts loosely
   * quoted JSON.
   */
  private val json: Json = Json {
    ignoreUnknownKeys = true
    coerceInputValues = true
    isLenient = true
  }

  /**
   * True from the start of sync until it is reset on the blank-org return or in the finally of its
   * main try; observers see it through syncing.
   */
  private val _syncing = MutableStateFlow(false)
  public val syncing: StateFlow<Boolean> = _syncing.asStateFlow()

  /**
   * Read from build properties on every access, so each request builds its URL from the current
   * value.
   */
  private val apiBaseUrl: String
    get() = buildProperties["api.baseUrl"]

  /**
   * This and the DAO getters below ask db for the DAO on each access, so callers can query the
   * tables directly.
   */
  public val editionMetaDao: EditionMetaDao
    get() = db.editionMetaDao()

  public val ibadahDao: IbadahDao
    get() = db.ibadahDao()

  public val wartaDao: WartaDao
    get() = db.wartaDao()

  public val renunganDao: RenunganDao
    get() = db.renunganDao()

  public val laguDao: LaguDao
    get() = db.laguDao()

  public val doaDao: DoaDao
    get() = db.doaDao()

  public val videoDao: VideoDao
    get() = db.videoDao()

  public val audioDao: AudioDao
    get() = db.audioDao()

  public val kegiatanDao: KegiatanDao
    get() = db.kegiatanDao()

  public val galeriDao: GaleriDao
    get() = db.galeriDao()

  public val orgConfigDao: OrgConfigDao
    get() = db.orgConfigDao()

  // Combines the edition's metadata with its ibadah, kegiatan, warta and doa lists.
  public fun observeEditionDetail(editionId: String): Flow<EditionDetail> = combine(
    editionMetaDao.observeAll().map { editions -> editions.firstOrNull { it.id == editionId } },
    ibadahDao.observeByEdition(editionId),
    kegiatanDao.observeByEdition(editionId),
    wartaDao.observeByEdition(editionId),
    doaDao.observeByEdition(editionId),
    { edition, ibadah, kegiatan, warta, doa ->
      EditionDetail(
        edition = edition,
        ibadahList = ibadah,
        kegiatanList = kegiatan,
        wartaList = warta,
        doaList = doa,
      )
    },
  )

  /**
   * editions is empty both when the version check found no change and when the backend sent no
   * editions; orgConfig is the stored config in the first case and the new one in the second.
   */
  data class SyncResultData(
    val orgConfig: OrgConfigEntity?,
    val editions: List<WartaEdition>
  )

  /**
   * Returns null when a sync is already running, no org id is known, the sync endpoint answers
   * with a status other than 200, or any exception is thrown inside the main try.
   */
  suspend fun sync(): SyncResultData? {
    // A second caller gets null at once instead of running a parallel sync against the same
    // tables.
    if (_syncing.value) return null
    _syncing.value = true
    // firstOrNull takes only the first emission, so this is a one-off read of the stored config
    // rather than a subscription.
    var orgConfig = db.orgConfigDao().observe().firstOrNull()
    // A blank org id counts as missing, which is how a default OrgConfigEntity triggers the
    // backend lookup.
    if (orgConfig == null || orgConfig.orgId.isBlank()) {
      // Try to fetch org config from backend first
      try {
        // Failures here are only logged; the stored config is re-read below either way, so a
        // failed fetch ends in the blank-org return.
        fetchOrgConfigFromBackend()
      } catch (e: Exception) {
        Logger.w("WartaSync") { "Org config fetch failed: ${e.message}" }
      }
      // Re-read org config after fetch
      orgConfig = db.orgConfigDao().observe().firstOrNull()
    }
    // With no config row the id becomes "", which the next check turns into a skipped sync.
    val orgId = orgConfig?.orgId ?: ""
    if (orgId.isBlank()) {
      Logger.w("WartaSync") { "No org_id -- skipping sync" }
      _syncing.value = false
      return null
    }

    // The finally clears the syncing flag for every return and exception inside this try.
    return try {
      // Step 1: Version check
      val existingVersion = orgConfig?.dataVersion
      val versionResp = httpClient.request {
        url("$apiBaseUrl/api/v1/warta/version")
        parameter("org_id", orgId)
        method = HttpMethod.Get
      }
      // A failed version check falls through to a full sync
      if (versionResp.status.value == 200) {
        val versionJson = json.parseToJsonElement(versionResp.bodyAsText()).jsonObject
        // A missing data_version gives null, which can never equal a non-blank stored version, so
        // the full sync runs.
        val remoteVersion = versionJson["data_version"]?.jsonPrimitive?.content

        // Step 2: Skip if unchanged
        if (!existingVersion.isNullOrBlank() && existingVersion == remoteVersion) {
          Logger.d("WartaSync") { "Data unchanged (version=$existingVersion) -- skipping" }
          // Returning here still runs the finally; no table is touched and the previously stored
          // config is handed back.
          return SyncResultData(orgConfig, emptyList())
        }
      }

      // Step 3: Full sync
      val syncResp = httpClient.request {
        url("$apiBaseUrl/api/v1/warta/sync")
        parameter("org_id", orgId)
        // The limit is sent as a query parameter; how many editions come back is decided by the
        // server.
        parameter("limit", "10")
        method = HttpMethod.Get
      }
      // The body is read before the status is checked, so an error response is consumed but only
      // its status is logged.
      val syncText = syncResp.bodyAsText()
      if (syncResp.status.value != 200) {
        Logger.w("WartaSync") { "Sync API error: ${syncResp.status}" }
        // Nothing has been written yet, so an error status leaves local data exactly as it was.
        return null
      }

      val syncJson = json.parseToJsonElement(syncText).jsonObject
      // A null version is stored as is, so the next version check cannot skip and another full
      // sync follows.
      val newDataVersion = syncJson["data_version"]?.jsonPrimitive?.content
      // Falls back to 1 when the field is missing or not an integer, for example "2a".
      val newSchemaVersion = syncJson["schema_version"]?.jsonPrimitive?.content?.toIntOrNull() ?: 1

      Logger.d("WartaSync") { "Full sync: dataVersion=$newDataVersion, schemaVersion=$newSchemaVersion" }

      // 3a. Persist org config
      val baseConfig = orgConfig ?: OrgConfigEntity()
      // A null org_config makes every field below keep its stored value; a value that is not an
      // object throws, and sync returns null.
      val orgConfigPayload = syncJson["org_config"]?.jsonObject
      // Each field takes the server value when present and not JSON null, else the stored one;
      // tagline tries tagline, then description, then the stored tagline. bankAccounts and
      // leadershipData keep the raw JSON text of whatever element came back, and the fixed id
      // "current" keeps a single config row.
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
      // The config is written before the editions are decoded, so a later failure still leaves the
      // new config and versions stored.
      db.orgConfigDao().upsert(newEntity)
      Logger.d("WartaSync") { "OrgConfig updated (schema=$newSchemaVersion, data=$newDataVersion)" }

      // 3b. Parse editions
      val editionsRaw = syncJson["editions"]?.jsonArray?.toString() ?: "[]"
      // A missing editions field decodes as an empty list and clears all local editions below; a
      // malformed edition throws and ends the sync with null.
      val editions = json.decodeFromString(ListSerializer(WartaEdition.serializer()), editionsRaw)

      Logger.d("WartaSync") { "Fetched ${editions.size} editions from backend" }

      // 3c. Write edition metadata
      if (editions.isEmpty()) {
        // No editions on the backend: drop all local edition content
        val existingIds = db.editionMetaDao().getAllIds()
        // Content is deleted edition by edition in all nine content tables before the metadata
        // rows go.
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
        // Returns before flattening because there is no edition content to write.
        return SyncResultData(newEntity, editions)
      } else {
        // One timestamp is shared by every edition written in this sync.
        val nowMs = Clock.System.now().toEpochMilliseconds()
        // Upsert lets editions already stored be updated in place; every row is written with
        // isCurrent false.
        db.editionMetaDao().upsertAll(
          editions.map { ed ->
            EditionMetaEntity(
              id = ed.id,
              orgId = ed.orgId,
              editionDate = ed.editionDate,
              title = ed.title,
              isPublished = ed.isPublished,
              isCurrent = false, // Will be set by setCurrent below
              syncedAt = nowMs,
            )
          },
        )
        // Clearing first means a previously current edition loses the flag before the first
        // edition of this response is marked.
        db.editionMetaDao().clearCurrent()
        // First edition in the list is the current one
        db.editionMetaDao().setCurrent(editions.first().id)

        // Remove content of editions that are no longer on the backend
        val keptIds = editions.map { it.id }
        // Read after the upsert, so it holds old and new ids; for stored {A, B, C} and a response
        // [C, D], staleIds is {A, B}.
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
        // Removes the metadata of the stale editions whose content was just deleted.
        db.editionMetaDao().deleteExcept(keptIds)
      }

      // 3d. Flatten each edition
      for (edition in editions) {
        // Editions are written one after another; an exception stops the loop with earlier
        // editions already written and makes sync return null.
        flattenEdition(edition)
      }

      Logger.d("WartaSync") { "Sync complete -- ${editions.size} editions written to Room" }
      // Returns the newly built config rather than the one read at the start.
      SyncResultData(orgConfig = newEntity, editions = editions)
    } catch (e: Exception) {
      // Network errors, parse errors and database errors in any step all end here.
      Logger.e("WartaSync") { "Sync failed: ${e.message}" }
      null
    } finally {
      _syncing.value = false
    }
  }

  // Fetches the organisation configuration from the backend and merges it into the stored one;
  // fields missing from the response keep their stored values.
  private suspend fun fetchOrgConfigFromBackend() {
    // The organisation is looked up by the app package constant, not by an org id.
    val response = httpClient.get("$apiBaseUrl/api/v1/orgs/by-package/$APP_PACKAGE")
    val bodyText = response.bodyAsText()

    // A non-200 status returns without writing, so the stored config stays as it was.
    if (response.status.value != 200) {
      Logger.w("WartaSync") { "Org config fetch: ${response.status}" }
      return
    }

    // A body that is not a JSON object throws here, and the exception reaches the caller.
    val jsonElement = json.parseToJsonElement(bodyText)
    val jsonObj = jsonElement.jsonObject

    // Fields are merged into the stored row, or into a default entity when none is stored.
    val existing = db.orgConfigDao().observe().firstOrNull() ?: OrgConfigEntity()

    // Only these fields are taken from this response; orgId stays blank if org_id is absent, which
    // makes sync skip.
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
    Logger.i("WartaSync") { "Org config stored: ${entity.churchName} (${entity.orgId})" }
  }

  /**
  * Register the device's FCM token with the backend for push notifications.
  * Skipped when no organisation is configured or the token is blank.
  */
  suspend fun registerDeviceToken(fcmToken: String, platform: String = "android", userJwt: String? = null) {
    // Uses the org id stored by sync or fetchOrgConfigFromBackend; before either has stored one,
    // registration is skipped.
    val orgConfig = db.orgConfigDao().observe().firstOrNull()
    val orgId = orgConfig?.orgId ?: ""
    if (orgId.isBlank() || fcmToken.isBlank()) {
      // Logs only the token length, not the token itself.
      Logger.d("WartaSync") { "Skipping token registration: orgId='$orgId', fcmTokenLength=${fcmToken.length}" }
      return
    }

    // Exceptions are logged and not rethrown, and any response status, including an error, reaches
    // the success log.
    try {
      val response = httpClient.post("$apiBaseUrl/api/v1/warta/device-token") {
        contentType(ContentType.Application.Json)
        if (!userJwt.isNullOrBlank()) {
          header("Authorization", "Bearer $userJwt")
        }
        // The body is encoded to a JSON string here, so the request does not depend on a
        // serialization plugin in httpClient.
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
      Logger.d("WartaSync") { "FCM device token registered. Status: ${response.status}" }
    } catch (e: Exception) {
      Logger.e("WartaSync") { "Failed to register device token: ${e.message}" }
    }
  }

  // Replaces the rows of one edition in the local database with its content, table by table.
  private suspend fun flattenEdition(edition: WartaEdition) {
    // Lists that are null are treated like empty ones for the delete-then-insert tables, which
    // leaves them with no rows for this edition.
    val edId = edition.id
    val content = edition.content

    // Ids of every ibadah written in this pass; rows of this edition not in it are deleted
    // afterwards.
    val ibadahIds = mutableListOf<Long>()
    // A matching row is looked up by nama, tanggal and jam only when tanggal is set; without
    // tanggal a new row is inserted on every sync.
    content.ibadah?.forEachIndexed { idx, it ->
      val existing = if (it.tanggal == null) null
      else db.ibadahDao().findByNaturalKey(it.nama, it.tanggal, it.jam)
      // id is the matched row's id, else 0 for insert; list fields drop blank entries and bacaan
      // and majelis join with newlines, so ["Mat 5:1", "", "Yoh 3:16"] becomes "Mat 5:1\nYoh
      // 3:16", while prokantor, pemusik and multimedia join with ", ".
      val newEntity = IbadahEntity(
        id = existing?.id ?: 0,
        editionId = edId,
        nama = it.nama,
        jam = it.jam,
        tanggal = it.tanggal,
        lokasi = it.lokasi,
        tema = it.tema,
        pelayanFirman = it.pelayanFirman,
        koordinator = it.koordinator,
        liturgi = it.liturgi,
        pelantunMazmurLabel = it.pelantunMazmur?.label,
        pelantunMazmur = it.pelantunMazmur?.nama,
        bacaanAlkitab = it.bacaanAlkitab?.filter { b -> b.isNotBlank() }?.joinToString("\n"),
        majelisBertugas = it.majelisBertugas?.filter { m -> m.isNotBlank() }?.joinToString("\n"),
        prokantor = it.prokantor?.filter { p -> p.isNotBlank() }?.joinToString(", "),
        pemusik = it.pemusik?.filter { p -> p.isNotBlank() }?.joinToString(", "),
        multimedia = it.multimedia?.filter { p -> p.isNotBlank() }?.joinToString(", "),
        youtubeUrl = it.youtubeUrl,
        kategori = it.kategori,
        urutan = idx,
      )
      // The update also sets editionId to this edition, so a matched ibadah moves here from
      // whichever edition held it.
      val ibadahId = if (existing != null) {
        // An existing row keeps its own natural key.
        db.ibadahDao().update(
          newEntity.copy(nama = existing.nama, jam = existing.jam, tanggal = existing.tanggal),
        )
        existing.id
      } else {
        // The id returned by insert is the one the songs below are linked to.
        db.ibadahDao().insert(newEntity)
      }
      ibadahIds += ibadahId

      // The songs are rebuilt from scratch for each ibadah, so a removed or reordered lagu
      // never lingers; urutan follows the list index.
      db.laguDao().deleteByIbadah(ibadahId)
      // A null lagu list leaves the ibadah with no songs, because they were already deleted above.
      it.lagu?.forEachIndexed { lidx, l ->
        db.laguDao().insert(
          LaguEntity(
            editionId = edId,
            ibadahId = ibadahId,
            nomor = l.nomor,
            judul = l.judul,
            buku = l.buku,
            ayat = l.ayat,
            nadaDasar = l.nadaDasar,
            urutan = lidx,
          ),
        )
      }
    }
    // Cleanup runs only when at least one ibadah was written; a null or empty list leaves this
    // edition's earlier ibadah rows in place.
    if (ibadahIds.isNotEmpty()) {
      db.ibadahDao().deleteByEditionExcept(edId, ibadahIds)
    }

    // Warta, renungan, doa, video, audio and galeri are plain delete-then-insert for the edition,
    // with urutan taken from the list index.
    db.wartaDao().deleteByEdition(edId)
    content.warta?.let { ws ->
      db.wartaDao().insertAll(
        ws.mapIndexed { idx, w ->
          WartaEntity(
            serverId = w.id,
            editionId = edId,
            judul = w.judul,
            isi = w.isi,
            kategori = w.kategori,
            tanggal = w.tanggal,
            jam = w.jam,
            lokasi = w.lokasi,
            imageUrl = w.imageUrl,
            urutan = idx,
          )
        },
      )
    }

    db.renunganDao().deleteByEdition(edId)
    // At most one renungan row is written per edition.
    content.renungan?.let { r ->
      db.renunganDao().insert(
        RenunganEntity(
          editionId = edId,
          judul = r.judul,
          ayatRef = r.ayatRef,
          ayatTeks = r.ayatTeks,
          isi = r.isi,
          penulis = r.penulis,
        ),
      )
    }

    db.doaDao().deleteByEdition(edId)
    content.doa?.let { ds ->
      db.doaDao().insertAll(
        ds.mapIndexed { idx, d ->
          DoaEntity(
            editionId = edId,
            nama = d.nama,
            isi = d.isi,
            status = d.status,
            urutan = idx,
          )
        },
      )
    }

    db.videoDao().deleteByEdition(edId)
    content.video?.let { vs ->
      db.videoDao().insertAll(
        vs.mapIndexed { idx, v ->
          VideoEntity(
            editionId = edId,
            judul = v.judul,
            pembicara = v.pembicara,
            durasi = v.durasi,
            url = v.url,
            tanggal = v.tanggal,
            urutan = idx,
          )
        },
      )
    }

    db.audioDao().deleteByEdition(edId)
    content.audio?.let { auds ->
      db.audioDao().insertAll(
        auds.mapIndexed { idx, a ->
          AudioEntity(
            editionId = edId,
            judul = a.judul,
            pembicara = a.pembicara,
            durasi = a.durasi,
            url = a.url,
            tanggal = a.tanggal,
            urutan = idx,
          )
        },
      )
    }

    // Ids of the kegiatan written in this pass, used for the cleanup after the loop.
    val kegIds = mutableListOf<Long>()
    // Unlike ibadah, a match needs both tanggal and jam; missing either always inserts a new row.
    content.kegiatan?.forEachIndexed { idx, k ->
      val existing = if (k.tanggal == null || k.jam == null) null
      else db.kegiatanDao().findByNaturalKey(k.nama, k.tanggal, k.jam)
      if (existing != null) {
        // Only editionId, lokasi, keterangan and urutan are overwritten; nama, tanggal,
        // jam and the id come from the matched row, so a matched kegiatan can move from
        // another edition into this one.
        db.kegiatanDao().update(
          existing.copy(
            editionId = edId,
            lokasi = k.lokasi,
            keterangan = k.keterangan,
            urutan = idx,
          ),
        )
        kegIds += existing.id
      } else {
        // insert returns the new row id, which is collected like a matched id.
        kegIds += db.kegiatanDao().insert(
          KegiatanEntity(
            editionId = edId,
            nama = k.nama,
            tanggal = k.tanggal,
            jam = k.jam,
            lokasi = k.lokasi,
            keterangan = k.keterangan,
            urutan = idx,
          ),
        )
      }
    }
    // As with ibadah, an empty or null list skips cleanup and keeps older kegiatan rows of this
    // edition.
    if (kegIds.isNotEmpty()) db.kegiatanDao().deleteByEditionExcept(edId, kegIds)

    db.galeriDao().deleteByEdition(edId)
    content.galeri?.let { gs ->
      db.galeriDao().insertAll(
        gs.mapIndexed { idx, g ->
          GaleriEntity(
            editionId = edId,
            judul = g.judul,
            url = g.url,
            tipe = g.tipe,
            urutan = idx,
          )
        },
      )
    }
  }

  public companion object {
    /**
     * Sent as the path segment of the org-by-package lookup in fetchOrgConfigFromBackend.
     */
    private const val APP_PACKAGE: String = "ai.brarivel.mykahalpada"
  }
}
