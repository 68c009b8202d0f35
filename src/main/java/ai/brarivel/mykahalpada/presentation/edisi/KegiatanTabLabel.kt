/*
 * Draws a tab label as bold white text in the theme's labelMedium style, with fixed padding around
 * it.
 */
package ai.brarivel.mykahalpada.presentation.edisi

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

private class KegiatanTabLabel(
    private val text: String,
) {
    @Composable
    operator fun invoke() {
        // The 10.dp horizontal and 6.dp vertical padding is applied inside the Text, so it adds to
        // the label's measured size; Color.White overrides the theme's content color.
        Text(
            text = text,
            modifier = Modifier.padding(horizontal = 10.dp, vertical = 6.dp),
            color = Color.White,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.labelMedium,
        )
    }
}
