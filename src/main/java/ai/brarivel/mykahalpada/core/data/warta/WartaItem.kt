package ai.brarivel.mykahalpada.core.data.warta

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** One announcement in an edition's content; [id] is the backend's id of the item. */
@Serializable
data class WartaItem(
    val id: String? = null,
    val judul: String = "",
    val isi: String = "",
    val kategori: String? = null,
    val tanggal: String? = null,
    val jam: String? = null,
    val lokasi: String? = null,
    @SerialName("image_url") val imageUrl: String? = null,
)
