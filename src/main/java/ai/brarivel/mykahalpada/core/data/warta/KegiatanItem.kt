package ai.brarivel.mykahalpada.core.data.warta

import kotlinx.serialization.Serializable

/**
 * A single activity entry inside a Warta.
 *
 * @property nama Name/title of the kegiatan.
 * @property tanggal Date of the kegiatan, may be null.
 * @property jam Time string, may be null.
 * @property lokasi Location, may be null.
 * @property keterangan Short description, may be null.
 */
@Serializable
data class KegiatanItem(
    val nama: String = "",
    val tanggal: String? = null,
    val jam: String? = null,
    val lokasi: String? = null,
    val keterangan: String? = null,
)
