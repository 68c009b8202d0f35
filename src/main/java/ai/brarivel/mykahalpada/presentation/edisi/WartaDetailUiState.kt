/*
 * Holds the detail screen's state: loading until a warta or error arrives.
 */
package ai.brarivel.mykahalpada.presentation.edisi

import ai.brarivel.mykahalpada.core.data.warta.WartaEntity

data class WartaDetailUiState(
    val isLoading: Boolean = true,
    val warta: WartaEntity? = null,
    val error: String? = null
)
