package ai.brarivel.mykahalpada.core.data.warta

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import javax.`annotation`.processing.Generated
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
class RenunganNoteDao_Impl(
    __db: RoomDatabase,
) : RenunganNoteDao {
    private val __db: RoomDatabase

    private val __upsertAdapterOfRenunganNoteEntity: EntityUpsertAdapter<RenunganNoteEntity>
    init {
        this.__db = __db
        this.__upsertAdapterOfRenunganNoteEntity = EntityUpsertAdapter<RenunganNoteEntity>(object : EntityInsertAdapter<RenunganNoteEntity>() {
            protected override fun createQuery(): String = "INSERT INTO `renungan_notes` (`id`,`edition_id`,`judul`,`tanggal`,`is_bookmarked`,`note_text`,`updated_at`) VALUES (?,?,?,?,?,?,?)"

            protected override fun bind(statement: SQLiteStatement, entity: RenunganNoteEntity) {
                statement.bindText(1, entity.id)
                statement.bindText(2, entity.editionId)
                statement.bindText(3, entity.judul)
                val _tmpTanggal: String? = entity.tanggal
                if (_tmpTanggal == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindText(4, _tmpTanggal)
                }
                val _tmp: Int = if (entity.isBookmarked) 1 else 0
                statement.bindLong(5, _tmp.toLong())
                statement.bindText(6, entity.noteText)
                statement.bindLong(7, entity.updatedAt)
            }
        }, object : EntityDeleteOrUpdateAdapter<RenunganNoteEntity>() {
            protected override fun createQuery(): String = "UPDATE `renungan_notes` SET `id` = ?,`edition_id` = ?,`judul` = ?,`tanggal` = ?,`is_bookmarked` = ?,`note_text` = ?,`updated_at` = ? WHERE `id` = ?"

            protected override fun bind(statement: SQLiteStatement, entity: RenunganNoteEntity) {
                statement.bindText(1, entity.id)
                statement.bindText(2, entity.editionId)
                statement.bindText(3, entity.judul)
                val _tmpTanggal: String? = entity.tanggal
                if (_tmpTanggal == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindText(4, _tmpTanggal)
                }
                val _tmp: Int = if (entity.isBookmarked) 1 else 0
                statement.bindLong(5, _tmp.toLong())
                statement.bindText(6, entity.noteText)
                statement.bindLong(7, entity.updatedAt)
                statement.bindText(8, entity.id)
            }
        })
    }

    public override suspend fun upsert(entity: RenunganNoteEntity): Unit = performSuspending(__db, false, true) { _connection ->
        __upsertAdapterOfRenunganNoteEntity.upsert(_connection, entity)
    }

    public override suspend fun delete(id: String): Unit = performSuspending(__db, false, true) { _connection ->
        val _sql: String = "DELETE FROM renungan_notes WHERE id = ?"
        _connection.prepare(_sql).use { _stmt ->
            var _argIndex: Int = 1
            _stmt.bindText(_argIndex, id)
            _stmt.step()
        }
    }

    public override fun observeById(id: String): Flow<RenunganNoteEntity?> {
        val _sql: String = "SELECT * FROM renungan_notes WHERE id = ?"
        return createFlow(__db, false, arrayOf("renungan_notes")) { _connection ->
            _connection.prepare(_sql).use { _stmt ->
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, id)
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfEditionId: Int = getColumnIndexOrThrow(_stmt, "edition_id")
                val _columnIndexOfJudul: Int = getColumnIndexOrThrow(_stmt, "judul")
                val _columnIndexOfTanggal: Int = getColumnIndexOrThrow(_stmt, "tanggal")
                val _columnIndexOfIsBookmarked: Int = getColumnIndexOrThrow(_stmt, "is_bookmarked")
                val _columnIndexOfNoteText: Int = getColumnIndexOrThrow(_stmt, "note_text")
                val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
                val _result: RenunganNoteEntity?
                if (_stmt.step()) {
                    val _tmpId: String
                    _tmpId = _stmt.getText(_columnIndexOfId)
                    val _tmpEditionId: String
                    _tmpEditionId = _stmt.getText(_columnIndexOfEditionId)
                    val _tmpJudul: String
                    _tmpJudul = _stmt.getText(_columnIndexOfJudul)
                    val _tmpTanggal: String?
                    if (_stmt.isNull(_columnIndexOfTanggal)) {
                        _tmpTanggal = null
                    } else {
                        _tmpTanggal = _stmt.getText(_columnIndexOfTanggal)
                    }
                    val _tmpIsBookmarked: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(_columnIndexOfIsBookmarked).toInt()
                    _tmpIsBookmarked = _tmp != 0
                    val _tmpNoteText: String
                    _tmpNoteText = _stmt.getText(_columnIndexOfNoteText)
                    val _tmpUpdatedAt: Long
                    _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
                    _result = RenunganNoteEntity(_tmpId,_tmpEditionId,_tmpJudul,_tmpTanggal,_tmpIsBookmarked,_tmpNoteText,_tmpUpdatedAt)
                } else {
                    _result = null
                }
                _result
            }
        }
    }

    public override fun observeAllBookmarks(): Flow<List<RenunganNoteEntity>> {
        val _sql: String = "SELECT * FROM renungan_notes WHERE is_bookmarked = 1 ORDER BY updated_at DESC"
        return createFlow(__db, false, arrayOf("renungan_notes")) { _connection ->
            _connection.prepare(_sql).use { _stmt ->
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfEditionId: Int = getColumnIndexOrThrow(_stmt, "edition_id")
                val _columnIndexOfJudul: Int = getColumnIndexOrThrow(_stmt, "judul")
                val _columnIndexOfTanggal: Int = getColumnIndexOrThrow(_stmt, "tanggal")
                val _columnIndexOfIsBookmarked: Int = getColumnIndexOrThrow(_stmt, "is_bookmarked")
                val _columnIndexOfNoteText: Int = getColumnIndexOrThrow(_stmt, "note_text")
                val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
                val _result: MutableList<RenunganNoteEntity> = mutableListOf<RenunganNoteEntity>()
                while (_stmt.step()) {
                    val _item: RenunganNoteEntity
                    val _tmpId: String
                    _tmpId = _stmt.getText(_columnIndexOfId)
                    val _tmpEditionId: String
                    _tmpEditionId = _stmt.getText(_columnIndexOfEditionId)
                    val _tmpJudul: String
                    _tmpJudul = _stmt.getText(_columnIndexOfJudul)
                    val _tmpTanggal: String?
                    if (_stmt.isNull(_columnIndexOfTanggal)) {
                        _tmpTanggal = null
                    } else {
                        _tmpTanggal = _stmt.getText(_columnIndexOfTanggal)
                    }
                    val _tmpIsBookmarked: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(_columnIndexOfIsBookmarked).toInt()
                    _tmpIsBookmarked = _tmp != 0
                    val _tmpNoteText: String
                    _tmpNoteText = _stmt.getText(_columnIndexOfNoteText)
                    val _tmpUpdatedAt: Long
                    _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
                    _item = RenunganNoteEntity(_tmpId,_tmpEditionId,_tmpJudul,_tmpTanggal,_tmpIsBookmarked,_tmpNoteText,_tmpUpdatedAt)
                    _result.add(_item)
                }
                _result
            }
        }
    }

    public override fun observeAllNotes(): Flow<List<RenunganNoteEntity>> {
        val _sql: String = "SELECT * FROM renungan_notes WHERE note_text != \'\' ORDER BY updated_at DESC"
        return createFlow(__db, false, arrayOf("renungan_notes")) { _connection ->
            _connection.prepare(_sql).use { _stmt ->
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfEditionId: Int = getColumnIndexOrThrow(_stmt, "edition_id")
                val _columnIndexOfJudul: Int = getColumnIndexOrThrow(_stmt, "judul")
                val _columnIndexOfTanggal: Int = getColumnIndexOrThrow(_stmt, "tanggal")
                val _columnIndexOfIsBookmarked: Int = getColumnIndexOrThrow(_stmt, "is_bookmarked")
                val _columnIndexOfNoteText: Int = getColumnIndexOrThrow(_stmt, "note_text")
                val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
                val _result: MutableList<RenunganNoteEntity> = mutableListOf<RenunganNoteEntity>()
                while (_stmt.step()) {
                    val _item: RenunganNoteEntity
                    val _tmpId: String
                    _tmpId = _stmt.getText(_columnIndexOfId)
                    val _tmpEditionId: String
                    _tmpEditionId = _stmt.getText(_columnIndexOfEditionId)
                    val _tmpJudul: String
                    _tmpJudul = _stmt.getText(_columnIndexOfJudul)
                    val _tmpTanggal: String?
                    if (_stmt.isNull(_columnIndexOfTanggal)) {
                        _tmpTanggal = null
                    } else {
                        _tmpTanggal = _stmt.getText(_columnIndexOfTanggal)
                    }
                    val _tmpIsBookmarked: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(_columnIndexOfIsBookmarked).toInt()
                    _tmpIsBookmarked = _tmp != 0
                    val _tmpNoteText: String
                    _tmpNoteText = _stmt.getText(_columnIndexOfNoteText)
                    val _tmpUpdatedAt: Long
                    _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
                    _item = RenunganNoteEntity(_tmpId,_tmpEditionId,_tmpJudul,_tmpTanggal,_tmpIsBookmarked,_tmpNoteText,_tmpUpdatedAt)
                    _result.add(_item)
                }
                _result
            }
        }
    }

    public companion object {
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
