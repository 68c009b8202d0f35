package ai.brarivel.mykahalpada.core.data.warta

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Lagu ibadah dalam satu edisi.
 */
@Entity(
    tableName = "lagu_items",
)
/**
 * Songs belong to an edition by edition_id, with no foreign key in the schema. Leaving id at 0
 * lets Room assign it.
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
