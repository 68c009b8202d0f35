package ai.brarivel.mykahalpada.core.data.warta

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Deleting an edition also removes its gallery rows through the cascade, and inserting a row whose
 * edition_id has no matching edition fails.
 */
@Entity(
    tableName = "galeri",
    foreignKeys = [
        ForeignKey(
            entity = EditionEntity::class,
            parentColumns = ["id"],
            childColumns = ["edition_id"],
            onDelete = ForeignKey.CASCADE
        )
    ],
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
