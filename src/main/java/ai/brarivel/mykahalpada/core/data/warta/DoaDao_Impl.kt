/*
 * Implements DoaDao against a RoomDatabase. A single insert adapter, built once in init, binds
 * each DoaEntity to an INSERT OR REPLACE statement. The observe query maps result rows back into
 * entities inside a Flow that Room re-runs when doa_items changes. The delete binds one edition
 * id. Writes run through performSuspending on a writable connection inside a transaction. Each
 * prepared statement is closed in a finally block, so a failed step still releases it.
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

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "LocalVariableName", "REDUNDANT_PROJECTION")
public class DoaDao_Impl(
  __db: RoomDatabase,
) : DoaDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfDoaEntity: EntityInsertAdapter<DoaEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfDoaEntity = object : EntityInsertAdapter<DoaEntity>() {
      // nullif(?, 0) turns an id of 0 into NULL so SQLite assigns a fresh rowid: a default
      // DoaEntity with id 0 gets the next free id, while id 7 replaces row 7.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `doa_items` (`id`,`edition_id`,`nama`,`isi`,`status`,`urutan`) VALUES (nullif(?, 0),?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: DoaEntity) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.editionId)
        statement.bindText(3, entity.nama)
        statement.bindText(4, entity.isi)
        // Only status is nullable, so only it needs the bindNull branch.
        val _tmpStatus: String? = entity.status
        if (_tmpStatus == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpStatus)
        }
        // urutan is an Int, widened to Long for the INTEGER binding.
        statement.bindLong(6, entity.urutan.toLong())
      }
    }
  }

  public override suspend fun insertAll(items: List<DoaEntity>): Unit = performSuspending(__db,
      false, true) { _connection ->
    __insertAdapterOfDoaEntity.insert(_connection, items)
  }

  public override fun observeByEdition(editionId: String): Flow<List<DoaEntity>> {
    val _sql: String = "SELECT * FROM doa_items WHERE edition_id = ? ORDER BY urutan"
    // The Flow watches the doa_items table and re-runs this block after any write to it, emitting
    // a fresh list each time.
    return createFlow(__db, false, arrayOf("doa_items")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, editionId)
        // Indexes are looked up by column name, so the SELECT * column order does not matter; a
        // missing column throws instead of reading the wrong field.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfEditionId: Int = getColumnIndexOrThrow(_stmt, "edition_id")
        val _columnIndexOfNama: Int = getColumnIndexOrThrow(_stmt, "nama")
        val _columnIndexOfIsi: Int = getColumnIndexOrThrow(_stmt, "isi")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfUrutan: Int = getColumnIndexOrThrow(_stmt, "urutan")
        val _result: MutableList<DoaEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: DoaEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpEditionId: String
          _tmpEditionId = _stmt.getText(_columnIndexOfEditionId)
          val _tmpNama: String
          _tmpNama = _stmt.getText(_columnIndexOfNama)
          val _tmpIsi: String
          _tmpIsi = _stmt.getText(_columnIndexOfIsi)
          val _tmpStatus: String?
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _tmpStatus = null
          } else {
            _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          }
          val _tmpUrutan: Int
          _tmpUrutan = _stmt.getLong(_columnIndexOfUrutan).toInt()
          _item = DoaEntity(_tmpId,_tmpEditionId,_tmpNama,_tmpIsi,_tmpStatus,_tmpUrutan)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteByEdition(editionId: String): Unit = performSuspending(__db,
      false, true) { _connection ->
    val _sql: String = "DELETE FROM doa_items WHERE edition_id = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, editionId)
      // One step executes the delete; an unknown edition id simply removes no rows.
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    /**
     * The list is empty because every column maps to a Long, Int or String.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
