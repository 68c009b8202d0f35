/*
 * Implements KegiatanDao with raw SQL statements on the kegiatan_items table of a RoomDatabase.
 * Writes go through two adapters built once in init: an insert adapter shared by insert and
 * insertAll, and an update adapter. Both bind the eight entity columns in the same order. Reads
 * and deletes prepare their own statement inside performSuspending, bind arguments by 1-based
 * index and close the statement in finally, so it is released even when binding or stepping
 * throws. observeByEdition instead wraps its query in a Flow that reruns when the table changes,
 * and every read maps rows back to KegiatanEntity by looking up column indexes by name.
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

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class KegiatanDao_Impl(
  __db: RoomDatabase,
) : KegiatanDao {
  private val __db: RoomDatabase

  /**
   * Builds and binds the INSERT OR REPLACE statement used by both insert and insertAll.
   */
  private val __insertAdapterOfKegiatanEntity: EntityInsertAdapter<KegiatanEntity>

  /**
   * Builds and binds the UPDATE statement used by update, matched on the entity's id.
   */
  private val __updateAdapterOfKegiatanEntity: EntityDeleteOrUpdateAdapter<KegiatanEntity>
  /**
   * Adapters are created once here and reused by every call.
   */
  init {
    this.__db = __db
    this.__insertAdapterOfKegiatanEntity = object : EntityInsertAdapter<KegiatanEntity>() {
      // nullif(?, 0) turns an id of 0 into NULL so SQLite assigns a new rowid, while any other id
      // is kept and OR REPLACE deletes an existing row with that id before inserting. For example,
      // id 0 inserts a fresh row, and id 5 overwrites row 5.
      override fun createQuery(): String =
          "INSERT OR REPLACE INTO `kegiatan_items` (`id`,`edition_id`,`nama`,`tanggal`,`jam`,`lokasi`,`keterangan`,`urutan`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)"

      // Parameter positions 1 to 8 must match the column list in createQuery. Nullable text fields
      // bind SQL NULL when null.
      override fun bind(statement: SQLiteStatement, entity: KegiatanEntity) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.editionId)
        statement.bindText(3, entity.nama)
        val _tmpTanggal: String? = entity.tanggal
        if (_tmpTanggal == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpTanggal)
        }
        val _tmpJam: String? = entity.jam
        if (_tmpJam == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpJam)
        }
        val _tmpLokasi: String? = entity.lokasi
        if (_tmpLokasi == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpLokasi)
        }
        val _tmpKeterangan: String? = entity.keterangan
        if (_tmpKeterangan == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpKeterangan)
        }
        // urutan is stored as a 64-bit integer and narrowed back with toInt when read.
        statement.bindLong(8, entity.urutan.toLong())
      }
    }
    this.__updateAdapterOfKegiatanEntity = object : EntityDeleteOrUpdateAdapter<KegiatanEntity>() {
      // OR ABORT makes a constraint violation fail the statement and undo its changes. An id with
      // no matching row updates zero rows.
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `kegiatan_items` SET `id` = ?,`edition_id` = ?,`nama` = ?,`tanggal` = ?,`jam` = ?,`lokasi` = ?,`keterangan` = ?,`urutan` = ? WHERE `id` = ?"

      // Binds the same eight values as the insert adapter, then binds the id again at position 9
      // for the WHERE clause, so the id itself is written back unchanged.
      protected override fun bind(statement: SQLiteStatement, entity: KegiatanEntity) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.editionId)
        statement.bindText(3, entity.nama)
        val _tmpTanggal: String? = entity.tanggal
        if (_tmpTanggal == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpTanggal)
        }
        val _tmpJam: String? = entity.jam
        if (_tmpJam == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpJam)
        }
        val _tmpLokasi: String? = entity.lokasi
        if (_tmpLokasi == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpLokasi)
        }
        val _tmpKeterangan: String? = entity.keterangan
        if (_tmpKeterangan == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpKeterangan)
        }
        statement.bindLong(8, entity.urutan.toLong())
        statement.bindLong(9, entity.id)
      }
    }
  }

  /**
   * Writes run read-write inside a transaction, so a failure part-way through insertAll inserts
   * none of the list. An empty list inserts nothing.
   */
  public override suspend fun insertAll(items: List<KegiatanEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfKegiatanEntity.insert(_connection, items)
  }

  /**
   * Returns the rowid SQLite reports for the inserted row, which is the newly assigned id when
   * item.id was 0.
   */
  public override suspend fun insert(item: KegiatanEntity): Long = performSuspending(__db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfKegiatanEntity.insertAndReturnId(_connection, item)
    _result
  }

  /**
   * The row count from handle is discarded, so callers cannot tell whether any row matched.
   */
  public override suspend fun update(item: KegiatanEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfKegiatanEntity.handle(_connection, item)
  }

  public override fun observeByEdition(editionId: String): Flow<List<KegiatanEntity>> {
    // Rows sort by tanggal, then jam, then urutan, using SQLite's text and integer comparison. A
    // NULL tanggal or jam sorts before any value.
    val _sql: String = "SELECT * FROM kegiatan_items WHERE edition_id = ? ORDER BY tanggal, jam, urutan"
    // createFlow reruns this block and emits a fresh list whenever a write through this database
    // invalidates kegiatan_items, so collectors see changes without polling.
    return createFlow(__db, false, arrayOf("kegiatan_items")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, editionId)
        // Column indexes are looked up by name once per query run, and getColumnIndexOrThrow
        // throws if a column is missing from the result.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfEditionId: Int = getColumnIndexOrThrow(_stmt, "edition_id")
        val _columnIndexOfNama: Int = getColumnIndexOrThrow(_stmt, "nama")
        val _columnIndexOfTanggal: Int = getColumnIndexOrThrow(_stmt, "tanggal")
        val _columnIndexOfJam: Int = getColumnIndexOrThrow(_stmt, "jam")
        val _columnIndexOfLokasi: Int = getColumnIndexOrThrow(_stmt, "lokasi")
        val _columnIndexOfKeterangan: Int = getColumnIndexOrThrow(_stmt, "keterangan")
        val _columnIndexOfUrutan: Int = getColumnIndexOrThrow(_stmt, "urutan")
        val _result: MutableList<KegiatanEntity> = mutableListOf()
        // Each step advances one row. An edition with no rows yields an empty list, never null.
        while (_stmt.step()) {
          val _item: KegiatanEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpEditionId: String
          _tmpEditionId = _stmt.getText(_columnIndexOfEditionId)
          val _tmpNama: String
          _tmpNama = _stmt.getText(_columnIndexOfNama)
          val _tmpTanggal: String?
          if (_stmt.isNull(_columnIndexOfTanggal)) {
            _tmpTanggal = null
          } else {
            _tmpTanggal = _stmt.getText(_columnIndexOfTanggal)
          }
          val _tmpJam: String?
          if (_stmt.isNull(_columnIndexOfJam)) {
            _tmpJam = null
          } else {
            _tmpJam = _stmt.getText(_columnIndexOfJam)
          }
          val _tmpLokasi: String?
          if (_stmt.isNull(_columnIndexOfLokasi)) {
            _tmpLokasi = null
          } else {
            _tmpLokasi = _stmt.getText(_columnIndexOfLokasi)
          }
          val _tmpKeterangan: String?
          if (_stmt.isNull(_columnIndexOfKeterangan)) {
            _tmpKeterangan = null
          } else {
            _tmpKeterangan = _stmt.getText(_columnIndexOfKeterangan)
          }
          val _tmpUrutan: Int
          _tmpUrutan = _stmt.getLong(_columnIndexOfUrutan).toInt()
          _item = KegiatanEntity(_tmpId,_tmpEditionId,_tmpNama,_tmpTanggal,_tmpJam,_tmpLokasi,_tmpKeterangan,_tmpUrutan)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun findByNaturalKey(
    nama: String,
    tanggal: String,
    jam: String,
  ): KegiatanEntity? {
    // SQL equality never matches NULL, so a row whose tanggal or jam is NULL cannot be found here.
    // If several rows share the key, LIMIT 1 without ORDER BY returns whichever SQLite reaches
    // first.
    val _sql: String = "SELECT * FROM kegiatan_items WHERE nama = ? AND tanggal = ? AND jam = ? LIMIT 1"
    // Runs read-only and outside a transaction, since it only selects.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, nama)
        _argIndex = 2
        _stmt.bindText(_argIndex, tanggal)
        _argIndex = 3
        _stmt.bindText(_argIndex, jam)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfEditionId: Int = getColumnIndexOrThrow(_stmt, "edition_id")
        val _columnIndexOfNama: Int = getColumnIndexOrThrow(_stmt, "nama")
        val _columnIndexOfTanggal: Int = getColumnIndexOrThrow(_stmt, "tanggal")
        val _columnIndexOfJam: Int = getColumnIndexOrThrow(_stmt, "jam")
        val _columnIndexOfLokasi: Int = getColumnIndexOrThrow(_stmt, "lokasi")
        val _columnIndexOfKeterangan: Int = getColumnIndexOrThrow(_stmt, "keterangan")
        val _columnIndexOfUrutan: Int = getColumnIndexOrThrow(_stmt, "urutan")
        val _result: KegiatanEntity?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpEditionId: String
          _tmpEditionId = _stmt.getText(_columnIndexOfEditionId)
          val _tmpNama: String
          _tmpNama = _stmt.getText(_columnIndexOfNama)
          val _tmpTanggal: String?
          if (_stmt.isNull(_columnIndexOfTanggal)) {
            _tmpTanggal = null
          } else {
            _tmpTanggal = _stmt.getText(_columnIndexOfTanggal)
          }
          val _tmpJam: String?
          if (_stmt.isNull(_columnIndexOfJam)) {
            _tmpJam = null
          } else {
            _tmpJam = _stmt.getText(_columnIndexOfJam)
          }
          val _tmpLokasi: String?
          if (_stmt.isNull(_columnIndexOfLokasi)) {
            _tmpLokasi = null
          } else {
            _tmpLokasi = _stmt.getText(_columnIndexOfLokasi)
          }
          val _tmpKeterangan: String?
          if (_stmt.isNull(_columnIndexOfKeterangan)) {
            _tmpKeterangan = null
          } else {
            _tmpKeterangan = _stmt.getText(_columnIndexOfKeterangan)
          }
          val _tmpUrutan: Int
          _tmpUrutan = _stmt.getLong(_columnIndexOfUrutan).toInt()
          _result = KegiatanEntity(_tmpId,_tmpEditionId,_tmpNama,_tmpTanggal,_tmpJam,_tmpLokasi,_tmpKeterangan,_tmpUrutan)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes every row of the edition. The single step executes the DELETE, and its return value is
   * not needed.
   */
  public override suspend fun deleteByEdition(editionId: String): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM kegiatan_items WHERE edition_id = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, editionId)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Deletes the edition's rows whose id is not in keepIds. The SQL is built before entering
   * performSuspending because the number of placeholders depends on the list size.
   */
  public override suspend fun deleteByEditionExcept(
    editionId: String,
    keepIds: List<Long>,
  ): Unit {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("DELETE FROM kegiatan_items WHERE edition_id = ? AND id NOT IN (")
    val _inputSize: Int = keepIds.size
    // For example, keepIds [3, 7] gives "id NOT IN (?,?)", with editionId bound at 1, 3 at 2 and 7
    // at 3. An empty keepIds appends no placeholders, and SQLite treats "NOT IN ()" as true for
    // every row.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, editionId)
        _argIndex = 2
        // Ids are bound from index 2 onward in list order, matching the placeholders. The size of
        // keepIds plus one must stay within SQLite's bound-parameter limit.
        for (_item: Long in keepIds) {
          _stmt.bindLong(_argIndex, _item)
          _argIndex++
        }
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Empty because every column is a Long, Int, String or nullable String that SQLite binds
     * directly.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
