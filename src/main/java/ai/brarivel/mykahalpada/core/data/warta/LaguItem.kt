package ai.brarivel.mykahalpada.core.data.warta

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Item lagu. */
@Serializable
data class LaguItem(
    val nomor: String? = null,
    val judul: String = "",
    val buku: String? = null,
    val ayat: String? = null,
    @SerialName("nada_dasar") val nadaDasar: String? = null,
)
