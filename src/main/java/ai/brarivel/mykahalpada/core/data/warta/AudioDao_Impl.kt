/*
 * Implements AudioDao on Room's SQLite connection API. The init block builds one reusable insert
 * adapter that binds each AudioEntity field to a positional parameter, writing NULL for absent
 * optional text. insertAll and deleteByEdition run through performSuspending on a writable
 * connection inside a transaction. observeByEdition wraps its query in a Flow that queries again
 * when audio_items changes. The insert writes columns by position 1 to 8, while the read path
 * finds columns by name.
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

@Suppress(
	"ArrayObjectCast",
	"RemoveRedundantQualifierName",
	"UNCHECKED_CAST",
	"LocalVariableName",
)
public class AudioDao_Impl(
	__db: RoomDatabase,
) : AudioDao {
	private val __db: RoomDatabase

	private val __insertAdapterOfAudioEntity: EntityInsertAdapter<AudioEntity>
	init {
		this.__db = __db
		this.__insertAdapterOfAudioEntity = object : EntityInsertAdapter<AudioEntity>() {
			// nullif(?, 0) turns an id of 0 into NULL so SQLite assigns a new rowid; an entity
			// left at the default id 0 gets a fresh key, while a nonzero id replaces the row that
			// already holds it.
			protected override fun createQuery(): String = "INSERT OR REPLACE INTO `audio_items` (`id`,`edition_id`,`judul`,`pembicara`,`durasi`,`url`,`tanggal`,`urutan`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)"

			// Bind positions follow the column list above, from 1 for id and 2 for edition_id
			// through 8 for urutan; reordering either side shifts every value into the wrong
			// column.
			protected override fun bind(statement: SQLiteStatement, entity: AudioEntity) {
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
	 * The flags request a writable connection inside a transaction, so the whole list is inserted
	 * as one unit.
	 */
	public override suspend fun insertAll(items: List<AudioEntity>): Unit = performSuspending(__db, false, true) { _connection ->
		__insertAdapterOfAudioEntity.insert(_connection, items)
	}

	public override fun observeByEdition(editionId: String): Flow<List<AudioEntity>> {
		val _sql: String = "SELECT * FROM audio_items WHERE edition_id = ? ORDER BY urutan"
		// The Flow runs this query again whenever audio_items is invalidated, so a write for any
		// edition makes every observer emit its list again.
		return createFlow(__db, false, arrayOf("audio_items")) { _connection ->
			val _stmt: SQLiteStatement = _connection.prepare(_sql)
			try {
				var _argIndex: Int = 1
				_stmt.bindText(_argIndex, editionId)
				// Columns are found by name because SELECT * leaves their order to the table
				// definition.
				val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
				val _columnIndexOfEditionId: Int = getColumnIndexOrThrow(_stmt, "edition_id")
				val _columnIndexOfJudul: Int = getColumnIndexOrThrow(_stmt, "judul")
				val _columnIndexOfPembicara: Int = getColumnIndexOrThrow(_stmt, "pembicara")
				val _columnIndexOfDurasi: Int = getColumnIndexOrThrow(_stmt, "durasi")
				val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
				val _columnIndexOfTanggal: Int = getColumnIndexOrThrow(_stmt, "tanggal")
				val _columnIndexOfUrutan: Int = getColumnIndexOrThrow(_stmt, "urutan")
				val _result: MutableList<AudioEntity> = mutableListOf<AudioEntity>()
				while (_stmt.step()) {
					val _item: AudioEntity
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
					// Integer columns come back as Long and are narrowed to Int to match the
					// entity field.
					_tmpUrutan = _stmt.getLong(_columnIndexOfUrutan).toInt()
					_item = AudioEntity(_tmpId,_tmpEditionId,_tmpJudul,_tmpPembicara,_tmpDurasi,_tmpUrl,_tmpTanggal,_tmpUrutan)
					_result.add(_item)
				}
				return@createFlow _result
			} finally {
				_stmt.close()
			}
		}
	}

	/**
	 * Runs in a write transaction like insertAll; an edition with no rows deletes nothing and
	 * raises no error.
	 */
	public override suspend fun deleteByEdition(editionId: String): Unit = performSuspending(__db, false, true) { _connection ->
		val _sql: String = "DELETE FROM audio_items WHERE edition_id = ?"
		_connection.prepare(_sql).use { _stmt ->
			var _argIndex: Int = 1
			_stmt.bindText(_argIndex, editionId)
			_stmt.step()
		}
	}

	public companion object {
		public fun getRequiredConverters(): List<KClass<*>> = emptyList()
	}
}
