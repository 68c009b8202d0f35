/*
 * Turns the repository's observed edition detail into screen state. Each emission is reshaped by
 * grouping worship entries into weeks and days and announcements into categories, then held in a
 * StateFlow. The flow starts as a loading state and stays collected while there are subscribers.
 * It keeps running for five seconds after the last one leaves, then stops upstream. The two
 * grouping functions are pure file-level helpers.
 */
package ai.brarivel.mykahalpada.presentation.edisi

import ai.brarivel.mykahalpada.core.data.warta.IbadahEntity
import ai.brarivel.mykahalpada.core.data.warta.WartaEntity
import ai.brarivel.mykahalpada.core.data.warta.WartaSyncRepository
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class EdisiDetailViewModel(
    editionId: String,
    syncRepository: WartaSyncRepository
) : ViewModel() {

    val uiState: StateFlow<EdisiDetailUiState> =
        syncRepository.observeEditionDetail(editionId)
            .map { data ->
                val weeks = groupIbadahByWeekAndDay(data.ibadahList)
                // The undated bucket counts as a day here, so two days in one week turn on day
                // headers but not week headers, while one dated and one undated entry turn on
                // both.
                val totalDays = weeks.sumOf { it.days.size }
                EdisiDetailUiState(
                    isLoading = false,
                    edition = data.edition,
                    ibadahList = data.ibadahList,
                    jadwalWeeks = weeks,
                    showJadwalHeaders = totalDays > 1,
                    showWeekHeaders = weeks.size > 1,
                    kegiatanList = data.kegiatanList,
                    wartaGroups = groupWartaByKategori(data.wartaList),
                    doaList = data.doaList
                )
            }
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(5000),
                initialValue = EdisiDetailUiState()
            )
}

/**
 * Group ibadah entries into a week → day hierarchy.
 */
internal fun groupIbadahByWeekAndDay(items: List<IbadahEntity>): List<JadwalWeek> {
    // Parse dates
    val withDates = items.mapNotNull { entity ->
        entity.tanggal?.let { SimpleDate.parse(it) }?.let { it to entity }
    }
    // An entry lands here when its tanggal is null or fails to parse, the exact complement of the
    // mapNotNull above, so every entry ends up in one of the two lists.
    val withoutDates = items.filter { entity ->
        entity.tanggal == null || SimpleDate.parse(entity.tanggal) == null
    }

    // Weeks are keyed by year and weekOfYear, so a January week sorts after the December before it
    // and the same week number in another year stays a group of its own.
    val byWeek = withDates.groupBy { (date, _) -> date.year to date.weekOfYear() }

    val weeks = byWeek.entries.sortedWith(compareBy({ it.key.first }, { it.key.second })).map { (key, dated) ->
        val byDate = dated.groupBy { (date, _) -> date.raw }
        val days = byDate.entries.sortedBy { it.key }.map { (dateStr, list) ->
            JadwalDay(
                date = SimpleDate.parse(dateStr),
                items = list.map { it.second }
            )
        }
        // Only the week number is kept, so two groups from different years can show the same
        // weekNum.
        JadwalWeek(weekNum = key.second, days = days)
    }

    // Undated entries follow last as one extra week, weekNum -1, holding a single day with a null
    // date; an empty input yields an empty list.
    return if (withoutDates.isNotEmpty()) {
        weeks + JadwalWeek(
            weekNum = -1,
            days = listOf(JadwalDay(null, withoutDates))
        )
    } else weeks
}

internal fun groupWartaByKategori(items: List<WartaEntity>): List<WartaKategoriGroup> {
    // Entries with no kategori fall under "Warta". Because groupBy keeps insertion order, groups
    // appear in the order each category is first met.
    return items.groupBy { it.kategori ?: "Warta" }
        .map { (kategori, list) -> WartaKategoriGroup(kategori, list) }
}
