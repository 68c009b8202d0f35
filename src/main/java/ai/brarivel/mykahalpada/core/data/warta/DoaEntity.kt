/*
 * Room row for table doa_items; an id of 0 lets SQLite assign one, status defaults to "aktif", and
 * urutan sets the order.
 */
package ai.brarivel.mykahalpada.core.data.warta

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "doa_items")
data class DoaEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    @ColumnInfo(name = "edition_id") val editionId: String,
    val nama: String,
    val isi: String,
    val status: String? = "aktif",
    val urutan: Int = 0,
)
