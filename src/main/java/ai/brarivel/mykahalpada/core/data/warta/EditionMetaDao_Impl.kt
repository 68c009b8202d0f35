/*
 * Implements EditionMetaDao on the edition_meta table through a RoomDatabase, where each method
 * prepares a SQLite statement, binds arguments, steps it and closes it in a finally block. Writes
 * run through performSuspending as write transactions, and both upsert methods share one
 * EntityUpsertAdapter that tries an INSERT and falls back to an UPDATE keyed by id when the row
 * already exists. observeCurrent, observeAll and observeCount wrap their queries in createFlow on
 * edition_meta, so each query runs again and emits whenever that table changes. Booleans are
 * stored as integers 0 and 1, and title is the only nullable column. Marking one edition current
 * takes clearCurrent followed by setCurrent, because setCurrent does not reset the other rows.
 */
package ai.brarivel.mykahalpada.core.data.warta

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

@Suppress(
  "CAST_NEVER_SUCCEEDS",
  "ArrayPrimitiveAddition",
  "ArrayAddWhenList",
  "FunctionName",
  "LocalVariableName",
  "PARAMETER_NAME_CHANGED_ON_OVERRIDE",
  "REDUNDANT_NULLABLE",
  "RedundantVisibilityModifier",
  "SENSELESS_COMPARISON",
  "SimplifyUnaryExpression",
  "UNCHECKED_CAST",
  "UnusedImport",
  "UppercaseOrLowercaseMemberModifier",
)
public class EditionMetaDao_Impl(
  __db: RoomDatabase,
) : EditionMetaDao {
  /**
   * Every method gets its connection through this database handle.
   */
  private val __db: RoomDatabase

  /**
   * Used by both upsert and upsertAll, so the column binding below is the single source for
   * writes.
   */
  private val __upsertAdapterOfEditionMetaEntity: EntityUpsertAdapter<EditionMetaEntity>
  init {
    this.__db = __db
    this.__upsertAdapterOfEditionMetaEntity = EntityUpsertAdapter<EditionMetaEntity>(object : EntityInsertAdapter<EditionMetaEntity>() {
      protected override fun createQuery(): String =
          "INSERT INTO `edition_meta` (`id`,`org_id`,`edition_date`,`title`,`is_published`,`is_current`,`synced_at`) VALUES (?,?,?,?,?,?,?)"

      // Binds the seven placeholders in the column order of the INSERT. For example, isPublished
      // true and isCurrent false bind 1 and 0 to placeholders 5 and 6.
      protected override fun bind(statement: SQLiteStatement, entity: EditionMetaEntity) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.orgId)
        statement.bindText(3, entity.editionDate)
        val _tmpTitle: String? = entity.title
        // A null title is stored as SQL NULL rather than as text.
        if (_tmpTitle == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpTitle)
        }
        val _tmp: Int = if (entity.isPublished) 1 else 0
        statement.bindLong(5, _tmp.toLong())
        val _tmp_1: Int = if (entity.isCurrent) 1 else 0
        statement.bindLong(6, _tmp_1.toLong())
        statement.bindLong(7, entity.syncedAt)
      }
    }, object : EntityDeleteOrUpdateAdapter<EditionMetaEntity>() {
      // This UPDATE runs when the INSERT conflicts. It rewrites every column, and its eighth
      // placeholder is the WHERE key.
      protected override fun createQuery(): String =
          "UPDATE `edition_meta` SET `id` = ?,`org_id` = ?,`edition_date` = ?,`title` = ?,`is_published` = ?,`is_current` = ?,`synced_at` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: EditionMetaEntity) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.orgId)
        statement.bindText(3, entity.editionDate)
        val _tmpTitle: String? = entity.title
        if (_tmpTitle == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpTitle)
        }
        val _tmp: Int = if (entity.isPublished) 1 else 0
        statement.bindLong(5, _tmp.toLong())
        val _tmp_1: Int = if (entity.isCurrent) 1 else 0
        statement.bindLong(6, _tmp_1.toLong())
        statement.bindLong(7, entity.syncedAt)
        // The WHERE key gets the same id as column 1, so the matched row keeps its primary key and
        // only the other columns change.
        statement.bindText(8, entity.id)
      }
    })
  }

  /**
   * Runs in a write transaction, so a row with an existing id is updated in place rather than
   * duplicated.
   */
  public override suspend fun upsert(entity: EditionMetaEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __upsertAdapterOfEditionMetaEntity.upsert(_connection, entity)
  }

  /**
   * The whole list is upserted inside one transaction, so an exception partway through rolls back
   * the rows already written in this call.
   */
  public override suspend fun upsertAll(entities: List<EditionMetaEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __upsertAdapterOfEditionMetaEntity.upsert(_connection, entities)
  }

  /**
   * Emits null when no row is flagged. The query has no ORDER BY, so if more than one row had
   * is_current = 1, the row emitted would be whichever SQLite returns first.
   */
  public override fun observeCurrent(): Flow<EditionMetaEntity?> {
    val _sql: String = "SELECT * FROM edition_meta WHERE is_current = 1 LIMIT 1"
    return createFlow(__db, false, arrayOf("edition_meta")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Columns are looked up by name, so the column order of SELECT * does not matter. A
        // missing column throws instead of being read wrongly.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfOrgId: Int = getColumnIndexOrThrow(_stmt, "org_id")
        val _columnIndexOfEditionDate: Int = getColumnIndexOrThrow(_stmt, "edition_date")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfIsPublished: Int = getColumnIndexOrThrow(_stmt, "is_published")
        val _columnIndexOfIsCurrent: Int = getColumnIndexOrThrow(_stmt, "is_current")
        val _columnIndexOfSyncedAt: Int = getColumnIndexOrThrow(_stmt, "synced_at")
        val _result: EditionMetaEntity?
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpOrgId: String
          _tmpOrgId = _stmt.getText(_columnIndexOfOrgId)
          val _tmpEditionDate: String
          _tmpEditionDate = _stmt.getText(_columnIndexOfEditionDate)
          val _tmpTitle: String?
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          }
          val _tmpIsPublished: Boolean
          val _tmp: Int
          // Any nonzero stored value reads back as true, not only 1.
          _tmp = _stmt.getLong(_columnIndexOfIsPublished).toInt()
          _tmpIsPublished = _tmp != 0
          val _tmpIsCurrent: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsCurrent).toInt()
          _tmpIsCurrent = _tmp_1 != 0
          val _tmpSyncedAt: Long
          _tmpSyncedAt = _stmt.getLong(_columnIndexOfSyncedAt)
          _result = EditionMetaEntity(
              id = _tmpId,
              orgId = _tmpOrgId,
              editionDate = _tmpEditionDate,
              title = _tmpTitle,
              isPublished = _tmpIsPublished,
              isCurrent = _tmpIsCurrent,
              syncedAt = _tmpSyncedAt,
          )
        } else {
          _result = null
        }
        _result
      } finally {
        // The statement is closed even if reading a column throws.
        _stmt.close()
      }
    }
  }

  public override fun observeAll(): Flow<List<EditionMetaEntity>> {
    val _sql: String = "SELECT * FROM edition_meta ORDER BY edition_date DESC"
    // Sorts by edition_date in descending order as text. That matches newest-first only when the
    // dates are stored in a fixed-width, year-first form.
    return createFlow(__db, false, arrayOf("edition_meta")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfOrgId: Int = getColumnIndexOrThrow(_stmt, "org_id")
        val _columnIndexOfEditionDate: Int = getColumnIndexOrThrow(_stmt, "edition_date")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfIsPublished: Int = getColumnIndexOrThrow(_stmt, "is_published")
        val _columnIndexOfIsCurrent: Int = getColumnIndexOrThrow(_stmt, "is_current")
        val _columnIndexOfSyncedAt: Int = getColumnIndexOrThrow(_stmt, "synced_at")
        // An empty table emits an empty list, not null.
        val _result: MutableList<EditionMetaEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: EditionMetaEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpOrgId: String
          _tmpOrgId = _stmt.getText(_columnIndexOfOrgId)
          val _tmpEditionDate: String
          _tmpEditionDate = _stmt.getText(_columnIndexOfEditionDate)
          val _tmpTitle: String?
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          }
          val _tmpIsPublished: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsPublished).toInt()
          _tmpIsPublished = _tmp != 0
          val _tmpIsCurrent: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsCurrent).toInt()
          _tmpIsCurrent = _tmp_1 != 0
          val _tmpSyncedAt: Long
          _tmpSyncedAt = _stmt.getLong(_columnIndexOfSyncedAt)
          _item = EditionMetaEntity(
              id = _tmpId,
              orgId = _tmpOrgId,
              editionDate = _tmpEditionDate,
              title = _tmpTitle,
              isPublished = _tmpIsPublished,
              isCurrent = _tmpIsCurrent,
              syncedAt = _tmpSyncedAt,
          )
          // Rows are appended in query order, so the list keeps the descending edition_date order.
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun observeCount(): Flow<Int> {
    val _sql: String = "SELECT COUNT(*) FROM edition_meta"
    return createFlow(__db, false, arrayOf("edition_meta")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int
        // COUNT(*) always returns exactly one row, so the else branch producing 0 is only a
        // fallback.
        if (_stmt.step()) {
          val _tmp: Int
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getAllIds(): List<String> {
    val _sql: String = "SELECT id FROM edition_meta"
    // A read-only one-off snapshot without a transaction. It does not update when the table
    // changes.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: MutableList<String> = mutableListOf()
        while (_stmt.step()) {
          val _item: String
          _item = _stmt.getText(0)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Has no WHERE clause, so every row is reset to is_current = 0.
   */
  public override suspend fun clearCurrent(): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE edition_meta SET is_current = 0"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Flags only the row with this id and leaves the others alone. An id that matches no row changes
   * nothing and raises no error.
   */
  public override suspend fun setCurrent(id: String): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE edition_meta SET is_current = 1 WHERE id = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, id)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * The SQL is built at call time with one placeholder per kept id. For example, three ids give
   * "NOT IN (?,?,?)", bound to indexes 1 to 3.
   */
  public override suspend fun deleteExcept(keepIds: List<String>): Unit = performSuspending(__db, false, true) { _connection ->
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("DELETE FROM edition_meta WHERE id NOT IN (")
    val _inputSize: Int = keepIds.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      // Statement binding indexes start at 1. The counter advances once per id so each id fills
      // its own placeholder in list order.
      for (_item: String in keepIds) {
        _stmt.bindText(_argIndex, _item)
        _argIndex++
      }
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Clears the whole table in one statement inside a write transaction.
   */
  public override suspend fun deleteAll(): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM edition_meta"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    /**
     * Returns an empty list because every column maps straight to a text or integer type.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
