/*
 * Provides a reusable composable that draws an 18 dp close icon. It is tinted with the theme's
 * onSurfaceVariant colour and labelled "Hapus" for accessibility services. Callers can pass this
 * one value wherever an icon slot takes a composable lambda.
 */
package ai.brarivel.mykahalpada.presentation.admin

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal val closeIconLambda: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Default.Close,
        contentDescription = "Hapus",
        modifier = Modifier.size(18.dp),
        tint = MaterialTheme.colorScheme.onSurfaceVariant,
    )
}
