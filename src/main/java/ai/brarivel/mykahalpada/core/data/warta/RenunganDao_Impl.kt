/*
 * Implements RenunganDao on a RoomDatabase with raw SQLite statements. The insert adapter is built
 * once in init and reused by insert. Both write methods run through performSuspending on a
 * writable connection inside a transaction. observeByEdition builds a Flow that reruns its query
 * when renungan_items changes.
 */
package ai.brarivel.mykahalpada.core.data.warta

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "REDUNDANT_PROJECTION", "REMOVAL")
public class RenunganDao_Impl(
  __db: RoomDatabase,
) : RenunganDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfRenunganEntity: EntityInsertAdapter<RenunganEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfRenunganEntity = object : EntityInsertAdapter<RenunganEntity>() {
      // nullif(?, 0) turns an id of 0 into NULL, so an entity with id 0 gets a new id from SQLite.
      // An entity with id 5 replaces row 5 through OR REPLACE.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `renungan_items` (`id`,`edition_id`,`judul`,`ayat_ref`,`ayat_teks`,`isi`,`penulis`) VALUES (nullif(?, 0),?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: RenunganEntity) {
        // Bind indexes 1 to 7 must follow the column list order in the INSERT text.
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.editionId)
        statement.bindText(3, entity.judul)
        statement.bindText(4, entity.ayatRef)
        // Nullable fields bind an explicit NULL, because bindText takes only a non-null string.
        val _tmpAyatTeks: String? = entity.ayatTeks
        if (_tmpAyatTeks == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpAyatTeks)
        }
        statement.bindText(6, entity.isi)
        val _tmpPenulis: String? = entity.penulis
        if (_tmpPenulis == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpPenulis)
        }
      }
    }
  }

  public override suspend fun insert(item: RenunganEntity): Unit = performSuspending(__db, false,
      true) { _connection ->
    __insertAdapterOfRenunganEntity.insert(_connection, item)
  }

  public override fun observeByEdition(editionId: String): Flow<RenunganEntity?> {
    val _sql: String = "SELECT * FROM renungan_items WHERE edition_id = ? LIMIT 1"
    // The table array tells createFlow which table's changes should rerun this block and emit a
    // fresh result.
    return createFlow(__db, false, arrayOf("renungan_items")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, editionId)
        // SELECT * gives no fixed column order, so each index is looked up by name. A missing
        // column throws.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfEditionId: Int = getColumnIndexOrThrow(_stmt, "edition_id")
        val _columnIndexOfJudul: Int = getColumnIndexOrThrow(_stmt, "judul")
        val _columnIndexOfAyatRef: Int = getColumnIndexOrThrow(_stmt, "ayat_ref")
        val _columnIndexOfAyatTeks: Int = getColumnIndexOrThrow(_stmt, "ayat_teks")
        val _columnIndexOfIsi: Int = getColumnIndexOrThrow(_stmt, "isi")
        val _columnIndexOfPenulis: Int = getColumnIndexOrThrow(_stmt, "penulis")
        val _result: RenunganEntity?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpEditionId: String
          _tmpEditionId = _stmt.getText(_columnIndexOfEditionId)
          val _tmpJudul: String
          _tmpJudul = _stmt.getText(_columnIndexOfJudul)
          val _tmpAyatRef: String
          _tmpAyatRef = _stmt.getText(_columnIndexOfAyatRef)
          val _tmpAyatTeks: String?
          if (_stmt.isNull(_columnIndexOfAyatTeks)) {
            _tmpAyatTeks = null
          } else {
            _tmpAyatTeks = _stmt.getText(_columnIndexOfAyatTeks)
          }
          val _tmpIsi: String
          _tmpIsi = _stmt.getText(_columnIndexOfIsi)
          val _tmpPenulis: String?
          if (_stmt.isNull(_columnIndexOfPenulis)) {
            _tmpPenulis = null
          } else {
            _tmpPenulis = _stmt.getText(_columnIndexOfPenulis)
          }
          // Constructor arguments are positional and must stay in the entity's declared field
          // order.
          _result = RenunganEntity(_tmpId,_tmpEditionId,_tmpJudul,_tmpAyatRef,_tmpAyatTeks,_tmpIsi,_tmpPenulis)
        } else {
          _result = null
        }
        return@createFlow _result
      } finally {
        // The statement is closed in finally, so it is released even when reading a column throws.
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteByEdition(editionId: String): Unit = performSuspending(__db,
      false, true) { _connection ->
    val _sql: String = "DELETE FROM renungan_items WHERE edition_id = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, editionId)
      // step runs the delete. Matching no rows is not an error.
      _stmt.step()
    }
  }

  public companion object {
    /**
     * The entity needs no type converters.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
