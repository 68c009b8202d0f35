/*
 * Serializable bank account entry whose fields all have defaults, so absent keys still decode.
 */
package ai.brarivel.mykahalpada.core.data.warta

import kotlinx.serialization.Serializable

@Serializable
data class PersembahanBankAccount(
    val bank: String = "",
    val acct: String = "",
    val name: String = "",
)
