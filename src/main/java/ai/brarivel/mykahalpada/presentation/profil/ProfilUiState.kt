/*
 * These default values match the fallbacks ProfilSayaViewModel uses when data is missing.
 */
package ai.brarivel.mykahalpada.presentation.profil

data class ProfilUiState(
    val churchName: String = "GKB Kahal Padasan Church",
    val userName: String = "Jemaat",
    val userEmail: String = "",
    val role: String = "Jemaat",
)
