package ai.brarivel.mykahalpada.core.data.warta

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** DTO untuk parsing renungan dari JSON */
@Serializable
data class RenunganItem(
    val judul: String = "",
    @SerialName("ayat_ref") val ayatRef: String = "",
    @SerialName("ayat_teks") val ayatTeks: String? = null,
    val isi: String = "",
    val penulis: String? = null,
)
