/*
 * Declares serializable navigation destinations nested in one interface: screens without arguments
 * are singleton objects, and screens that need an identifier carry it as a data class property.
 */
package ai.brarivel.mykahalpada.presentation.navigation

import kotlinx.serialization.Serializable

interface AppRoutes {

    @Serializable object BerandaRoute
    @Serializable object ArsipEdisiRoute
    @Serializable object UploadDokumenRoute
    @Serializable object PersembahanRoute
    @Serializable object ProfilSayaRoute

    // Onboarding
    @Serializable object LoginGateRoute
    @Serializable object LoginRoute
    @Serializable object DaftarRoute

    /**
     * Callers may omit initialTab because it defaults to an empty string, but editionId has no
     * default and must always be given.
     */
    @Serializable data class EdisiDetailRoute(val editionId: String, val initialTab: String = "")
    @Serializable data class ReviewParseRoute(val documentId: String)
    @Serializable object InfoGerejaRoute
    @Serializable object EditOrgSettingsRoute
    @Serializable object PokokDoaRoute
    @Serializable object RenunganRoute

    // Kebaktian Online
    @Serializable data class KebaktianDetailRoute(val ibadahId: Long)

    // Media
    @Serializable object MediaRoute
    @Serializable data class PemutarKhotbahRoute(val mediaId: Long)
}
