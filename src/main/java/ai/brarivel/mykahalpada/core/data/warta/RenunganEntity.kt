package ai.brarivel.mykahalpada.core.data.warta

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Keyed by a generated id; sync clears an edition's renungan before inserting its one item.
 */
@Entity(
    tableName = "renungan_items",
)
data class RenunganEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    @ColumnInfo(name = "edition_id") val editionId: String,
    val judul: String,
    @ColumnInfo(name = "ayat_ref") val ayatRef: String,
    @ColumnInfo(name = "ayat_teks") val ayatTeks: String? = null,
    val isi: String,
    val penulis: String? = null,
)
