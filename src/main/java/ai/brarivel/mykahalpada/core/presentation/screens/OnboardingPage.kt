/*
 * Describes one onboarding page: a required title, while description, icon and composable content
 * each default to null.
 */
package ai.brarivel.mykahalpada.core.presentation.screens

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector

data class OnboardingPage(
    val title: String,
    val description: String? = null,
    val icon: ImageVector? = null,
    val content: (@Composable () -> Unit)? = null,
)
