/*
 * Builds the app's Material theme. It picks a light or dark colour scheme, by default from the
 * system setting. The typography uses a serif display family for the display and headline styles
 * and a sans family for titles, body and labels. System bar appearance is set to match, then the
 * content is wrapped in MaterialTheme. Colour roles that neither scheme names keep Material3's
 * defaults.
 */
package ai.brarivel.mykahalpada.presentation.theme

import ai.brarivel.mykahalpada.Res
import ai.brarivel.mykahalpada.dmsans_bold
import ai.brarivel.mykahalpada.dmsans_medium
import ai.brarivel.mykahalpada.dmsans_regular
import ai.brarivel.mykahalpada.playfairdisplay_bold
import ai.brarivel.mykahalpada.playfairdisplay_regular
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import org.jetbrains.compose.resources.Font

/** The church colours the screens use: maroon, gold, green and navy. */
private val Maroon = Color(0xFF5C1A2E)
private val Gold = Color(0xFFC8822A)
/**
 * Used only as the light scheme's tertiary; the dark scheme has its own lighter green.
 */
private val Green = Color(0xFF1A6B3C)
/**
 * The light scheme's text colour on background and surface.
 */
private val Navy = Color(0xFF1B2A4A)

/**
 * Roles not listed here, such as error, keep lightColorScheme's default values.
 */
private val LightColors = lightColorScheme(
    primary = Maroon,
    onPrimary = Color.White,
    primaryContainer = Color(0xFFF6E3E8),
    onPrimaryContainer = Maroon,
    secondary = Gold,
    onSecondary = Color.White,
    secondaryContainer = Color(0xFFF8EBD9),
    onSecondaryContainer = Color(0xFF5A3A10),
    tertiary = Green,
    onTertiary = Color.White,
    background = Color(0xFFFBF8F5),
    onBackground = Navy,
    surface = Color.White,
    onSurface = Navy,
    surfaceVariant = Color(0xFFF1ECE8),
    onSurfaceVariant = Color(0xFF5E5A57),
)

/**
 * Sets fewer roles than the light scheme: secondaryContainer, onTertiary, surfaceVariant and
 * onSurfaceVariant are not listed, so they fall back to darkColorScheme defaults. The muted text
 * that screens draw in onSurfaceVariant therefore uses the Material default in dark mode. Of the
 * brand colours only Maroon appears here, as primaryContainer.
 */
private val DarkColors = darkColorScheme(
    primary = Color(0xFFE9A9BA),
    onPrimary = Color(0xFF3A0F1D),
    primaryContainer = Maroon,
    onPrimaryContainer = Color(0xFFF6E3E8),
    secondary = Color(0xFFF0BD7A),
    onSecondary = Color(0xFF3A2505),
    tertiary = Color(0xFF8FD6A8),
    background = Color(0xFF15171C),
    onBackground = Color(0xFFEDE7E3),
    surface = Color(0xFF1E2128),
    onSurface = Color(0xFFEDE7E3),
)

/**
 * darkTheme defaults to the system setting, and callers may force either scheme.
 */
@Composable
fun AppTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit,
) {
    // Font from Compose resources is composable, so both families are built inside this function
    // on each composition of AppTheme.
    val body = FontFamily(
        Font(Res.font.dmsans_regular, FontWeight.Normal),
        Font(Res.font.dmsans_medium, FontWeight.Medium),
        Font(Res.font.dmsans_bold, FontWeight.Bold),
    )
    // Regular and bold only; the display family has no medium file.
    val display = FontFamily(
        Font(Res.font.playfairdisplay_regular, FontWeight.Normal),
        Font(Res.font.playfairdisplay_bold, FontWeight.Bold),
    )
    // The default Typography supplies size, line height, weight and spacing, and copy below
    // replaces only the font family.
    val base = Typography()
    // All fifteen styles listed are overridden. For example, headlineSmall, used for screen
    // titles, gets the serif family, and bodyLarge gets the sans family.
    val typography = Typography(
        displayLarge = base.displayLarge.copy(fontFamily = display),
        displayMedium = base.displayMedium.copy(fontFamily = display),
        displaySmall = base.displaySmall.copy(fontFamily = display),
        headlineLarge = base.headlineLarge.copy(fontFamily = display),
        headlineMedium = base.headlineMedium.copy(fontFamily = display),
        headlineSmall = base.headlineSmall.copy(fontFamily = display),
        titleLarge = base.titleLarge.copy(fontFamily = body),
        titleMedium = base.titleMedium.copy(fontFamily = body),
        titleSmall = base.titleSmall.copy(fontFamily = body),
        bodyLarge = base.bodyLarge.copy(fontFamily = body),
        bodyMedium = base.bodyMedium.copy(fontFamily = body),
        bodySmall = base.bodySmall.copy(fontFamily = body),
        labelLarge = base.labelLarge.copy(fontFamily = body),
        labelMedium = base.labelMedium.copy(fontFamily = body),
        labelSmall = base.labelSmall.copy(fontFamily = body),
    )
    // Light system bars (dark icons) over the light scheme, and the other way round.
    SystemAppearance(!darkTheme)
    // Only the two fixed schemes are used, with no dynamic colour from the wallpaper.
    MaterialTheme(
        colorScheme = if (darkTheme) DarkColors else LightColors,
        typography = typography,
        content = content,
    )
}
