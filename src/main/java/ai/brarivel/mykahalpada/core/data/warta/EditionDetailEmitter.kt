/*
 * Builds an EditionDetail from one set of combined values and emits it downstream.
 */
package ai.brarivel.mykahalpada.core.data.warta

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<EditionDetail>.emitEditionDetail(values: Array<Any?>) {
    @Suppress("UNCHECKED_CAST")
    val detail = EditionDetail(
        edition = values[0] as EditionMetaEntity?,
        ibadahList = values[1] as List<IbadahEntity>,
        kegiatanList = values[2] as List<KegiatanEntity>,
        wartaList = values[3] as List<WartaEntity>,
        doaList = values[4] as List<DoaEntity>,
    )
    emit(detail)
}
