/*
 * Maps a list index to a key by applying the selector to that item.
 */
package ai.brarivel.mykahalpada.presentation.edisi

private class ItemKeyProvider(private val key: (Any?) -> Any?, private val items: List<Any?>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key(items[index])
}
