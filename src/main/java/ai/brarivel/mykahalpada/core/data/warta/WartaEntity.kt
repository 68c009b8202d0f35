package ai.brarivel.mykahalpada.core.data.warta

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One announcement of an edition. serverId is the backend's id of the item; the local id of 0
 * asks the insert for a generated key.
 */
@Entity(tableName = "warta_items")
data class WartaEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    @ColumnInfo(name = "server_id") val serverId: String? = null,
    @ColumnInfo(name = "edition_id") val editionId: String,
    val judul: String,
    val isi: String,
    val kategori: String? = null,
    val tanggal: String? = null,
    val jam: String? = null,
    val lokasi: String? = null,
    @ColumnInfo(name = "image_url") val imageUrl: String? = null,
    val urutan: Int = 0,
)
