/*
 * Holds the church labels the UI shows, each defaulting to an Indonesian term and overridable from
 * JSON by snake_case keys where SerialName is set. Compose reads them through LocalTerminology,
 * which falls back to default labels, and LocalOrgConfig, which falls back to null.
 */
package ai.brarivel.mykahalpada.core.data.warta

import androidx.compose.runtime.staticCompositionLocalOf
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

val LocalTerminology = staticCompositionLocalOf { Terminology() }
val LocalOrgConfig = staticCompositionLocalOf<OrgConfigEntity?> { null }

@Serializable
data class Terminology(
    val ibadah: String = "Kebaktian",
    val jemaat: String = "Jemaat",
    val gereja: String = "Gereja",
    val bacaan: String = "Bacaan Alkitab",
    @SerialName("pelayan_firman")
    val pelayanFirman: String = "Pelayan Firman",
    val pendeta: String = "Pendeta / Pengkhotbah",
    val liturgi: String = "Liturgi",
    val majelis: String = "Majelis Bertugas",
    val prokantor: String = "Prokantor",
    val pemusik: String = "Pemusik",
    @SerialName("pelantun_mazmur")
    val pelantunMazmur: String = "Pelantun Mazmur",
    val multimedia: String = "Multimedia",
    val koordinator: String = "Koordinator",
    @SerialName("pelayan_utama")
    val pelayanUtama: String = "Pelayan Utama",
    @SerialName("tim_pelayanan")
    val timPelayanan: String = "Tim Pelayanan"
) {
    fun getTabTitle(route: String, default: String): String {
        // Only the text after the last dot counts, so "a.b.WartaList" is matched as "WartaList"; a
        // route with no dot is used whole.
        val routeClean = route.substringAfterLast('.')
        return when {
            // Branches are checked in order, ignoring case, so "IbadahWarta" gets "Jadwal
            // Kebaktian"; a route matching neither branch gets default.
            routeClean.contains("KebaktianList", ignoreCase = true) || routeClean.contains("Ibadah", ignoreCase = true) -> {
                "Jadwal $ibadah"
            }
            routeClean.contains("WartaList", ignoreCase = true) || routeClean.contains("Warta", ignoreCase = true) -> {
                "Warta $jemaat"
            }
            else -> default
        }
    }
}
