/*
 * A key selector that ignores its item and always returns null.
 */
package ai.brarivel.mykahalpada.presentation.edisi

private object NullItemKey : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
