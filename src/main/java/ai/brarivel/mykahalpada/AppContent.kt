/*
 * Chooses which top-level screen is shown, cross-fading between a splash, an onboarding and a main
 * phase held in local composition state. A boolean stored in AppSettings decides whether the
 * splash is told this is a first run. Finishing onboarding writes that boolean before switching to
 * the main app.
 */
package ai.brarivel.mykahalpada

import ai.brarivel.mykahalpada.core.data.local.AppSettings
import ai.brarivel.mykahalpada.presentation.WartaApp
import ai.brarivel.mykahalpada.presentation.onboarding.OnboardingScreen
import ai.brarivel.mykahalpada.presentation.splash.SplashScreen
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import org.koin.compose.currentKoinScope

/**
 * An AppSettings key whose missing value is read as false, meaning onboarding has not been
 * completed.
 */
private const val KEY_ONBOARDING_COMPLETED = "onboarding_completed"

private enum class AppPhase { Splash, Onboarding, Main }

/** High-level navigation phase. Splash → (onboarding once) → main app. */
@Composable
fun AppContent() {
    val koinScope = currentKoinScope()
    // Settings are resolved once per Koin scope rather than on every recomposition.
    val settings = remember(koinScope) { koinScope.get<AppSettings>() }

    // The phase is held with remember only, so it starts at Splash again whenever AppContent
    // re-enters composition.
    var phase by remember { mutableStateOf(AppPhase.Splash) }

    AnimatedContent(
        targetState = phase,
        transitionSpec = { fadeIn() togetherWith fadeOut() },
        label = "app-phase",
    ) { currentPhase ->
        when (currentPhase) {
            AppPhase.Splash -> {
                // The flag is read once when the splash composes. For example, a missing or false
                // flag gives isFirstTime = true.
                val isFirstTime = remember {
                    !settings.getBoolean(KEY_ONBOARDING_COMPLETED, false)
                }
                // SplashScreen decides which callback fires: onRoute moves to Onboarding, and
                // onFinished goes straight to Main.
                SplashScreen(
                    onRoute = remember { { phase = AppPhase.Onboarding } },
                    onFinished = remember { { phase = AppPhase.Main } },
                    isFirstTime = isFirstTime,
                )
            }

            AppPhase.Onboarding -> {
                val onDone = remember(settings) {
                    {
                        // The flag is saved before the phase changes, so later launches pass false
                        // to isFirstTime.
                        settings.putBoolean(KEY_ONBOARDING_COMPLETED, true)
                        phase = AppPhase.Main
                    }
                }
                OnboardingScreen(onComplete = onDone)
            }

            AppPhase.Main -> WartaApp()
        }
    }
}
