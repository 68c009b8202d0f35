/*
 * Holds item-content lambdas for a lazy list, each with a LazyItemScope receiver so a caller can
 * pass them directly to item blocks: an empty-state placeholder, two bold small-label section
 * headers and a trailing spacer. Because they are top-level vals, each lambda is created once and
 * shared by every call site.
 */
package ai.brarivel.mykahalpada.presentation.doa

import ai.brarivel.mykahalpada.ui.atoms.EmptyStateContent
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal val emptyDoaItem: @Composable LazyItemScope.() -> Unit = {
    EmptyStateContent(Icons.Default.FavoriteBorder, "Belum ada pokok doa")
}

/**
 * Takes its color from the theme's onSurfaceVariant, so it follows the active color scheme. Its
 * padding, weight and spacing match answeredHeaderItem, so the two headers line up.
 */
internal val activeHeaderItem: @Composable LazyItemScope.() -> Unit = {
    Text(
        text = "Aktif",
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        fontWeight = FontWeight.Bold,
        letterSpacing = 1.sp,
        style = MaterialTheme.typography.labelSmall
    )
}

/**
 * Unlike activeHeaderItem, the color is a fixed ARGB value that stays the same whatever the theme.
 */
internal val answeredHeaderItem: @Composable LazyItemScope.() -> Unit = {
    Text(
        text = "Terjawab",
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
        color = Color(0xFF1A6B3C),
        fontWeight = FontWeight.Bold,
        letterSpacing = 1.sp,
        style = MaterialTheme.typography.labelSmall
    )
}

/**
 * Leaves 80 dp of blank space after the last row, so that row can scroll up past the list's bottom
 * edge by that amount.
 */
internal val bottomSpacerItem: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(80.dp))
}
