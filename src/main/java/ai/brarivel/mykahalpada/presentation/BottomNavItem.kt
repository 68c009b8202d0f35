/*
 * Pairs a navigation label and icon with a route of any type.
 */
package ai.brarivel.mykahalpada.presentation

import androidx.compose.ui.graphics.vector.ImageVector

data class BottomNavItem(
    val label: String,
    val icon: ImageVector,
    val route: Any
)
