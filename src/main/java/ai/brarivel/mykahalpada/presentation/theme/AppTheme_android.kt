/*
 * Each time the flag changes, sets the light-appearance setting of both the system status bar and
 * the navigation bar to isDark.
 */
package ai.brarivel.mykahalpada.presentation.theme

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowInsetsControllerCompat

@Composable
fun SystemAppearance(isDark: Boolean) {
    val view = LocalView.current
    LaunchedEffect(isDark) {
        // The view's context must be an Activity, or this cast throws.
        val window = (view.context as Activity).window
        val insetsController = WindowInsetsControllerCompat(window, window.decorView)
        insetsController.isAppearanceLightStatusBars = isDark
        insetsController.isAppearanceLightNavigationBars = isDark
    }
}
