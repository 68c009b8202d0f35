/*
 * Supplies the combine step with a new null-filled array sized to the number of source flows.
 */
package ai.brarivel.mykahalpada.core.data.warta

import kotlinx.coroutines.flow.Flow

internal class EditionDetailArrayFactory(private val flows: Array<Flow<Any?>>) : () -> Array<Any?> {
    override fun invoke(): Array<Any?> = arrayOfNulls(flows.size)
}
