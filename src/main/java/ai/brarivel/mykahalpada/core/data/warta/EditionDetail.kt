/*
 * Bundles one edition's metadata with its ibadah, kegiatan, warta and doa lists; every field
 * defaults to null or empty.
 */
package ai.brarivel.mykahalpada.core.data.warta

data class EditionDetail(
    val edition: EditionMetaEntity? = null,
    val ibadahList: List<IbadahEntity> = emptyList(),
    val kegiatanList: List<KegiatanEntity> = emptyList(),
    val wartaList: List<WartaEntity> = emptyList(),
    val doaList: List<DoaEntity> = emptyList(),
)
