/*
 * Holds one parsed document item: its type, position, title, preview, status and an inclusion
 * flag, which defaults to true.
 */
package ai.brarivel.mykahalpada.presentation.admin

data class ParsedItem(
    val type: String,
    val index: Int,
    val title: String,
    val preview: String,
    val status: String,
    val included: Boolean = true,
)
