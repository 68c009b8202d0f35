package ai.brarivel.mykahalpada.core.data.warta

import ai.brarivel.mykahalpada.core.config.BuildProperties
import ai.brarivel.mykahalpada.core.data.local.AppDatabase
import io.ktor.client.HttpClient
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.serialization.json.Json

public class WartaSyncRepository(
  private val httpClient: HttpClient,
  private val db: AppDatabase,
  private val buildProperties: BuildProperties,
) {
  /**
   * Lenient parsing: unknown keys are skipped, and a null or unknown enum value for a non-null
   * field with a default takes the default, so newer or partial server payloads still decode.
   */
  private val json: Json = Json {
    ignoreUnknownKeys = true
    coerceInputValues = true
    isLenient = true
  }

  /**
   * Starts false; exposed read-only through syncing so only this class changes it.
   */
  private val _syncing = MutableStateFlow(false)
  public val syncing: StateFlow<Boolean> = _syncing.asStateFlow()

  /**
   * Read on every access, so a changed build property is picked up without rebuilding the
   * repository.
   */
  private val apiBaseUrl: String
    get() = buildProperties["api.baseUrl"]

  /**
   * Each DAO getter asks the database again on every access instead of caching it.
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
    editionMetaDao.observeAll().map { editions -> editions.firstOrNull { it.editionId == editionId } },
    ibadahDao.observeByEdition(editionId),
    kegiatanDao.observeByEdition(editionId),
    wartaDao.observeByEdition(editionId),
    doaDao.observeByEdition(editionId),
    { edition, ibadah, kegiatan, warta, doa ->
      EditionDetail(
        editionId = editionId,
        edition = edition,
        ibadah = ibadah,
        kegiatan = kegiatan,
        warta = warta,
        doa = doa,
      )
    },
  )

  public companion object {
    private const val APP_PACKAGE: String = "ai.brarivel.mykahalpada"
  }
}
