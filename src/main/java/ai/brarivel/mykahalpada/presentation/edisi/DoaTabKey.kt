/*
 * Maps an index to a key by applying key to items[index].
 */
package ai.brarivel.mykahalpada.presentation.edisi

private class DoaTabKey(
    private val key: (Any?) -> Any,
    private val items: List<Any>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
