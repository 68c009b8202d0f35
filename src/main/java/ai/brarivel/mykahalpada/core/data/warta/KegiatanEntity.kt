/*
 * Room row for kegiatan_items belonging to one edition_id, with nullable tanggal, jam, lokasi and
 * keterangan text and an Int urutan. An id of 0 lets the database assign the key on insert.
 */
package ai.brarivel.mykahalpada.core.data.warta

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "kegiatan_items")
data class KegiatanEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    @ColumnInfo(name = "edition_id") val editionId: String,
    val nama: String,
    val tanggal: String? = null,
    val jam: String? = null,
    val lokasi: String? = null,
    val keterangan: String? = null,
    val urutan: Int = 0
)
