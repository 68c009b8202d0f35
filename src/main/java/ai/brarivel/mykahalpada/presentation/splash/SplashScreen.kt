/*
 * Draws a splash in the primary colour from the view model's church config and leaves once
 * syncDone turns true. While the config is null, or lacks a logo, name or tagline, the bundled
 * logo and SplashDefaults text stand in. The choice of destination rests on isFirstTime, which the
 * caller passes in.
 */
package ai.brarivel.mykahalpada.presentation.splash

import ai.brarivel.mykahalpada.Res
import ai.brarivel.mykahalpada.logo_church
import ai.brarivel.mykahalpada.ui.atoms.AsyncImageWithShimmer
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import org.jetbrains.compose.resources.painterResource
import org.koin.compose.viewmodel.koinViewModel

/**
 * Shows the church while the first sync runs, then leaves: to onboarding ([onRoute]) on the first
 * start, else straight to the app ([onFinished]). The view model marks the sync done whether it
 * succeeded or not, so a failed sync does not keep the splash.
 */
@Composable
fun SplashScreen(
    onRoute: () -> Unit,
    onFinished: () -> Unit,
    isFirstTime: Boolean,
    viewModel: SplashViewModel = koinViewModel(),
) {
    // Null until the view model has a config, which is why each read below falls back.
    val config by viewModel.config.collectAsStateWithLifecycle()
    val syncDone by viewModel.syncDone.collectAsStateWithLifecycle()

    // Keyed on syncDone, so the effect runs on first composition and again each time the value
    // changes, not on every recomposition. If syncDone is already true on entry, navigation
    // happens at once. isFirstTime is not a key, so a change to it alone does not rerun the
    // effect.
    LaunchedEffect(syncDone) {
        if (syncDone) {
            if (isFirstTime) onRoute() else onFinished()
        }
    }

    Column(
        Modifier.fillMaxSize().background(MaterialTheme.colorScheme.primary).padding(32.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Held in a local val so the blank check below smart-casts it to a non-null String.
        val logo = config?.logoUrl
        // Null config, null logoUrl and blank text all take the bundled image.
        if (logo.isNullOrBlank()) {
            Image(painterResource(Res.drawable.logo_church), "Logo", Modifier.size(96.dp))
        } else {
            // The remote logo is clipped to a circle; the bundled one is drawn unclipped.
            AsyncImageWithShimmer(logo, "Logo", Modifier.size(96.dp).clip(CircleShape))
        }
        Spacer(Modifier.height(20.dp))
        // Falls back only on null. An empty churchName from the config shows empty text, unlike
        // the blank check used for the logo.
        Text(
            config?.churchName ?: SplashDefaults.CHURCH_NAME,
            color = MaterialTheme.colorScheme.onPrimary,
            style = MaterialTheme.typography.headlineSmall,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
        )
        Spacer(Modifier.height(8.dp))
        // Drawn at 80% alpha so it reads as secondary to the name.
        Text(
            config?.tagline ?: SplashDefaults.TAGLINE,
            color = MaterialTheme.colorScheme.onPrimary.copy(alpha = 0.8f),
            style = MaterialTheme.typography.bodyMedium,
            textAlign = TextAlign.Center,
        )
        Spacer(Modifier.height(28.dp))
        // Spins until the effect above navigates away; the splash has no state for a finished or
        // failed sync.
        CircularProgressIndicator(
            color = MaterialTheme.colorScheme.onPrimary,
            strokeWidth = 2.dp,
            modifier = Modifier.size(24.dp),
        )
    }
}
