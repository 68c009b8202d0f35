/*
 * For each emitted list, forwards the first entry whose id equals editionId, or null when the list
 * is empty or nothing matches.
 */
package ai.brarivel.mykahalpada.core.data.warta

import kotlinx.coroutines.flow.FlowCollector

internal class EditionMetaFinderCollector(
    private val collector: FlowCollector<EditionMetaEntity?>,
    private val editionId: String,
) : FlowCollector<List<EditionMetaEntity>> {
    override suspend fun emit(value: List<EditionMetaEntity>) {
        collector.emit(value.firstOrNull { it.id == editionId })
    }
}
