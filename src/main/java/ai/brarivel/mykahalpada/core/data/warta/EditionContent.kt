/*
 * Groups an edition's sections into one value for kotlinx.serialization.
 */
package ai.brarivel.mykahalpada.core.data.warta

import kotlinx.serialization.Serializable

/**
 * Every section defaults to null, so input missing a key still decodes, leaving that section null.
 */
@Serializable
data class EditionContent(
    val ibadah: List<IbadahItem>? = null,
    val warta: List<WartaItem>? = null,
    val renungan: RenunganItem? = null,
    val doa: List<DoaItem>? = null,
    val video: List<VideoItem>? = null,
    val audio: List<AudioItem>? = null,
    val galeri: List<GaleriItem>? = null,
    val persembahan: PersembahanInfo? = null,
    val kegiatan: List<KegiatanItem>? = null,
)
