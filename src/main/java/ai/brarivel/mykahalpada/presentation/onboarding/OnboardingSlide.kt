/*
 * Holds the text, optional image URL and accent color for one onboarding slide.
 */
package ai.brarivel.mykahalpada.presentation.onboarding

import androidx.compose.ui.graphics.Color

internal data class OnboardingSlide(
    val title: String,
    val subtitle: String,
    val imageUrl: String?,
    val accentColor: Color,
)
