/*
 * Keeps this dialog's close-button label as one RowScope slot lambda, created once with the object
 * and reused.
 */
package ai.brarivel.mykahalpada.presentation.beranda

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Suppress("ktlint:standard:function-naming")
object ComposableSingletonsKegiatanReminderDialog {
    internal val tutupButtonText: @Composable RowScope.() -> Unit = {
        Text(text = "Tutup")
    }
}
