/*
 * Narrows a flow of edition lists to a single edition. Each source emission passes through
 * EditionMetaFinderCollector and yields the matching entry or null.
 */
package ai.brarivel.mykahalpada.core.data.warta

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class EditionMetaFlow(
    private val source: Flow<List<EditionMetaEntity>>,
    private val editionId: String,
) : Flow<EditionMetaEntity?> {
    override suspend fun collect(collector: FlowCollector<EditionMetaEntity?>) {
        source.collect(EditionMetaFinderCollector(collector, editionId))
    }
}
