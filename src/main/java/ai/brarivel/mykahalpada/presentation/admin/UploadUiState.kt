package ai.brarivel.mykahalpada.presentation.admin

/**
 * State untuk dashboard admin & upload flow.
 */
data class UploadUiState(
    val pickedFileName: String? = null,
    val pickedFileSize: Int = 0,
    val isUploading: Boolean = false,
    val uploadError: String? = null,
    val published: Boolean = false,
)
