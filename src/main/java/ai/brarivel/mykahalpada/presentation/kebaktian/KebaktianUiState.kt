/*
 * Immutable kebaktian screen state: an optional ibadah, its lagu list, and reminder and live
 * flags, each starting null, empty or false.
 */
package ai.brarivel.mykahalpada.presentation.kebaktian

import ai.brarivel.mykahalpada.core.data.warta.IbadahEntity
import ai.brarivel.mykahalpada.core.data.warta.LaguEntity

data class KebaktianUiState(
    val ibadah: IbadahEntity? = null,
    val laguList: List<LaguEntity> = emptyList(),
    val isReminderEnabled: Boolean = false,
    val isLiveNow: Boolean = false,
)
