/*
 * Holds fixed button labels as lambdas that are created once with the object, each a Compose
 * RowScope slot drawing one Text.
 */
package ai.brarivel.mykahalpada.presentation.beranda

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

@Suppress("ktlint:standard:function-naming")
object ComposableSingletonsBerandaScreen {
    /**
     * Masuk and Aktifkan share bold labelSmall text; the RowScope receiver lets them fill a
     * button's content slot.
     */
    internal val masukButtonText: @Composable RowScope.() -> Unit = {
        Text(
            text = "Masuk",
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.labelSmall,
        )
    }

    internal val aktifkanButtonText: @Composable RowScope.() -> Unit = {
        Text(
            text = "Aktifkan",
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.labelSmall,
        )
    }

    /**
     * Plain Text in the theme's default style, unlike the two bold labels above.
     */
    internal val uploadWartaPertamaText: @Composable RowScope.() -> Unit = {
        Text(text = "Upload Warta Pertama")
    }
}
