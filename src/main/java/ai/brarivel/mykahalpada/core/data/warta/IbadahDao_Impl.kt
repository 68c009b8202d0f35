/*
 * Implements IbadahDao on a Room database for the ibadah_items table, turning IbadahEntity objects
 * into SQL parameters and turning result rows back into IbadahEntity objects. Writes go through
 * two adapters built once in init: an insert-or-replace adapter used by insert and insertAll, and
 * an update adapter keyed on id used by update. Both adapters bind the same twenty columns in the
 * same order, so a column change must be mirrored in both bind methods and in every row reader
 * below. Reads are either Flows from createFlow, which re-run their query whenever ibadah_items is
 * written, or the one-shot suspending findByNaturalKey. Each query method prepares its statement
 * on the connection it is handed and closes it in a finally block.
 */
package ai.brarivel.mykahalpada.core.data.warta

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

/**
 * Room DAO for ibadah_items; every method borrows a connection from the one RoomDatabase passed in
 * and keeps no row data of its own between calls, so all state lives in the database.
 */
@Suppress("ktlint", "formatting")
public class IbadahDao_Impl(
  __db: RoomDatabase,
) : IbadahDao {
  /**
   * Database whose connections every method below runs on; it is also what createFlow watches for
   * writes to ibadah_items.
   */
  private val __db: RoomDatabase

  /**
   * Built once in init and reused by insert and insertAll, so the INSERT text and its binding
   * rules exist in one place.
   */
  private val __insertAdapterOfIbadahEntity: EntityInsertAdapter<IbadahEntity>

  /**
   * Built once in init and used only by update; its WHERE clause selects the row by the entity's
   * id.
   */
  private val __updateAdapterOfIbadahEntity: EntityDeleteOrUpdateAdapter<IbadahEntity>
  /**
   * Adapters are created here, after the database is stored, and never replaced, so they are ready
   * before any DAO method can be called.
   */
  init {
    this.__db = __db
    this.__insertAdapterOfIbadahEntity = object : EntityInsertAdapter<IbadahEntity>() {
      // An id of 0 is turned into NULL so SQLite assigns a new row id.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `ibadah_items` (`id`,`edition_id`,`nama`,`jam`,`tanggal`,`lokasi`,`tema`,`pelayan_firman`,`koordinator`,`liturgi`,`pelantun_mazmur_label`,`pelantun_mazmur`,`bacaan_alkitab`,`majelis_bertugas`,`prokantor`,`pemusik`,`multimedia`,`youtube_url`,`kategori`,`urutan`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Fills the twenty placeholders of the INSERT in column-list order, with 1-based positions:
      // id at 1 through urutan at 20. Moving a column in the SQL without moving its bind shifts
      // every later value into the wrong column.
      protected override fun bind(statement: SQLiteStatement, entity: IbadahEntity) {
        // Bound as a plain long; the nullif in the SQL is what maps 0 to NULL, so an entity with
        // id 0 gets a fresh id while, for example, id 5 targets row 5.
        statement.bindLong(1, entity.id)
        // editionId, nama and jam are bound with bindText directly and have no null branch, so
        // these three values always reach the table as text.
        statement.bindText(2, entity.editionId)
        statement.bindText(3, entity.nama)
        statement.bindText(4, entity.jam)
        // Each nullable field from tanggal to kategori follows this pattern: a null field is
        // written as SQL NULL through bindNull, anything else as text at the same position.
        val _tmpTanggal: String? = entity.tanggal
        if (_tmpTanggal == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpTanggal)
        }
        val _tmpLokasi: String? = entity.lokasi
        if (_tmpLokasi == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpLokasi)
        }
        val _tmpTema: String? = entity.tema
        if (_tmpTema == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpTema)
        }
        val _tmpPelayanFirman: String? = entity.pelayanFirman
        if (_tmpPelayanFirman == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpPelayanFirman)
        }
        val _tmpKoordinator: String? = entity.koordinator
        if (_tmpKoordinator == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpKoordinator)
        }
        val _tmpLiturgi: String? = entity.liturgi
        if (_tmpLiturgi == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpLiturgi)
        }
        val _tmpPelantunMazmurLabel: String? = entity.pelantunMazmurLabel
        if (_tmpPelantunMazmurLabel == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpPelantunMazmurLabel)
        }
        val _tmpPelantunMazmur: String? = entity.pelantunMazmur
        if (_tmpPelantunMazmur == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpPelantunMazmur)
        }
        val _tmpBacaanAlkitab: String? = entity.bacaanAlkitab
        if (_tmpBacaanAlkitab == null) {
          statement.bindNull(13)
        } else {
          statement.bindText(13, _tmpBacaanAlkitab)
        }
        val _tmpMajelisBertugas: String? = entity.majelisBertugas
        if (_tmpMajelisBertugas == null) {
          statement.bindNull(14)
        } else {
          statement.bindText(14, _tmpMajelisBertugas)
        }
        val _tmpProkantor: String? = entity.prokantor
        if (_tmpProkantor == null) {
          statement.bindNull(15)
        } else {
          statement.bindText(15, _tmpProkantor)
        }
        val _tmpPemusik: String? = entity.pemusik
        if (_tmpPemusik == null) {
          statement.bindNull(16)
        } else {
          statement.bindText(16, _tmpPemusik)
        }
        val _tmpMultimedia: String? = entity.multimedia
        if (_tmpMultimedia == null) {
          statement.bindNull(17)
        } else {
          statement.bindText(17, _tmpMultimedia)
        }
        val _tmpYoutubeUrl: String? = entity.youtubeUrl
        if (_tmpYoutubeUrl == null) {
          statement.bindNull(18)
        } else {
          statement.bindText(18, _tmpYoutubeUrl)
        }
        val _tmpKategori: String? = entity.kategori
        if (_tmpKategori == null) {
          statement.bindNull(19)
        } else {
          statement.bindText(19, _tmpKategori)
        }
        // urutan is an Int on the entity but SQLite stores integers as 64-bit, so it is widened to
        // Long here; the readers narrow it back with toInt.
        statement.bindLong(20, entity.urutan.toLong())
      }
    }
    // An update that breaks a constraint aborts the statement and raises an error instead of
    // replacing rows; an entity whose id matches no row changes nothing and raises no error.
    this.__updateAdapterOfIbadahEntity = object : EntityDeleteOrUpdateAdapter<IbadahEntity>() {
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `ibadah_items` SET `id` = ?,`edition_id` = ?,`nama` = ?,`jam` = ?,`tanggal` = ?,`lokasi` = ?,`tema` = ?,`pelayan_firman` = ?,`koordinator` = ?,`liturgi` = ?,`pelantun_mazmur_label` = ?,`pelantun_mazmur` = ?,`bacaan_alkitab` = ?,`majelis_bertugas` = ?,`prokantor` = ?,`pemusik` = ?,`multimedia` = ?,`youtube_url` = ?,`kategori` = ?,`urutan` = ? WHERE `id` = ?"

      // Binds 21 values: positions 1 to 20 mirror the insert binding for the SET list, and
      // position 21 is the id again for the WHERE clause.
      protected override fun bind(statement: SQLiteStatement, entity: IbadahEntity) {
        // Writing id back into id with the same value leaves the key unchanged; the row to update
        // is chosen by position 21 below.
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.editionId)
        statement.bindText(3, entity.nama)
        statement.bindText(4, entity.jam)
        val _tmpTanggal: String? = entity.tanggal
        if (_tmpTanggal == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpTanggal)
        }
        val _tmpLokasi: String? = entity.lokasi
        if (_tmpLokasi == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpLokasi)
        }
        val _tmpTema: String? = entity.tema
        if (_tmpTema == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpTema)
        }
        val _tmpPelayanFirman: String? = entity.pelayanFirman
        if (_tmpPelayanFirman == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpPelayanFirman)
        }
        val _tmpKoordinator: String? = entity.koordinator
        if (_tmpKoordinator == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpKoordinator)
        }
        val _tmpLiturgi: String? = entity.liturgi
        if (_tmpLiturgi == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpLiturgi)
        }
        val _tmpPelantunMazmurLabel: String? = entity.pelantunMazmurLabel
        if (_tmpPelantunMazmurLabel == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpPelantunMazmurLabel)
        }
        val _tmpPelantunMazmur: String? = entity.pelantunMazmur
        if (_tmpPelantunMazmur == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpPelantunMazmur)
        }
        val _tmpBacaanAlkitab: String? = entity.bacaanAlkitab
        if (_tmpBacaanAlkitab == null) {
          statement.bindNull(13)
        } else {
          statement.bindText(13, _tmpBacaanAlkitab)
        }
        val _tmpMajelisBertugas: String? = entity.majelisBertugas
        if (_tmpMajelisBertugas == null) {
          statement.bindNull(14)
        } else {
          statement.bindText(14, _tmpMajelisBertugas)
        }
        val _tmpProkantor: String? = entity.prokantor
        if (_tmpProkantor == null) {
          statement.bindNull(15)
        } else {
          statement.bindText(15, _tmpProkantor)
        }
        val _tmpPemusik: String? = entity.pemusik
        if (_tmpPemusik == null) {
          statement.bindNull(16)
        } else {
          statement.bindText(16, _tmpPemusik)
        }
        val _tmpMultimedia: String? = entity.multimedia
        if (_tmpMultimedia == null) {
          statement.bindNull(17)
        } else {
          statement.bindText(17, _tmpMultimedia)
        }
        val _tmpYoutubeUrl: String? = entity.youtubeUrl
        if (_tmpYoutubeUrl == null) {
          statement.bindNull(18)
        } else {
          statement.bindText(18, _tmpYoutubeUrl)
        }
        val _tmpKategori: String? = entity.kategori
        if (_tmpKategori == null) {
          statement.bindNull(19)
        } else {
          statement.bindText(19, _tmpKategori)
        }
        // Same widening of urutan as in the insert binding, so both write paths store it the same
        // way.
        statement.bindLong(20, entity.urutan.toLong())
        // Selects the target row by the entity's own id; for example, an entity with id 12
        // rewrites only the row whose id is 12.
        statement.bindLong(21, entity.id)
      }
    }
  }

  /**
   * All items go in within one transaction, so a failure on any item rolls back the rows already
   * inserted in that call. The returned ids follow the order of items; with the nullif rule, an
   * item with id 0 receives a newly assigned id and others keep the id they carried.
   */
  public override suspend fun insertAll(items: List<IbadahEntity>): List<Long> = performSuspending(
      db = __db,
      isReadOnly = false,
      inTransaction = true,
  ) { _connection ->
    val _result: List<Long> = this@IbadahDao_Impl.__insertAdapterOfIbadahEntity.insertAndReturnIdsList(_connection,
        items)
    // The list from the adapter is returned unchanged, so callers can match each id to the item at
    // the same index.
    _result
  }

  /**
   * Single-row form of insertAll: the returned value is the row id SQLite reports for this insert,
   * which for an id-0 entity is the newly assigned one.
   */
  public override suspend fun insert(item: IbadahEntity): Long = performSuspending(db = __db,
      isReadOnly = false, inTransaction = true) { _connection ->
    val _result: Long = this@IbadahDao_Impl.__insertAdapterOfIbadahEntity.insertAndReturnId(_connection,
        item)
    // Returned as the suspending call's result once the transaction has finished.
    _result
  }

  /**
   * Runs the UPDATE in its own transaction; the adapter's result is not returned, so callers
   * cannot tell from this method whether any row matched.
   */
  public override suspend fun update(item: IbadahEntity): Unit = performSuspending(db = __db,
      isReadOnly = false, inTransaction = true) { _connection ->
    this@IbadahDao_Impl.__updateAdapterOfIbadahEntity.handle(_connection, item)
  }

  /**
   * Emits the edition's rows sorted by urutan ascending, re-querying after any write to
   * ibadah_items, including writes to other editions.
   */
  public override fun observeByEdition(editionId: String): Flow<List<IbadahEntity>> {
    // Ties in urutan come back in whatever order SQLite returns them, since no second sort key is
    // given.
    val _sql: String = "SELECT * FROM ibadah_items WHERE edition_id = ? ORDER BY urutan"
    // The false argument runs the query outside a transaction; the table array is what makes the
    // Flow re-emit when ibadah_items changes.
    return createFlow(__db, false, arrayOf("ibadah_items")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // The statement is closed in finally, so a mapping failure inside the loop does not leave it
      // open.
      try {
        // Bind positions start at 1, matching the single placeholder in the query.
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, editionId)
        // SELECT * leaves column positions up to the table, so each index is looked up by name
        // once before the loop; a missing column throws here rather than yielding wrong data
        // later.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfEditionId: Int = getColumnIndexOrThrow(_stmt, "edition_id")
        val _columnIndexOfNama: Int = getColumnIndexOrThrow(_stmt, "nama")
        val _columnIndexOfJam: Int = getColumnIndexOrThrow(_stmt, "jam")
        val _columnIndexOfTanggal: Int = getColumnIndexOrThrow(_stmt, "tanggal")
        val _columnIndexOfLokasi: Int = getColumnIndexOrThrow(_stmt, "lokasi")
        val _columnIndexOfTema: Int = getColumnIndexOrThrow(_stmt, "tema")
        val _columnIndexOfPelayanFirman: Int = getColumnIndexOrThrow(_stmt, "pelayan_firman")
        val _columnIndexOfKoordinator: Int = getColumnIndexOrThrow(_stmt, "koordinator")
        val _columnIndexOfLiturgi: Int = getColumnIndexOrThrow(_stmt, "liturgi")
        val _columnIndexOfPelantunMazmurLabel: Int = getColumnIndexOrThrow(_stmt, "pelantun_mazmur_label")
        val _columnIndexOfPelantunMazmur: Int = getColumnIndexOrThrow(_stmt, "pelantun_mazmur")
        val _columnIndexOfBacaanAlkitab: Int = getColumnIndexOrThrow(_stmt, "bacaan_alkitab")
        val _columnIndexOfMajelisBertugas: Int = getColumnIndexOrThrow(_stmt, "majelis_bertugas")
        val _columnIndexOfProkantor: Int = getColumnIndexOrThrow(_stmt, "prokantor")
        val _columnIndexOfPemusik: Int = getColumnIndexOrThrow(_stmt, "pemusik")
        val _columnIndexOfMultimedia: Int = getColumnIndexOrThrow(_stmt, "multimedia")
        val _columnIndexOfYoutubeUrl: Int = getColumnIndexOrThrow(_stmt, "youtube_url")
        val _columnIndexOfKategori: Int = getColumnIndexOrThrow(_stmt, "kategori")
        val _columnIndexOfUrutan: Int = getColumnIndexOrThrow(_stmt, "urutan")
        // Starts empty, so an edition with no rows emits an empty list rather than null.
        val _result: MutableList<IbadahEntity> = mutableListOf()
        // step advances one row per call and returns false after the last one, ending the loop.
        while (_stmt.step()) {
          val _item: IbadahEntity
          val _tmpId: Long
          // id, edition_id, nama and jam are read without a null check, matching the non-null
          // fields they fill.
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpEditionId: String
          _tmpEditionId = _stmt.getText(_columnIndexOfEditionId)
          val _tmpNama: String
          _tmpNama = _stmt.getText(_columnIndexOfNama)
          val _tmpJam: String
          _tmpJam = _stmt.getText(_columnIndexOfJam)
          // Each nullable column is tested with isNull first, so SQL NULL becomes Kotlin null
          // instead of being read as text.
          val _tmpTanggal: String?
          if (_stmt.isNull(_columnIndexOfTanggal)) {
            _tmpTanggal = null
          } else {
            _tmpTanggal = _stmt.getText(_columnIndexOfTanggal)
          }
          val _tmpLokasi: String?
          if (_stmt.isNull(_columnIndexOfLokasi)) {
            _tmpLokasi = null
          } else {
            _tmpLokasi = _stmt.getText(_columnIndexOfLokasi)
          }
          val _tmpTema: String?
          if (_stmt.isNull(_columnIndexOfTema)) {
            _tmpTema = null
          } else {
            _tmpTema = _stmt.getText(_columnIndexOfTema)
          }
          val _tmpPelayanFirman: String?
          if (_stmt.isNull(_columnIndexOfPelayanFirman)) {
            _tmpPelayanFirman = null
          } else {
            _tmpPelayanFirman = _stmt.getText(_columnIndexOfPelayanFirman)
          }
          val _tmpKoordinator: String?
          if (_stmt.isNull(_columnIndexOfKoordinator)) {
            _tmpKoordinator = null
          } else {
            _tmpKoordinator = _stmt.getText(_columnIndexOfKoordinator)
          }
          val _tmpLiturgi: String?
          if (_stmt.isNull(_columnIndexOfLiturgi)) {
            _tmpLiturgi = null
          } else {
            _tmpLiturgi = _stmt.getText(_columnIndexOfLiturgi)
          }
          val _tmpPelantunMazmurLabel: String?
          if (_stmt.isNull(_columnIndexOfPelantunMazmurLabel)) {
            _tmpPelantunMazmurLabel = null
          } else {
            _tmpPelantunMazmurLabel = _stmt.getText(_columnIndexOfPelantunMazmurLabel)
          }
          val _tmpPelantunMazmur: String?
          if (_stmt.isNull(_columnIndexOfPelantunMazmur)) {
            _tmpPelantunMazmur = null
          } else {
            _tmpPelantunMazmur = _stmt.getText(_columnIndexOfPelantunMazmur)
          }
          val _tmpBacaanAlkitab: String?
          if (_stmt.isNull(_columnIndexOfBacaanAlkitab)) {
            _tmpBacaanAlkitab = null
          } else {
            _tmpBacaanAlkitab = _stmt.getText(_columnIndexOfBacaanAlkitab)
          }
          val _tmpMajelisBertugas: String?
          if (_stmt.isNull(_columnIndexOfMajelisBertugas)) {
            _tmpMajelisBertugas = null
          } else {
            _tmpMajelisBertugas = _stmt.getText(_columnIndexOfMajelisBertugas)
          }
          val _tmpProkantor: String?
          if (_stmt.isNull(_columnIndexOfProkantor)) {
            _tmpProkantor = null
          } else {
            _tmpProkantor = _stmt.getText(_columnIndexOfProkantor)
          }
          val _tmpPemusik: String?
          if (_stmt.isNull(_columnIndexOfPemusik)) {
            _tmpPemusik = null
          } else {
            _tmpPemusik = _stmt.getText(_columnIndexOfPemusik)
          }
          val _tmpMultimedia: String?
          if (_stmt.isNull(_columnIndexOfMultimedia)) {
            _tmpMultimedia = null
          } else {
            _tmpMultimedia = _stmt.getText(_columnIndexOfMultimedia)
          }
          val _tmpYoutubeUrl: String?
          if (_stmt.isNull(_columnIndexOfYoutubeUrl)) {
            _tmpYoutubeUrl = null
          } else {
            _tmpYoutubeUrl = _stmt.getText(_columnIndexOfYoutubeUrl)
          }
          val _tmpKategori: String?
          if (_stmt.isNull(_columnIndexOfKategori)) {
            _tmpKategori = null
          } else {
            _tmpKategori = _stmt.getText(_columnIndexOfKategori)
          }
          val _tmpUrutan: Int
          // Narrows the stored 64-bit value back to Int, the inverse of the widening done when
          // binding.
          _tmpUrutan = _stmt.getLong(_columnIndexOfUrutan).toInt()
          // Values are passed positionally in table column order, so this argument list must track
          // the IbadahEntity constructor if fields are added or moved.
          _item =
              IbadahEntity(_tmpId,_tmpEditionId,_tmpNama,_tmpJam,_tmpTanggal,_tmpLokasi,_tmpTema,_tmpPelayanFirman,_tmpKoordinator,_tmpLiturgi,_tmpPelantunMazmurLabel,_tmpPelantunMazmur,_tmpBacaanAlkitab,_tmpMajelisBertugas,_tmpProkantor,_tmpPemusik,_tmpMultimedia,_tmpYoutubeUrl,_tmpKategori,_tmpUrutan)
          _result.add(_item)
        }
        // The built list is the value of the block and becomes the Flow's next emission.
        _result
      } finally {
        // Runs on both normal return and exception, releasing the prepared statement each time the
        // Flow re-queries.
        _stmt.close()
      }
    }
  }

  /**
   * Same mapping as observeByEdition but narrowed to one kategori inside the edition, again
   * ordered by urutan.
   */
  public override fun observeByCategory(editionId: String, kategori: String):
      Flow<List<IbadahEntity>> {
    // kategori is compared with =, so rows whose kategori is NULL never match, whatever string is
    // passed.
    val _sql: String = "SELECT * FROM ibadah_items WHERE edition_id = ? AND kategori = ? ORDER BY urutan"
    return createFlow(__db, false, arrayOf("ibadah_items")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Arguments bind in placeholder order: position 1 for edition_id and position 2 for
        // kategori.
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, editionId)
        _argIndex = 2
        _stmt.bindText(_argIndex, kategori)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfEditionId: Int = getColumnIndexOrThrow(_stmt, "edition_id")
        val _columnIndexOfNama: Int = getColumnIndexOrThrow(_stmt, "nama")
        val _columnIndexOfJam: Int = getColumnIndexOrThrow(_stmt, "jam")
        val _columnIndexOfTanggal: Int = getColumnIndexOrThrow(_stmt, "tanggal")
        val _columnIndexOfLokasi: Int = getColumnIndexOrThrow(_stmt, "lokasi")
        val _columnIndexOfTema: Int = getColumnIndexOrThrow(_stmt, "tema")
        val _columnIndexOfPelayanFirman: Int = getColumnIndexOrThrow(_stmt, "pelayan_firman")
        val _columnIndexOfKoordinator: Int = getColumnIndexOrThrow(_stmt, "koordinator")
        val _columnIndexOfLiturgi: Int = getColumnIndexOrThrow(_stmt, "liturgi")
        val _columnIndexOfPelantunMazmurLabel: Int = getColumnIndexOrThrow(_stmt, "pelantun_mazmur_label")
        val _columnIndexOfPelantunMazmur: Int = getColumnIndexOrThrow(_stmt, "pelantun_mazmur")
        val _columnIndexOfBacaanAlkitab: Int = getColumnIndexOrThrow(_stmt, "bacaan_alkitab")
        val _columnIndexOfMajelisBertugas: Int = getColumnIndexOrThrow(_stmt, "majelis_bertugas")
        val _columnIndexOfProkantor: Int = getColumnIndexOrThrow(_stmt, "prokantor")
        val _columnIndexOfPemusik: Int = getColumnIndexOrThrow(_stmt, "pemusik")
        val _columnIndexOfMultimedia: Int = getColumnIndexOrThrow(_stmt, "multimedia")
        val _columnIndexOfYoutubeUrl: Int = getColumnIndexOrThrow(_stmt, "youtube_url")
        val _columnIndexOfKategori: Int = getColumnIndexOrThrow(_stmt, "kategori")
        val _columnIndexOfUrutan: Int = getColumnIndexOrThrow(_stmt, "urutan")
        // Empty when no row matches both filters, so the Flow then emits an empty list.
        val _result: MutableList<IbadahEntity> = mutableListOf()
        // Each pass builds one entity from the current row, using the indexes resolved once above.
        while (_stmt.step()) {
          val _item: IbadahEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpEditionId: String
          _tmpEditionId = _stmt.getText(_columnIndexOfEditionId)
          val _tmpNama: String
          _tmpNama = _stmt.getText(_columnIndexOfNama)
          val _tmpJam: String
          _tmpJam = _stmt.getText(_columnIndexOfJam)
          val _tmpTanggal: String?
          if (_stmt.isNull(_columnIndexOfTanggal)) {
            _tmpTanggal = null
          } else {
            _tmpTanggal = _stmt.getText(_columnIndexOfTanggal)
          }
          val _tmpLokasi: String?
          if (_stmt.isNull(_columnIndexOfLokasi)) {
            _tmpLokasi = null
          } else {
            _tmpLokasi = _stmt.getText(_columnIndexOfLokasi)
          }
          val _tmpTema: String?
          if (_stmt.isNull(_columnIndexOfTema)) {
            _tmpTema = null
          } else {
            _tmpTema = _stmt.getText(_columnIndexOfTema)
          }
          val _tmpPelayanFirman: String?
          if (_stmt.isNull(_columnIndexOfPelayanFirman)) {
            _tmpPelayanFirman = null
          } else {
            _tmpPelayanFirman = _stmt.getText(_columnIndexOfPelayanFirman)
          }
          val _tmpKoordinator: String?
          if (_stmt.isNull(_columnIndexOfKoordinator)) {
            _tmpKoordinator = null
          } else {
            _tmpKoordinator = _stmt.getText(_columnIndexOfKoordinator)
          }
          val _tmpLiturgi: String?
          if (_stmt.isNull(_columnIndexOfLiturgi)) {
            _tmpLiturgi = null
          } else {
            _tmpLiturgi = _stmt.getText(_columnIndexOfLiturgi)
          }
          val _tmpPelantunMazmurLabel: String?
          if (_stmt.isNull(_columnIndexOfPelantunMazmurLabel)) {
            _tmpPelantunMazmurLabel = null
          } else {
            _tmpPelantunMazmurLabel = _stmt.getText(_columnIndexOfPelantunMazmurLabel)
          }
          val _tmpPelantunMazmur: String?
          if (_stmt.isNull(_columnIndexOfPelantunMazmur)) {
            _tmpPelantunMazmur = null
          } else {
            _tmpPelantunMazmur = _stmt.getText(_columnIndexOfPelantunMazmur)
          }
          val _tmpBacaanAlkitab: String?
          if (_stmt.isNull(_columnIndexOfBacaanAlkitab)) {
            _tmpBacaanAlkitab = null
          } else {
            _tmpBacaanAlkitab = _stmt.getText(_columnIndexOfBacaanAlkitab)
          }
          val _tmpMajelisBertugas: String?
          if (_stmt.isNull(_columnIndexOfMajelisBertugas)) {
            _tmpMajelisBertugas = null
          } else {
            _tmpMajelisBertugas = _stmt.getText(_columnIndexOfMajelisBertugas)
          }
          val _tmpProkantor: String?
          if (_stmt.isNull(_columnIndexOfProkantor)) {
            _tmpProkantor = null
          } else {
            _tmpProkantor = _stmt.getText(_columnIndexOfProkantor)
          }
          val _tmpPemusik: String?
          if (_stmt.isNull(_columnIndexOfPemusik)) {
            _tmpPemusik = null
          } else {
            _tmpPemusik = _stmt.getText(_columnIndexOfPemusik)
          }
          val _tmpMultimedia: String?
          if (_stmt.isNull(_columnIndexOfMultimedia)) {
            _tmpMultimedia = null
          } else {
            _tmpMultimedia = _stmt.getText(_columnIndexOfMultimedia)
          }
          val _tmpYoutubeUrl: String?
          if (_stmt.isNull(_columnIndexOfYoutubeUrl)) {
            _tmpYoutubeUrl = null
          } else {
            _tmpYoutubeUrl = _stmt.getText(_columnIndexOfYoutubeUrl)
          }
          val _tmpKategori: String?
          if (_stmt.isNull(_columnIndexOfKategori)) {
            _tmpKategori = null
          } else {
            _tmpKategori = _stmt.getText(_columnIndexOfKategori)
          }
          val _tmpUrutan: Int
          // Same Int narrowing of urutan as in the other readers.
          _tmpUrutan = _stmt.getLong(_columnIndexOfUrutan).toInt()
          _item =
              IbadahEntity(_tmpId,_tmpEditionId,_tmpNama,_tmpJam,_tmpTanggal,_tmpLokasi,_tmpTema,_tmpPelayanFirman,_tmpKoordinator,_tmpLiturgi,_tmpPelantunMazmurLabel,_tmpPelantunMazmur,_tmpBacaanAlkitab,_tmpMajelisBertugas,_tmpProkantor,_tmpPemusik,_tmpMultimedia,_tmpYoutubeUrl,_tmpKategori,_tmpUrutan)
          _result.add(_item)
        }
        // Returned as the block's value and emitted as the Flow's current list.
        _result
      } finally {
        // Closing here keeps each re-run of the Flow from holding on to its statement.
        _stmt.close()
      }
    }
  }

  /**
   * Emits the distinct kategori values of an edition, re-queried on any write to ibadah_items.
   */
  public override fun observeCategories(editionId: String): Flow<List<String>> {
    // DISTINCT collapses repeats and ORDER BY kategori sorts the values ascending; for example
    // rows with A, B, A give the list A, B.
    val _sql: String = "SELECT DISTINCT kategori FROM ibadah_items WHERE edition_id = ? ORDER BY kategori"
    return createFlow(__db, false, arrayOf("ibadah_items")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, editionId)
        val _result: MutableList<String> = mutableListOf()
        while (_stmt.step()) {
          val _item: String
          // Only one column is selected, so its position is always 0 and no name lookup is needed.
          _item = _stmt.getText(0)
          _result.add(_item)
        }
        // An edition with no rows gives an empty list.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Emits the row with the given id, or null when none exists, and re-emits after any write to
   * ibadah_items.
   */
  public override fun observeById(id: Long): Flow<IbadahEntity?> {
    val _sql: String = "SELECT * FROM ibadah_items WHERE id = ?"
    return createFlow(__db, false, arrayOf("ibadah_items")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // id is bound as a long, matching the integer id column used by update.
        _stmt.bindLong(_argIndex, id)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfEditionId: Int = getColumnIndexOrThrow(_stmt, "edition_id")
        val _columnIndexOfNama: Int = getColumnIndexOrThrow(_stmt, "nama")
        val _columnIndexOfJam: Int = getColumnIndexOrThrow(_stmt, "jam")
        val _columnIndexOfTanggal: Int = getColumnIndexOrThrow(_stmt, "tanggal")
        val _columnIndexOfLokasi: Int = getColumnIndexOrThrow(_stmt, "lokasi")
        val _columnIndexOfTema: Int = getColumnIndexOrThrow(_stmt, "tema")
        val _columnIndexOfPelayanFirman: Int = getColumnIndexOrThrow(_stmt, "pelayan_firman")
        val _columnIndexOfKoordinator: Int = getColumnIndexOrThrow(_stmt, "koordinator")
        val _columnIndexOfLiturgi: Int = getColumnIndexOrThrow(_stmt, "liturgi")
        val _columnIndexOfPelantunMazmurLabel: Int = getColumnIndexOrThrow(_stmt, "pelantun_mazmur_label")
        val _columnIndexOfPelantunMazmur: Int = getColumnIndexOrThrow(_stmt, "pelantun_mazmur")
        val _columnIndexOfBacaanAlkitab: Int = getColumnIndexOrThrow(_stmt, "bacaan_alkitab")
        val _columnIndexOfMajelisBertugas: Int = getColumnIndexOrThrow(_stmt, "majelis_bertugas")
        val _columnIndexOfProkantor: Int = getColumnIndexOrThrow(_stmt, "prokantor")
        val _columnIndexOfPemusik: Int = getColumnIndexOrThrow(_stmt, "pemusik")
        val _columnIndexOfMultimedia: Int = getColumnIndexOrThrow(_stmt, "multimedia")
        val _columnIndexOfYoutubeUrl: Int = getColumnIndexOrThrow(_stmt, "youtube_url")
        val _columnIndexOfKategori: Int = getColumnIndexOrThrow(_stmt, "kategori")
        val _columnIndexOfUrutan: Int = getColumnIndexOrThrow(_stmt, "urutan")
        // Holds either the mapped row or null; assigned exactly once in the branch below.
        val _result: IbadahEntity?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpEditionId: String
          _tmpEditionId = _stmt.getText(_columnIndexOfEditionId)
          val _tmpNama: String
          _tmpNama = _stmt.getText(_columnIndexOfNama)
          val _tmpJam: String
          _tmpJam = _stmt.getText(_columnIndexOfJam)
          val _tmpTanggal: String?
          if (_stmt.isNull(_columnIndexOfTanggal)) {
            _tmpTanggal = null
          } else {
            _tmpTanggal = _stmt.getText(_columnIndexOfTanggal)
          }
          val _tmpLokasi: String?
          if (_stmt.isNull(_columnIndexOfLokasi)) {
            _tmpLokasi = null
          } else {
            _tmpLokasi = _stmt.getText(_columnIndexOfLokasi)
          }
          val _tmpTema: String?
          if (_stmt.isNull(_columnIndexOfTema)) {
            _tmpTema = null
          } else {
            _tmpTema = _stmt.getText(_columnIndexOfTema)
          }
          val _tmpPelayanFirman: String?
          if (_stmt.isNull(_columnIndexOfPelayanFirman)) {
            _tmpPelayanFirman = null
          } else {
            _tmpPelayanFirman = _stmt.getText(_columnIndexOfPelayanFirman)
          }
          val _tmpKoordinator: String?
          if (_stmt.isNull(_columnIndexOfKoordinator)) {
            _tmpKoordinator = null
          } else {
            _tmpKoordinator = _stmt.getText(_columnIndexOfKoordinator)
          }
          val _tmpLiturgi: String?
          if (_stmt.isNull(_columnIndexOfLiturgi)) {
            _tmpLiturgi = null
          } else {
            _tmpLiturgi = _stmt.getText(_columnIndexOfLiturgi)
          }
          val _tmpPelantunMazmurLabel: String?
          if (_stmt.isNull(_columnIndexOfPelantunMazmurLabel)) {
            _tmpPelantunMazmurLabel = null
          } else {
            _tmpPelantunMazmurLabel = _stmt.getText(_columnIndexOfPelantunMazmurLabel)
          }
          val _tmpPelantunMazmur: String?
          if (_stmt.isNull(_columnIndexOfPelantunMazmur)) {
            _tmpPelantunMazmur = null
          } else {
            _tmpPelantunMazmur = _stmt.getText(_columnIndexOfPelantunMazmur)
          }
          val _tmpBacaanAlkitab: String?
          if (_stmt.isNull(_columnIndexOfBacaanAlkitab)) {
            _tmpBacaanAlkitab = null
          } else {
            _tmpBacaanAlkitab = _stmt.getText(_columnIndexOfBacaanAlkitab)
          }
          val _tmpMajelisBertugas: String?
          if (_stmt.isNull(_columnIndexOfMajelisBertugas)) {
            _tmpMajelisBertugas = null
          } else {
            _tmpMajelisBertugas = _stmt.getText(_columnIndexOfMajelisBertugas)
          }
          val _tmpProkantor: String?
          if (_stmt.isNull(_columnIndexOfProkantor)) {
            _tmpProkantor = null
          } else {
            _tmpProkantor = _stmt.getText(_columnIndexOfProkantor)
          }
          val _tmpPemusik: String?
          if (_stmt.isNull(_columnIndexOfPemusik)) {
            _tmpPemusik = null
          } else {
            _tmpPemusik = _stmt.getText(_columnIndexOfPemusik)
          }
          val _tmpMultimedia: String?
          if (_stmt.isNull(_columnIndexOfMultimedia)) {
            _tmpMultimedia = null
          } else {
            _tmpMultimedia = _stmt.getText(_columnIndexOfMultimedia)
          }
          val _tmpYoutubeUrl: String?
          if (_stmt.isNull(_columnIndexOfYoutubeUrl)) {
            _tmpYoutubeUrl = null
          } else {
            _tmpYoutubeUrl = _stmt.getText(_columnIndexOfYoutubeUrl)
          }
          val _tmpKategori: String?
          if (_stmt.isNull(_columnIndexOfKategori)) {
            _tmpKategori = null
          } else {
            _tmpKategori = _stmt.getText(_columnIndexOfKategori)
          }
          val _tmpUrutan: Int
          _tmpUrutan = _stmt.getLong(_columnIndexOfUrutan).toInt()
          // Same positional construction as in the list readers, giving a single entity instead of
          // a list element.
          _result =
              IbadahEntity(_tmpId,_tmpEditionId,_tmpNama,_tmpJam,_tmpTanggal,_tmpLokasi,_tmpTema,_tmpPelayanFirman,_tmpKoordinator,_tmpLiturgi,_tmpPelantunMazmurLabel,_tmpPelantunMazmur,_tmpBacaanAlkitab,_tmpMajelisBertugas,_tmpProkantor,_tmpPemusik,_tmpMultimedia,_tmpYoutubeUrl,_tmpKategori,_tmpUrutan)
        } else {
          // No row for this id, so the Flow emits null, for example after the row is deleted.
          _result = null
        }
        _result
      } finally {
        // Closes the statement whether a row was found or not.
        _stmt.close()
      }
    }
  }

  /**
   * One-shot lookup by nama, tanggal and jam, returning the first match or null; it does not
   * filter by edition_id, so a match can come from any edition.
   */
  public override suspend fun findByNaturalKey(
    nama: String,
    tanggal: String,
    jam: String,
  ): IbadahEntity? {
    // All three parameters are non-null and compared with =, so rows with a NULL tanggal are never
    // found; LIMIT 1 stops SQLite after the first match.
    val _sql: String = "SELECT * FROM ibadah_items WHERE nama = ? AND tanggal = ? AND jam = ? LIMIT 1"
    // Read-only and outside a transaction, because the method only reads and returns one value
    // instead of observing the table.
    return performSuspending(db = __db, isReadOnly = true, inTransaction = false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Arguments bind in the order nama, tanggal, jam, matching the three placeholders.
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, nama)
        _argIndex = 2
        _stmt.bindText(_argIndex, tanggal)
        _argIndex = 3
        _stmt.bindText(_argIndex, jam)
        // Index lookups happen before step, so a missing column throws even when no row would
        // match.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfEditionId: Int = getColumnIndexOrThrow(_stmt, "edition_id")
        val _columnIndexOfNama: Int = getColumnIndexOrThrow(_stmt, "nama")
        val _columnIndexOfJam: Int = getColumnIndexOrThrow(_stmt, "jam")
        val _columnIndexOfTanggal: Int = getColumnIndexOrThrow(_stmt, "tanggal")
        val _columnIndexOfLokasi: Int = getColumnIndexOrThrow(_stmt, "lokasi")
        val _columnIndexOfTema: Int = getColumnIndexOrThrow(_stmt, "tema")
        val _columnIndexOfPelayanFirman: Int = getColumnIndexOrThrow(_stmt, "pelayan_firman")
        val _columnIndexOfKoordinator: Int = getColumnIndexOrThrow(_stmt, "koordinator")
        val _columnIndexOfLiturgi: Int = getColumnIndexOrThrow(_stmt, "liturgi")
        val _columnIndexOfPelantunMazmurLabel: Int = getColumnIndexOrThrow(_stmt, "pelantun_mazmur_label")
        val _columnIndexOfPelantunMazmur: Int = getColumnIndexOrThrow(_stmt, "pelantun_mazmur")
        val _columnIndexOfBacaanAlkitab: Int = getColumnIndexOrThrow(_stmt, "bacaan_alkitab")
        val _columnIndexOfMajelisBertugas: Int = getColumnIndexOrThrow(_stmt, "majelis_bertugas")
        val _columnIndexOfProkantor: Int = getColumnIndexOrThrow(_stmt, "prokantor")
        val _columnIndexOfPemusik: Int = getColumnIndexOrThrow(_stmt, "pemusik")
        val _columnIndexOfMultimedia: Int = getColumnIndexOrThrow(_stmt, "multimedia")
        val _columnIndexOfYoutubeUrl: Int = getColumnIndexOrThrow(_stmt, "youtube_url")
        val _columnIndexOfKategori: Int = getColumnIndexOrThrow(_stmt, "kategori")
        val _columnIndexOfUrutan: Int = getColumnIndexOrThrow(_stmt, "urutan")
        val _result: IbadahEntity?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpEditionId: String
          _tmpEditionId = _stmt.getText(_columnIndexOfEditionId)
          val _tmpNama: String
          _tmpNama = _stmt.getText(_columnIndexOfNama)
          val _tmpJam: String
          _tmpJam = _stmt.getText(_columnIndexOfJam)
          val _tmpTanggal: String?
          if (_stmt.isNull(_columnIndexOfTanggal)) {
            _tmpTanggal = null
          } else {
            _tmpTanggal = _stmt.getText(_columnIndexOfTanggal)
          }
          val _tmpLokasi: String?
          if (_stmt.isNull(_columnIndexOfLokasi)) {
            _tmpLokasi = null
          } else {
            _tmpLokasi = _stmt.getText(_columnIndexOfLokasi)
          }
          val _tmpTema: String?
          if (_stmt.isNull(_columnIndexOfTema)) {
            _tmpTema = null
          } else {
            _tmpTema = _stmt.getText(_columnIndexOfTema)
          }
          val _tmpPelayanFirman: String?
          if (_stmt.isNull(_columnIndexOfPelayanFirman)) {
            _tmpPelayanFirman = null
          } else {
            _tmpPelayanFirman = _stmt.getText(_columnIndexOfPelayanFirman)
          }
          val _tmpKoordinator: String?
          if (_stmt.isNull(_columnIndexOfKoordinator)) {
            _tmpKoordinator = null
          } else {
            _tmpKoordinator = _stmt.getText(_columnIndexOfKoordinator)
          }
          val _tmpLiturgi: String?
          if (_stmt.isNull(_columnIndexOfLiturgi)) {
            _tmpLiturgi = null
          } else {
            _tmpLiturgi = _stmt.getText(_columnIndexOfLiturgi)
          }
          val _tmpPelantunMazmurLabel: String?
          if (_stmt.isNull(_columnIndexOfPelantunMazmurLabel)) {
            _tmpPelantunMazmurLabel = null
          } else {
            _tmpPelantunMazmurLabel = _stmt.getText(_columnIndexOfPelantunMazmurLabel)
          }
          val _tmpPelantunMazmur: String?
          if (_stmt.isNull(_columnIndexOfPelantunMazmur)) {
            _tmpPelantunMazmur = null
          } else {
            _tmpPelantunMazmur = _stmt.getText(_columnIndexOfPelantunMazmur)
          }
          val _tmpBacaanAlkitab: String?
          if (_stmt.isNull(_columnIndexOfBacaanAlkitab)) {
            _tmpBacaanAlkitab = null
          } else {
            _tmpBacaanAlkitab = _stmt.getText(_columnIndexOfBacaanAlkitab)
          }
          val _tmpMajelisBertugas: String?
          if (_stmt.isNull(_columnIndexOfMajelisBertugas)) {
            _tmpMajelisBertugas = null
          } else {
            _tmpMajelisBertugas = _stmt.getText(_columnIndexOfMajelisBertugas)
          }
          val _tmpProkantor: String?
          if (_stmt.isNull(_columnIndexOfProkantor)) {
            _tmpProkantor = null
          } else {
            _tmpProkantor = _stmt.getText(_columnIndexOfProkantor)
          }
          val _tmpPemusik: String?
          if (_stmt.isNull(_columnIndexOfPemusik)) {
            _tmpPemusik = null
          } else {
            _tmpPemusik = _stmt.getText(_columnIndexOfPemusik)
          }
          val _tmpMultimedia: String?
          if (_stmt.isNull(_columnIndexOfMultimedia)) {
            _tmpMultimedia = null
          } else {
            _tmpMultimedia = _stmt.getText(_columnIndexOfMultimedia)
          }
          val _tmpYoutubeUrl: String?
          if (_stmt.isNull(_columnIndexOfYoutubeUrl)) {
            _tmpYoutubeUrl = null
          } else {
            _tmpYoutubeUrl = _stmt.getText(_columnIndexOfYoutubeUrl)
          }
          val _tmpKategori: String?
          if (_stmt.isNull(_columnIndexOfKategori)) {
            _tmpKategori = null
          } else {
            _tmpKategori = _stmt.getText(_columnIndexOfKategori)
          }
          val _tmpUrutan: Int
          // Same Int narrowing of urutan as in the other readers.
          _tmpUrutan = _stmt.getLong(_columnIndexOfUrutan).toInt()
          _result =
              IbadahEntity(_tmpId,_tmpEditionId,_tmpNama,_tmpJam,_tmpTanggal,_tmpLokasi,_tmpTema,_tmpPelayanFirman,_tmpKoordinator,_tmpLiturgi,_tmpPelantunMazmurLabel,_tmpPelantunMazmur,_tmpBacaanAlkitab,_tmpMajelisBertugas,_tmpProkantor,_tmpPemusik,_tmpMultimedia,_tmpYoutubeUrl,_tmpKategori,_tmpUrutan)
        } else {
          // No row matched all three values, so the caller receives null.
          _result = null
        }
        _result
      } finally {
        // The finally block closes the statement on every exit path from the lookup.
        _stmt.close()
      }
    }
  }

  /**
   * Deletes every row of the edition in one transaction; other editions are untouched, and an
   * unknown editionId deletes nothing.
   */
  public override suspend fun deleteByEdition(editionId: String): Unit = performSuspending(db =
      __db, isReadOnly = false, inTransaction = true) { _connection ->
    val _sql: String = "DELETE FROM ibadah_items WHERE edition_id = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, editionId)
      // A single step executes the DELETE; it produces no result rows, so the return value is not
      // used.
      _stmt.step()
    } finally {
      // Statement is released even if the delete fails.
      _stmt.close()
    }
  }

  /**
   * Deletes rows of the edition whose id is not in keepIds, so rows listed there survive. For
   * example, keepIds of 3 and 9 keeps only rows 3 and 9 of that edition. The SQL is assembled per
   * call because the number of placeholders depends on the list length.
   */
  public override suspend fun deleteByEditionExcept(editionId: String, keepIds: List<Long>): Unit =
      performSuspending(db = __db, isReadOnly = false, inTransaction = true) { _connection ->
    val _stringBuilder: StringBuilder = StringBuilder()
    // The parenthesis is left open so the placeholders can be appended next.
    _stringBuilder.append("DELETE FROM ibadah_items WHERE edition_id = ? AND id NOT IN (")
    // One placeholder is needed per kept id, so this size fixes both the SQL text and how many
    // values are bound below.
    val _inputSize: Int = keepIds.size
    // For three ids this appends three comma-separated question marks, giving NOT IN (?,?,?); with
    // an empty list the parentheses stay empty, which SQLite accepts and treats as matching every
    // row.
    appendPlaceholders(_stringBuilder, _inputSize)
    // Closes the NOT IN list opened above, completing the statement before it is prepared.
    _stringBuilder.append(")")
    // Built per call, so the prepared SQL text varies with the number of kept ids.
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      // editionId takes position 1, the first placeholder, which comes before the list.
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, editionId)
      // List values start at position 2, right after edition_id.
      _argIndex = 2
      // Binds the ids in list order, each advancing the position by one, so the last id lands at
      // position keepIds.size + 1.
      for (_item: Long in keepIds) {
        _stmt.bindLong(_argIndex, _item)
        _argIndex++
      }
      // One step runs the DELETE inside the transaction opened by performSuspending.
      _stmt.step()
    } finally {
      // Statement is closed before the transaction completes, whether or not the delete succeeded.
      _stmt.close()
    }
  }

  /**
   * Companion queried by the Room runtime rather than by callers of the DAO.
   */
  public companion object {
    /**
     * Empty because every column maps directly to text or integer, so no type converter is needed.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
