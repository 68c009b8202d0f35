/*
 * Maps a list index to a content type by applying the selector to that item.
 */
package ai.brarivel.mykahalpada.presentation.edisi

private class ItemContentTypeProvider(private val contentType: (Any?) -> Any?, private val items: List<Any?>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
