/*
 * Holds one immutable snapshot of what the home screen shows: login and admin flags, greeting and
 * church header, hero image, the current edition, today's and upcoming worship and activity lists,
 * and the warta and renungan content. Defaults describe a still-loading screen with empty lists.
 */
package ai.brarivel.mykahalpada.presentation.beranda

import ai.brarivel.mykahalpada.core.data.warta.EditionMetaEntity
import ai.brarivel.mykahalpada.core.data.warta.IbadahEntity
import ai.brarivel.mykahalpada.core.data.warta.KegiatanEntity
import ai.brarivel.mykahalpada.core.data.warta.RenunganEntity
import ai.brarivel.mykahalpada.core.data.warta.WartaEntity

/**
 * hasItemsToday is stored alongside todayIbadah and todayKegiatan and is never derived from them
 * here, so whoever builds or copies this state must keep them consistent.
 */
data class BerandaUiState(
    val isLoading: Boolean = true,
    val isLoggedIn: Boolean = false,
    val isAdmin: Boolean = false,
    val greetingText: String = "Selamat Datang,",
    val churchName: String = "Example Community Congregation",
    val heroImageUrl: String? = null,
    val edition: EditionMetaEntity? = null,
    val isEditionDay: Boolean = false,
    val todayIbadah: List<IbadahEntity> = emptyList(),
    val todayKegiatan: List<KegiatanEntity> = emptyList(),
    val hasItemsToday: Boolean = false,
    val upcomingIbadah: List<IbadahEntity> = emptyList(),
    val upcomingKegiatan: List<KegiatanEntity> = emptyList(),
    val editionDateLabel: String = "",
    val wartaList: List<WartaEntity> = emptyList(),
    val renungan: RenunganEntity? = null
)
