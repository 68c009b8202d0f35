/*
 * Turns the stored organisation config into the offering screen's state. Each config emission is
 * mapped to a decoded bank account list plus the QRIS URL. The result is shared as a StateFlow
 * that starts from an empty state.
 */
package ai.brarivel.mykahalpada.presentation.persembahan

import ai.brarivel.mykahalpada.core.data.warta.OrgConfigDao
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.serialization.json.Json

/**
 * ViewModel persembahan — mengambil data bank dan QRIS dari OrgConfigDao.
 *
 * Jika data rekening tidak ada atau gagal di-decode, daftar rekening kosong.
 */
class PersembahanViewModel(
    orgConfigDao: OrgConfigDao,
) : ViewModel() {

    /**
     * Unknown keys are ignored, so extra fields in the stored account JSON don't fail the whole
     * decode.
     */
    private val json = Json {
        ignoreUnknownKeys = true
    }

    val uiState: StateFlow<PersembahanUiState> = orgConfigDao.observe()
        .map { config ->
            val accounts = config?.bankAccounts?.let { raw ->
                try {
                    json.decodeFromString<List<BankAccount>>(raw)
                } catch (_: Exception) {
                    // Malformed JSON gives an empty list instead of ending the flow with an error.
                    emptyList()
                }
            } ?: emptyList()

            PersembahanUiState(
                bankAccounts = accounts,
                qrisUrl = config?.qrisUrl,
            )
        }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5_000),
            initialValue = PersembahanUiState(),
        )
}
