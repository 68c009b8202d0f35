package ai.brarivel.mykahalpada.core.data.warta

import kotlinx.coroutines.flow.FlowCollector

/**
 * Relies on flow order: edition meta, ibadah, kegiatan, warta, doa; reordering the flows array
 * breaks the casts below.
 */
internal suspend fun FlowCollector<EditionDetail>.emitEditionDetail(os: Array<Any?>) {
    @Suppress("UNCHECKED_CAST")
    val detail = EditionDetail(
        edition = os[0] as EditionMetaEntity?,
        ibadahList = os[1] as List<IbadahEntity>,
        kegiatanList = os[2] as List<KegiatanEntity>,
        wartaList = os[3] as List<WartaEntity>,
        doaList = os[4] as List<DoaEntity>,
    )
    emit(detail)
}
