/*
 * Maps a lazy-list index to a content type by applying contentType to items[index].
 */
package ai.brarivel.mykahalpada.presentation.edisi

private class DoaTabContentType(
    private val contentType: (Any?) -> Any,
    private val items: List<Any>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return contentType(items[index])
    }
}
