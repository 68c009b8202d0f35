/*
 * Maps an index to a content type by applying contentType to items[index]; an out-of-range index
 * throws.
 */
package ai.brarivel.mykahalpada.presentation.edisi

private class JadwalTabContentType(
    private val contentType: (Any?) -> Any,
    private val items: List<Any>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return contentType(items[index])
    }
}
