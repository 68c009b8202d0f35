/*
 * Persists and reads video rows of the video_items table, grouped by edition id. Writes go through
 * performSuspending as writable transactions. insertAll hands the list to an insert adapter that
 * binds each entity to an INSERT OR REPLACE statement, and deleteByEdition runs a single DELETE.
 * observeByEdition returns a Flow that reruns its SELECT whenever video_items changes, so inserts
 * and deletes made here reach observers. Rows come back ordered by urutan and are rebuilt column
 * by column into VideoEntity.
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

@Suppress("ConvertSecondaryConstructorToPrimary")
public class VideoDao_Impl: VideoDao {
  private val db: RoomDatabase

  private val insertAdapterOfVideoEntity: EntityInsertAdapter<VideoEntity>

  public constructor(db: RoomDatabase) {
    this.db = db
    this.insertAdapterOfVideoEntity = object : EntityInsertAdapter<VideoEntity>() {
      // nullif turns an id of 0 into NULL so SQLite assigns a fresh rowid. For example, a new
      // VideoEntity with the default id 0 gets the next key, while one with id 5 replaces the
      // existing row 5.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `video_items` (`id`,`edition_id`,`judul`,`pembicara`,`durasi`,`url`,`tanggal`,`urutan`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)"

      // Indexes follow the column list above, 1 through 8, and nullable text fields bind NULL
      // instead of a string.
      protected override fun bind(statement: SQLiteStatement, entity: VideoEntity) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.editionId)
        statement.bindText(3, entity.judul)
        val _tmpPembicara: String? = entity.pembicara
        if (_tmpPembicara == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpPembicara)
        }
        val _tmpDurasi: String? = entity.durasi
        if (_tmpDurasi == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpDurasi)
        }
        val _tmpUrl: String? = entity.url
        if (_tmpUrl == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpUrl)
        }
        val _tmpTanggal: String? = entity.tanggal
        if (_tmpTanggal == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpTanggal)
        }
        statement.bindLong(8, entity.urutan.toLong())
      }
    }
  }

  /**
   * Runs on a writable connection inside one transaction, so the whole list is written as one
   * unit; an empty list writes nothing.
   */
  public override suspend fun insertAll(items: List<VideoEntity>): Unit =
      performSuspending(db, false, true) { _connection ->
    insertAdapterOfVideoEntity.insert(_connection, items)
  }

  public override fun observeByEdition(editionId: String): Flow<List<VideoEntity>> {
    val _sql: String = "SELECT * FROM video_items WHERE edition_id = ? ORDER BY urutan"
    // The table list tells the Flow which invalidations rerun this query, and the lambda builds a
    // fresh list on each run.
    return createFlow(db, false, arrayOf("video_items")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, editionId)
        // Indexes are resolved by name on each run because SELECT * fixes no column order; a
        // missing column throws.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfEditionId: Int = getColumnIndexOrThrow(_stmt, "edition_id")
        val _columnIndexOfJudul: Int = getColumnIndexOrThrow(_stmt, "judul")
        val _columnIndexOfPembicara: Int = getColumnIndexOrThrow(_stmt, "pembicara")
        val _columnIndexOfDurasi: Int = getColumnIndexOrThrow(_stmt, "durasi")
        val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
        val _columnIndexOfTanggal: Int = getColumnIndexOrThrow(_stmt, "tanggal")
        val _columnIndexOfUrutan: Int = getColumnIndexOrThrow(_stmt, "urutan")
        val _result: MutableList<VideoEntity> = mutableListOf()
        // step returns false after the last row, so an edition with no videos yields an empty
        // list.
        while (_stmt.step()) {
          val _item: VideoEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpEditionId: String
          _tmpEditionId = _stmt.getText(_columnIndexOfEditionId)
          val _tmpJudul: String
          _tmpJudul = _stmt.getText(_columnIndexOfJudul)
          val _tmpPembicara: String?
          if (_stmt.isNull(_columnIndexOfPembicara)) {
            _tmpPembicara = null
          } else {
            _tmpPembicara = _stmt.getText(_columnIndexOfPembicara)
          }
          val _tmpDurasi: String?
          if (_stmt.isNull(_columnIndexOfDurasi)) {
            _tmpDurasi = null
          } else {
            _tmpDurasi = _stmt.getText(_columnIndexOfDurasi)
          }
          val _tmpUrl: String?
          if (_stmt.isNull(_columnIndexOfUrl)) {
            _tmpUrl = null
          } else {
            _tmpUrl = _stmt.getText(_columnIndexOfUrl)
          }
          val _tmpTanggal: String?
          if (_stmt.isNull(_columnIndexOfTanggal)) {
            _tmpTanggal = null
          } else {
            _tmpTanggal = _stmt.getText(_columnIndexOfTanggal)
          }
          val _tmpUrutan: Int
          // The stored value is read as Long and narrowed to Int, mirroring how bind widens
          // urutan.
          _tmpUrutan = _stmt.getLong(_columnIndexOfUrutan).toInt()
          _item = VideoEntity(_tmpId,_tmpEditionId,_tmpJudul,_tmpPembicara,_tmpDurasi,_tmpUrl,_tmpTanggal,_tmpUrutan)
          _result.add(_item)
        }
        _result
      } finally {
        // Closing in finally frees the statement even when reading a row throws.
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteByEdition(editionId: String): Unit =
      performSuspending(db, false, true) { _connection ->
    val _sql: String = "DELETE FROM video_items WHERE edition_id = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, editionId)
      // One step executes the DELETE; an edition with no rows simply removes nothing.
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    /**
     * Empty because every column maps directly to Long, Int or String.
     */
    public val requiredConverters: List<KClass<*>>
      get() = emptyList()
  }
}
