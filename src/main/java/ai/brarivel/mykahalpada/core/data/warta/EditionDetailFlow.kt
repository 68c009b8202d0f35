// combineInternal is internal to kotlinx.coroutines
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ai.brarivel.mykahalpada.core.data.warta

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.combineInternal

/**
 * Combines the given flows. Once every flow has emitted at least once, it emits a fresh
 * EditionDetail each time any of them emits.
 */
internal class EditionDetailFlow(
    private val flows: Array<Flow<Any?>>,
) : Flow<EditionDetail> {
    override suspend fun collect(collector: FlowCollector<EditionDetail>) {
        collector.combineInternal(
            flows = flows,
            arrayFactory = EditionDetailArrayFactory(flows),
            transform = { values -> emitEditionDetail(values) },
        )
    }
}
