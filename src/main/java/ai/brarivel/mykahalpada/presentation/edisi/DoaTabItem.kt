/*
 * Renders one prayer row of a lazy list by index, after casting the item to DoaEntity.
 */
package ai.brarivel.mykahalpada.presentation.edisi

import ai.brarivel.mykahalpada.core.data.warta.DoaEntity
import ai.brarivel.mykahalpada.ui.atoms.DoaItem

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

private class DoaTabItem(
    private val items: List<Any>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, i: Int) {
        val doa = items[i]
        // Any item that is not a DoaEntity throws ClassCastException here; answered is true only
        // when status equals "terjawab".
        DoaItem(doa = doa as DoaEntity, answered = doa.status == "terjawab")
    }
}
