/*
 * Implements LaguDao against a RoomDatabase. Writes run inside a suspending, writable transaction.
 * Inserts go through one shared adapter that binds the nine LaguEntity fields to positional
 * parameters. Each observe method wraps a prepared SELECT in a Flow that re-runs on changes to
 * lagu_items and maps every row back into a LaguEntity by column name.
 */
package ai.brarivel.mykahalpada.core.data.warta

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "REDUNDANT_PROJECTION", "REMOVAL")
public class LaguDao_Impl(
  __db: RoomDatabase,
) : LaguDao {
  /**
   * Every query and write in this class runs on this database.
   */
  private val __db: RoomDatabase

  /**
   * Built once in init and reused by both insert methods. It also holds the SQL text.
   */
  private val __insertAdapterOfLaguEntity: EntityInsertAdapter<LaguEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfLaguEntity = object : EntityInsertAdapter<LaguEntity>() {
      // nullif(?, 0) binds an id of 0 as NULL, so the database picks the key for new rows. INSERT
      // OR REPLACE deletes any row that conflicts with the new one and then inserts the new row.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `lagu_items` (`id`,`edition_id`,`ibadah_id`,`nomor`,`judul`,`buku`,`ayat`,`nada_dasar`,`urutan`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)"

      // Parameter positions 1 to 9 follow the column list in createQuery. Changing either one
      // without the other shifts every value into the wrong column.
      protected override fun bind(statement: SQLiteStatement, entity: LaguEntity) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.editionId)
        val _tmpIbadahId: Long? = entity.ibadahId
        // Nullable fields need an explicit bindNull. A missing bind would leave the previous value
        // or NULL, depending on how the statement is reused.
        if (_tmpIbadahId == null) {
          statement.bindNull(3)
        } else {
          statement.bindLong(3, _tmpIbadahId)
        }
        val _tmpNomor: String? = entity.nomor
        if (_tmpNomor == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpNomor)
        }
        statement.bindText(5, entity.judul)
        val _tmpBuku: String? = entity.buku
        if (_tmpBuku == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpBuku)
        }
        val _tmpAyat: String? = entity.ayat
        if (_tmpAyat == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpAyat)
        }
        val _tmpNada_dasar: String? = entity.nadaDasar
        if (_tmpNada_dasar == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpNada_dasar)
        }
        // urutan is an Int and is widened to Long, because SQLite integers are bound as 64-bit
        // values.
        statement.bindLong(9, entity.urutan.toLong())
      }
    }
  }

  /**
   * The flags mean writable and in a transaction, so the whole list is inserted or, if one row
   * fails, none of it is.
   */
  public override suspend fun insertAll(items: List<LaguEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfLaguEntity.insert(_connection, items)
  }

  public override suspend fun insert(item: LaguEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfLaguEntity.insert(_connection, item)
  }

  /**
   * Each emission is a fresh list built from a new query run.
   */
  public override fun observeByEdition(editionId: String): Flow<List<LaguEntity>> {
    val _sql: String = "SELECT * FROM lagu_items WHERE edition_id = ? ORDER BY urutan"
    // false means no transaction; the table array tells Room which invalidations trigger a
    // re-query.
    return createFlow(__db, false, arrayOf("lagu_items")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // The finally block closes the statement even when a column lookup or a row mapping throws.
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, editionId)
        // Column indices are resolved by name once per run. If the result lacks a column, the
        // lookup throws instead of reading a wrong index.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfEditionId: Int = getColumnIndexOrThrow(_stmt, "edition_id")
        val _columnIndexOfIbadahId: Int = getColumnIndexOrThrow(_stmt, "ibadah_id")
        val _columnIndexOfNomor: Int = getColumnIndexOrThrow(_stmt, "nomor")
        val _columnIndexOfJudul: Int = getColumnIndexOrThrow(_stmt, "judul")
        val _columnIndexOfBuku: Int = getColumnIndexOrThrow(_stmt, "buku")
        val _columnIndexOfAyat: Int = getColumnIndexOrThrow(_stmt, "ayat")
        val _columnIndexOfNadaDasar: Int = getColumnIndexOrThrow(_stmt, "nada_dasar")
        val _columnIndexOfUrutan: Int = getColumnIndexOrThrow(_stmt, "urutan")
        val _result: MutableList<LaguEntity> = mutableListOf()
        // step() returns false after the last row. No matching rows gives an empty list, not null.
        while (_stmt.step()) {
          val _item: LaguEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpEditionId: String
          _tmpEditionId = _stmt.getText(_columnIndexOfEditionId)
          val _tmpIbadahId: Long?
          if (_stmt.isNull(_columnIndexOfIbadahId)) {
            _tmpIbadahId = null
          } else {
            _tmpIbadahId = _stmt.getLong(_columnIndexOfIbadahId)
          }
          val _tmpNomor: String?
          if (_stmt.isNull(_columnIndexOfNomor)) {
            _tmpNomor = null
          } else {
            _tmpNomor = _stmt.getText(_columnIndexOfNomor)
          }
          val _tmpJudul: String
          _tmpJudul = _stmt.getText(_columnIndexOfJudul)
          val _tmpBuku: String?
          if (_stmt.isNull(_columnIndexOfBuku)) {
            _tmpBuku = null
          } else {
            _tmpBuku = _stmt.getText(_columnIndexOfBuku)
          }
          val _tmpAyat: String?
          if (_stmt.isNull(_columnIndexOfAyat)) {
            _tmpAyat = null
          } else {
            _tmpAyat = _stmt.getText(_columnIndexOfAyat)
          }
          val _tmpNadaDasar: String?
          if (_stmt.isNull(_columnIndexOfNadaDasar)) {
            _tmpNadaDasar = null
          } else {
            _tmpNadaDasar = _stmt.getText(_columnIndexOfNadaDasar)
          }
          val _tmpUrutan: Int
          // urutan is narrowed from Long to Int. A stored value outside Int range would wrap.
          _tmpUrutan = _stmt.getLong(_columnIndexOfUrutan).toInt()
          // The arguments are positional, so their order must match the LaguEntity constructor.
          _item = LaguEntity(_tmpId,_tmpEditionId,_tmpIbadahId,_tmpNomor,_tmpJudul,_tmpBuku,_tmpAyat,_tmpNadaDasar,_tmpUrutan)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Same mapping as observeByEdition; only the filter column and its Long binding differ.
   */
  public override fun observeByIbadah(ibadahId: Long): Flow<List<LaguEntity>> {
    val _sql: String = "SELECT * FROM lagu_items WHERE ibadah_id = ? ORDER BY urutan"
    return createFlow(__db, false, arrayOf("lagu_items")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // A Long ibadahId is bound here. Rows whose ibadah_id is NULL never match, because NULL =
        // ? is not true in SQL.
        _stmt.bindLong(_argIndex, ibadahId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfEditionId: Int = getColumnIndexOrThrow(_stmt, "edition_id")
        val _columnIndexOfIbadahId: Int = getColumnIndexOrThrow(_stmt, "ibadah_id")
        val _columnIndexOfNomor: Int = getColumnIndexOrThrow(_stmt, "nomor")
        val _columnIndexOfJudul: Int = getColumnIndexOrThrow(_stmt, "judul")
        val _columnIndexOfBuku: Int = getColumnIndexOrThrow(_stmt, "buku")
        val _columnIndexOfAyat: Int = getColumnIndexOrThrow(_stmt, "ayat")
        val _columnIndexOfNadaDasar: Int = getColumnIndexOrThrow(_stmt, "nada_dasar")
        val _columnIndexOfUrutan: Int = getColumnIndexOrThrow(_stmt, "urutan")
        val _result: MutableList<LaguEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: LaguEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpEditionId: String
          _tmpEditionId = _stmt.getText(_columnIndexOfEditionId)
          val _tmpIbadahId: Long?
          if (_stmt.isNull(_columnIndexOfIbadahId)) {
            _tmpIbadahId = null
          } else {
            _tmpIbadahId = _stmt.getLong(_columnIndexOfIbadahId)
          }
          val _tmpNomor: String?
          if (_stmt.isNull(_columnIndexOfNomor)) {
            _tmpNomor = null
          } else {
            _tmpNomor = _stmt.getText(_columnIndexOfNomor)
          }
          val _tmpJudul: String
          _tmpJudul = _stmt.getText(_columnIndexOfJudul)
          val _tmpBuku: String?
          if (_stmt.isNull(_columnIndexOfBuku)) {
            _tmpBuku = null
          } else {
            _tmpBuku = _stmt.getText(_columnIndexOfBuku)
          }
          val _tmpAyat: String?
          if (_stmt.isNull(_columnIndexOfAyat)) {
            _tmpAyat = null
          } else {
            _tmpAyat = _stmt.getText(_columnIndexOfAyat)
          }
          val _tmpNadaDasar: String?
          if (_stmt.isNull(_columnIndexOfNadaDasar)) {
            _tmpNadaDasar = null
          } else {
            _tmpNadaDasar = _stmt.getText(_columnIndexOfNadaDasar)
          }
          val _tmpUrutan: Int
          _tmpUrutan = _stmt.getLong(_columnIndexOfUrutan).toInt()
          _item = LaguEntity(_tmpId,_tmpEditionId,_tmpIbadahId,_tmpNomor,_tmpJudul,_tmpBuku,_tmpAyat,_tmpNadaDasar,_tmpUrutan)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Runs in a writable transaction. A single step() executes the DELETE, and the number of removed
   * rows is not reported.
   */
  public override suspend fun deleteByEdition(editionId: String): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM lagu_items WHERE edition_id = ?"
    // use closes the statement after the step, including when it throws.
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, editionId)
      _stmt.step()
    }
  }

  /**
   * Removes every row for this ibadahId. A key with no rows is a no-op.
   */
  public override suspend fun deleteByIbadah(ibadahId: Long): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM lagu_items WHERE ibadah_id = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, ibadahId)
      _stmt.step()
    }
  }

  public companion object {
    /**
     * Returns an empty list: no type converters are needed, since every LaguEntity field binds
     * directly as text or integer.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
