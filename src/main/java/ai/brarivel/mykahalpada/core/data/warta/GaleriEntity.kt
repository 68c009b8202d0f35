package ai.brarivel.mykahalpada.core.data.warta

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Gallery rows belong to an edition by edition_id; the schema has no foreign key, so the sync
 * clears an edition's rows itself.
 */
@Entity(
    tableName = "galeri_items",
    // index kolom FK untuk JOIN
    indices = [Index("edition_id")]
)
/**
 * With id 0 Room generates a new key, so reinserting the same items adds rows rather than
 * replacing them.
 */
data class GaleriEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,

    @ColumnInfo(name = "edition_id")
    val editionId: String,

    val judul: String,
    val url: String,
    val tipe: String = "foto",
    val urutan: Int = 0,
)
