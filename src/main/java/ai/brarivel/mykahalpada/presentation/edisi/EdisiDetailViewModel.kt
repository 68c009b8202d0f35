package ai.brarivel.mykahalpada.presentation.edisi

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

    /**
     * Emits the default state (isLoading = true) until the first repository emission, then one
     * mapped state per emission; upstream stops 5000 ms after the last collector leaves.
     */
    val uiState: StateFlow<EdisiDetailUiState> =
        syncRepository.observeEditionDetail(editionId)
            .map { data ->
                val weeks = groupIbadahByWeekAndDay(data.ibadahList)
                // A header row is shown only when entries span more than one day, counted across
                // all weeks, e.g. 2 weeks of 1 day each gives totalDays 2.
                val totalDays = weeks.sumOf { it.days.size }
                // isLoading is false from the first emission on, even when every list is empty.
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
