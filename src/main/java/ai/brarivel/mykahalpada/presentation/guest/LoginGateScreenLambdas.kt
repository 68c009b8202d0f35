/*
 * Holds the content for the login gate's two buttons as top-level lambdas, so each is created once
 * and shared by every caller.
 */
package ai.brarivel.mykahalpada.presentation.guest

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

internal val loginButtonContent: @Composable RowScope.() -> Unit = {
    Text("Masuk / Daftar Gratis", fontWeight = FontWeight.SemiBold)
}

/**
 * The secondary choice is drawn smaller and in the theme's muted onSurfaceVariant colour.
 */
internal val laterButtonContent: @Composable RowScope.() -> Unit = {
    Text(
        "Nanti saja",
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.bodySmall,
    )
}
