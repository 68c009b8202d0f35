/*
 * Implements the reminder DAO on a RoomDatabase using prepared SQLite statements. Upsert goes
 * through an EntityUpsertAdapter that pairs the insert and update adapters. Each read binds its
 * arguments, finds the column indexes by name and maps rows into KegiatanReminderEntity, turning
 * the integer enabled column into a Boolean. Every statement is closed in a finally block, so it
 * is closed on both success and failure.
 */
package ai.brarivel.mykahalpada.core.data.warta

import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

@Suppress("UNCHECKED_CAST", "LocalVariableName")
public class KegiatanReminderDao_Impl(
  __db: RoomDatabase,
) : KegiatanReminderDao {
  private val __db: RoomDatabase

  /**
   * Tries the insert adapter first and runs the update adapter when the insert hits a primary-key
   * conflict, so one call either creates or overwrites a row.
   */
  private val __upsertAdapterOfKegiatanReminderEntity: EntityUpsertAdapter<KegiatanReminderEntity>

  init {
    this.__db = __db
    this.__upsertAdapterOfKegiatanReminderEntity = EntityUpsertAdapter<KegiatanReminderEntity>(KegiatanReminderInsertAdapter(),
        KegiatanReminderUpdateAdapter())
  }

  /**
   * The arguments false and true request a writable connection inside a transaction.
   */
  public override suspend fun upsert(entity: KegiatanReminderEntity): Unit = performSuspending(__db, false, true) { _connection ->
      __upsertAdapterOfKegiatanReminderEntity.upsert(_connection, entity)
  }

  public override fun observeById(kegiatanId: Long): Flow<KegiatanReminderEntity?> {
      val _sql: String = "SELECT * FROM kegiatan_reminders WHERE kegiatan_id = ?"
      // The block runs once for the first emission and runs again whenever kegiatan_reminders is
      // invalidated, so collectors see later upserts and deletes.
      return createFlow(this.__db, false, arrayOf("kegiatan_reminders")) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          var _argIndex: Int = 1
          _stmt.bindLong(_argIndex, kegiatanId)
          // Indexes are looked up by name because SELECT * does not fix the column order; a
          // missing column throws instead of reading the wrong field.
          val _columnIndexOfKegiatanId: Int = getColumnIndexOrThrow(_stmt, "kegiatan_id")
          val _columnIndexOfEnabled: Int = getColumnIndexOrThrow(_stmt, "enabled")
          val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
          val _result: KegiatanReminderEntity?
          if (_stmt.step()) {
            val _tmpKegiatanId: Long
            _tmpKegiatanId = _stmt.getLong(_columnIndexOfKegiatanId)
            val _tmpEnabled: Boolean
            val _tmp: Int
            _tmp = _stmt.getLong(_columnIndexOfEnabled).toInt()
            // Any non-zero value counts as enabled, so 1 maps to true and 0 maps to false.
            _tmpEnabled = _tmp != 0
            val _tmpCreatedAt: Long
            _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
            _result = KegiatanReminderEntity(_tmpKegiatanId,_tmpEnabled,_tmpCreatedAt)
          } else {
            _result = null
          }
          _result
        } finally {
          _stmt.close()
        }
      }
  }

  public override suspend fun getAllEnabled(): List<KegiatanReminderEntity> {
    val _sql: String = "SELECT * FROM kegiatan_reminders WHERE enabled = 1"
    // The arguments true and false request a read-only connection without a transaction.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfKegiatanId: Int = getColumnIndexOrThrow(_stmt, "kegiatan_id")
        val _columnIndexOfEnabled: Int = getColumnIndexOrThrow(_stmt, "enabled")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
        val _result: MutableList<KegiatanReminderEntity> = mutableListOf()
        // Each step adds one row to the list; if no rows are enabled, the result is an empty list.
        while (_stmt.step()) {
          val _item: KegiatanReminderEntity
          val _tmpKegiatanId: Long
          _tmpKegiatanId = _stmt.getLong(_columnIndexOfKegiatanId)
          val _tmpEnabled: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfEnabled).toInt()
          _tmpEnabled = _tmp != 0
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          _item = KegiatanReminderEntity(_tmpKegiatanId,_tmpEnabled,_tmpCreatedAt)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Runs on a writable connection inside a transaction; if no row has the given id, nothing is
   * removed and no error is raised.
   */
  public override suspend fun delete(kegiatanId: Long): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM kegiatan_reminders WHERE kegiatan_id = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, kegiatanId)
      // A single step runs the DELETE; no rows are returned.
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    /**
     * No converters are needed because every column maps directly to Long or Boolean.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
