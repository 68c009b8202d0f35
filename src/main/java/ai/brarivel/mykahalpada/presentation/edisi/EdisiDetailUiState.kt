/*
 * Defines the immutable state of the edition detail screen and the per-category announcement
 * groups it carries, with defaults that describe the loading state before any data arrives.
 */
package ai.brarivel.mykahalpada.presentation.edisi

import ai.brarivel.mykahalpada.core.data.warta.DoaEntity
import ai.brarivel.mykahalpada.core.data.warta.EditionMetaEntity
import ai.brarivel.mykahalpada.core.data.warta.IbadahEntity
import ai.brarivel.mykahalpada.core.data.warta.KegiatanEntity
import ai.brarivel.mykahalpada.core.data.warta.WartaEntity

/**
 * The defaults mean loading with nothing to show; showJadwalHeaders and showWeekHeaders are flags
 * the view model derives from jadwalWeeks, not stored data.
 */
data class EdisiDetailUiState(
    val isLoading: Boolean = true,
    val edition: EditionMetaEntity? = null,
    val ibadahList: List<IbadahEntity> = emptyList(),
    val jadwalWeeks: List<JadwalWeek> = emptyList(),
    val showJadwalHeaders: Boolean = false,
    val showWeekHeaders: Boolean = false,
    val kegiatanList: List<KegiatanEntity> = emptyList(),
    val wartaGroups: List<WartaKategoriGroup> = emptyList(),
    val doaList: List<DoaEntity> = emptyList()
)

/** The announcements of one category, as the edition's tab for it shows them. */
data class WartaKategoriGroup(
    val kategori: String,
    val items: List<WartaEntity>,
)
