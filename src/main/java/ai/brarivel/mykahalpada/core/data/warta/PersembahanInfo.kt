/*
 * Serializable optional note plus optional list of bank accounts, read from the bank_accounts key;
 * either one is null when absent.
 */
package ai.brarivel.mykahalpada.core.data.warta

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PersembahanInfo(
    val catatan: String? = null,
    @SerialName("bank_accounts") val bankAccounts: List<PersembahanBankAccount>? = null,
)
