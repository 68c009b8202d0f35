/*
 * Serializable bank account entry; a field missing from the input decodes as an empty string.
 */
package ai.brarivel.mykahalpada.presentation.persembahan

import kotlinx.serialization.Serializable

@Serializable
data class BankAccount(
    val bank: String = "",
    val acct: String = "",
    val name: String = ""
)
