/*
 * Screen state for bank accounts and a QRIS URL, which default to empty and null.
 */
package ai.brarivel.mykahalpada.presentation.persembahan

data class PersembahanUiState(
    val bankAccounts: List<BankAccount> = emptyList(),
    val qrisUrl: String? = null,
)
