package ai.brarivel.mykahalpada.core.data.warta

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Entri video milik satu edisi warta (banyak video per edisi).
 */
@Entity(
    tableName = "video_items"
)
/**
 * Leave id at 0 to let the database assign it on insert; urutan sets the display order within an
 * edition.
 */
data class VideoEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    @ColumnInfo(name = "edition_id") val editionId: String,
    val judul: String,
    val pembicara: String? = null,
    val durasi: String? = null,
    val url: String? = null,
    val tanggal: String? = null,
    val urutan: Int = 0,
)
