/*
 * Renders one schedule row per index by casting the item to IbadahEntity and passing it to
 * JadwalItemRow, then draws a divider under it; clicks go to onClick.
 */
package ai.brarivel.mykahalpada.presentation.edisi

import ai.brarivel.mykahalpada.core.data.warta.IbadahEntity

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

private class JadwalFlatListItem(
    private val items: List<Any>,
    private val onClick: (IbadahEntity) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, i: Int) {
        // Any item that is not an IbadahEntity throws ClassCastException here.
        val jadwal = items[i] as IbadahEntity
        JadwalItemRow(jadwal = jadwal, onClick = onClick)
        // The divider follows every row, including the last one.
        HorizontalDivider(
            color = MaterialTheme.colorScheme.outlineVariant,
        )
    }
}
