package ai.brarivel.mykahalpada.core.data.warta

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey

/**
 * Lagu ibadah dalam satu edisi.
 */
@Entity(
    tableName = "lagu_ibadah",
    foreignKeys = [androidx.room.ForeignKey(
        entity = EditionEntity::class,
        parentColumns = ["edition_id"],
        childColumns = ["edition_id"],
        onDelete = ForeignKey.CASCADE,
    )],
)
/**
 * Deleting an edition also deletes its songs. editionId must match an existing edition_id or the
 * insert fails. Leaving id at 0 lets Room assign it.
 */
data class LaguEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    @ColumnInfo(name = "edition_id", index = true) val editionId: String,
    @ColumnInfo(name = "ibadah_id") val ibadahId: Long? = null,
    @ColumnInfo(name = "nomor") val nomor: String? = null,
    val judul: String,
    val buku: String? = null,
    val ayat: String? = null,
    @ColumnInfo(name = "nada_dasar") val nadaDasar: String? = null,
    val urutan: Int = 0,
)
