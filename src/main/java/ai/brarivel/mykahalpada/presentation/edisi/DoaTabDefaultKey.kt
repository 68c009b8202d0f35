/*
 * Key function that returns null for every item, whatever is passed in.
 */
package ai.brarivel.mykahalpada.presentation.edisi

private object DoaTabDefaultKey : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? {
        return null
    }
}
