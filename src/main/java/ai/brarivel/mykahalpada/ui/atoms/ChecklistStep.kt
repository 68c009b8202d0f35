/*
 * Holds one checklist entry: its label, plus done and highlight flags that are false unless given.
 */
package ai.brarivel.mykahalpada.ui.atoms

data class ChecklistStep(
    val label: String,
    val done: Boolean = false,
    val highlight: Boolean = false
)
