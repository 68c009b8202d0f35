package ai.brarivel.mykahalpada.presentation.arsip

import ai.brarivel.mykahalpada.core.data.warta.EditionMetaEntity

/**
 * State UI arsip edisi.
 */
data class ArsipUiState(
    val editions: List<EditionMetaEntity> = emptyList(),
    val searchQuery: String = "",
    val isAdmin: Boolean = false,
)
