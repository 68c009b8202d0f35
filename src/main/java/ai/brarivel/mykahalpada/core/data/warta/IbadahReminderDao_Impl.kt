/*
 * Implements IbadahReminderDao with bound SQL over ibadah_reminders, storing enabled as 1 or 0 and
 * reading any non-zero value back as true. Writes go through performSuspending inside a
 * transaction, and the one-shot read runs read-only without one. observeById wraps its query in a
 * Flow that reruns whenever the table changes. The upsert adapter built in init is the only cached
 * helper; every other method prepares and closes its own statement.
 */
package ai.brarivel.mykahalpada.core.data.warta

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class IbadahReminderDao_Impl(
  __db: RoomDatabase,
) : IbadahReminderDao {
  private val __db: RoomDatabase

  private val __upsertAdapterOfIbadahReminderEntity: EntityUpsertAdapter<IbadahReminderEntity>
  init {
    this.__db = __db
    // Upsert first tries this INSERT. On a key conflict, Room's adapter falls back to the UPDATE
    // below, which matches on ibadah_id, so a second upsert for the same service overwrites
    // enabled and created_at instead of adding a row.
    this.__upsertAdapterOfIbadahReminderEntity = EntityUpsertAdapter<IbadahReminderEntity>(object : EntityInsertAdapter<IbadahReminderEntity>() {
      protected override fun createQuery(): String = "INSERT INTO `ibadah_reminders` (`ibadah_id`,`enabled`,`created_at`) VALUES (?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: IbadahReminderEntity) {
        statement.bindLong(1, entity.ibadahId)
        val _tmp: Int = if (entity.enabled) 1 else 0
        statement.bindLong(2, _tmp.toLong())
        statement.bindLong(3, entity.createdAt)
      }
    }, object : EntityDeleteOrUpdateAdapter<IbadahReminderEntity>() {
      protected override fun createQuery(): String = "UPDATE `ibadah_reminders` SET `ibadah_id` = ?,`enabled` = ?,`created_at` = ? WHERE `ibadah_id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: IbadahReminderEntity) {
        statement.bindLong(1, entity.ibadahId)
        val _tmp: Int = if (entity.enabled) 1 else 0
        statement.bindLong(2, _tmp.toLong())
        statement.bindLong(3, entity.createdAt)
        // The fourth parameter is the WHERE key and reuses ibadahId, so the update never moves a
        // row to a different id.
        statement.bindLong(4, entity.ibadahId)
      }
    })
  }

  /**
   * The arguments mean not read-only and inside a transaction, so the insert attempt and its
   * update fallback commit together.
   */
  public override suspend fun upsert(entity: IbadahReminderEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __upsertAdapterOfIbadahReminderEntity.upsert(_connection, entity)
  }

  public override fun observeById(ibadahId: Long): Flow<IbadahReminderEntity?> {
    val _sql: String = "SELECT * FROM ibadah_reminders WHERE ibadah_id = ?"
    // false means no transaction; the table list tells Room which invalidations rerun the query.
    return createFlow(__db, false, arrayOf("ibadah_reminders")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, ibadahId)
        val _columnIndexOfIbadahId: Int = getColumnIndexOrThrow(_stmt, "ibadah_id")
        val _columnIndexOfEnabled: Int = getColumnIndexOrThrow(_stmt, "enabled")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
        val _result: IbadahReminderEntity?
        if (_stmt.step()) {
          val _tmpIbadahId: Long
          _tmpIbadahId = _stmt.getLong(_columnIndexOfIbadahId)
          val _tmpEnabled: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfEnabled).toInt()
          _tmpEnabled = _tmp != 0
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          _result = IbadahReminderEntity(_tmpIbadahId,_tmpEnabled,_tmpCreatedAt)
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
   * Runs read-only and without a transaction; an empty table gives an empty list, not null.
   */
  public override suspend fun getAllEnabled(): List<IbadahReminderEntity> = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM ibadah_reminders WHERE enabled = 1"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      val _columnIndexOfIbadahId: Int = getColumnIndexOrThrow(_stmt, "ibadah_id")
      val _columnIndexOfEnabled: Int = getColumnIndexOrThrow(_stmt, "enabled")
      val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
      val _result: MutableList<IbadahReminderEntity> = mutableListOf()
      while (_stmt.step()) {
        val _item: IbadahReminderEntity
        val _tmpIbadahId: Long
        _tmpIbadahId = _stmt.getLong(_columnIndexOfIbadahId)
        val _tmpEnabled: Boolean
        val _tmp: Int
        _tmp = _stmt.getLong(_columnIndexOfEnabled).toInt()
        _tmpEnabled = _tmp != 0
        val _tmpCreatedAt: Long
        _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
        _item = IbadahReminderEntity(_tmpIbadahId,_tmpEnabled,_tmpCreatedAt)
        _result.add(_item)
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  public override suspend fun delete(ibadahId: Long): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM ibadah_reminders WHERE ibadah_id = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, ibadahId)
      // The step runs the delete; an id with no row removes nothing, and no count is returned.
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    /**
     * The list is empty because every column maps directly to Long or Boolean, so no type
     * converters are needed.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
