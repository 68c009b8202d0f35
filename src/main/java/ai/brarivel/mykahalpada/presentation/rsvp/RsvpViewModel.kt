/*
 * Drives an RSVP form. On creation it looks up a stored item, decodes its optional field schema
 * from JSON and publishes the fields into one UI state flow. submitRsvp sends the entered values
 * through the repository and records success or an error message in that same state. Both jobs run
 * in viewModelScope.
 */
package ai.brarivel.mykahalpada.presentation.rsvp

import ai.brarivel.mykahalpada.core.data.local.AppDatabase
import ai.brarivel.mykahalpada.core.data.warta.RsvpField
import ai.brarivel.mykahalpada.core.data.warta.WartaSyncRepository
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

class RsvpViewModel(
    private val itemId: String,
    private val editionId: String,
    private val isOthers: Boolean,
    private val db: AppDatabase,
    private val api: WartaSyncRepository
) : ViewModel() {

    private val _uiState = MutableStateFlow(RsvpUiState(isLoading = true))
    val uiState: StateFlow<RsvpUiState> = _uiState

    init {
        loadSchema()
    }

    private fun loadSchema() {
        viewModelScope.launch {
            try {
                // Server ids contain a dash; local ids are numeric
                val entity = if (itemId.contains("-")) {
                    db.wartaDao().getByServerId(itemId)
                } else {
                    // A non-numeric id becomes -1 and is still passed to the lookup instead of
                    // failing here.
                    db.wartaDao().getById(itemId.toLongOrNull() ?: -1L)
                }

                val json = Json { ignoreUnknownKeys = true }
                // Schema errors are caught separately, so a blank or malformed schema gives fields
                // = null with no error, while lookup failures set error in the outer catch.
                val schema = try {
                    entity?.rsvpSchemaJson?.takeIf { it.isNotBlank() }?.let { schemaJson ->
                        json.decodeFromString(ListSerializer(RsvpField.serializer()), schemaJson)
                    }
                } catch (e: Exception) {
                    println("Failed to parse schema JSON: $e")
                    null
                }
                _uiState.update { it.copy(isLoading = false, fields = schema) }
            } catch (e: Exception) {
                _uiState.update { it.copy(isLoading = false, error = e.message) }
            }
        }
    }

    fun submitRsvp(data: Map<String, String>) {
        viewModelScope.launch {
            // Clears any earlier error before a new attempt, but nothing here blocks a second
            // submit while one is running.
            _uiState.update { it.copy(isSubmitting = true, error = null) }
            try {
                api.submitRsvp(itemId, editionId, data, isOthers)
                _uiState.update { it.copy(isSubmitting = false, isSuccess = true) }
            } catch (e: Exception) {
                // The fallback text is used when the exception has no message, and isSuccess is
                // left unchanged.
                _uiState.update { it.copy(isSubmitting = false, error = e.message ?: "Gagal mendaftar") }
            }
        }
    }
}
