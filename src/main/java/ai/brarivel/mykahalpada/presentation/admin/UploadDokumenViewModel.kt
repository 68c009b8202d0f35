/*
 * Manages one document upload: first a picked file's name, size and bytes, then a single
 * parse-and-publish call to the repository. onFilePicked must run before upload, which returns
 * silently if no bytes or name are set. The UI observes state for the progress flag, error text
 * and published result.
 */
package ai.brarivel.mykahalpada.presentation.admin

import ai.brarivel.mykahalpada.core.data.warta.DocumentParseRepository
import ai.brarivel.mykahalpada.core.data.warta.DocumentParseResult

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class UploadDokumenViewModel(
    private val documentParseRepository: DocumentParseRepository,
) : ViewModel() {

    private val _state = MutableStateFlow(UploadUiState())
    val state: StateFlow<UploadUiState> = _state.asStateFlow()

    /**
     * The raw bytes are kept outside the observable state, which exposes only the name and size.
     */
    private var fileBytes: ByteArray? = null

    fun onFilePicked(name: String, bytes: ByteArray) {
        fileBytes = bytes
        _state.value = _state.value.copy(
            pickedFileName = name,
            pickedFileSize = bytes.size,
            uploadError = null,
            published = false,
        )
    }

    fun clearFile() {
        fileBytes = null
        // Resets every field to its default, including any error and the published flag.
        _state.value = UploadUiState()
    }

    fun upload() {
        val bytes = fileBytes ?: return
        val fileName = _state.value.pickedFileName ?: return

        // Set before the launch so progress shows at once; both result branches clear it again.
        _state.value = _state.value.copy(isUploading = true, uploadError = null)

        viewModelScope.launch {
            when (val result = documentParseRepository.parseAndPublish(fileName, bytes)) {
                is DocumentParseResult.Success -> {
                    // A Success that was not published still sets an error, so parsing succeeded
                    // but publishing failed.
                    _state.value = _state.value.copy(
                        isUploading = false,
                        published = result.published,
                        uploadError = if (!result.published) "Parsing selesai tapi gagal dipublikasi" else null,
                    )
                }
                is DocumentParseResult.Error -> {
                    // published keeps whatever value it had before.
                    _state.value = _state.value.copy(
                        isUploading = false,
                        uploadError = result.message,
                    )
                }
            }
        }
    }
}
