/*
 * Holds one shared composable lambda, usable as a tab row indicator, that draws a full-width
 * horizontal divider in the theme's outlineVariant color.
 */
package ai.brarivel.mykahalpada.presentation.edisi

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TabIndicatorScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

object ComposableSingletonsEdisiDetailScreenKt {
    /**
     * Created once as a stored value, so every caller reuses the same lambda instance.
     */
    internal val tabIndicator: @Composable TabIndicatorScope.() -> Unit = @Composable {
        HorizontalDivider(
            modifier = Modifier.fillMaxWidth(),
            color = MaterialTheme.colorScheme.outlineVariant
        )
    }
}
