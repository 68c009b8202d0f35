/*
 * Holds the row content for the Tonton Live button as one top-level lambda: a play glyph, an 8 dp
 * gap, then the semibold label, laid out in the button's RowScope.
 */
package ai.brarivel.mykahalpada.presentation.kebaktian

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal val tontonLiveButtonContent: @Composable RowScope.() -> Unit = {
    Text("▶", fontSize = 16.sp)
    Spacer(Modifier.width(8.dp))
    Text("Tonton Live", fontWeight = FontWeight.SemiBold)
}
