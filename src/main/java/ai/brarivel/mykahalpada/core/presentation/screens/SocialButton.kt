/*
 * Pairs a button label and click handler, with an optional icon.
 */
package ai.brarivel.mykahalpada.core.presentation.screens

import androidx.compose.ui.graphics.vector.ImageVector

data class SocialButton(
    val label: String,
    val icon: ImageVector? = null,
    val onClick: () -> Unit,
)
