package ai.brarivel.mykahalpada

import ai.brarivel.mykahalpada.di.moduleList
import ai.brarivel.mykahalpada.presentation.theme.AppTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import org.koin.compose.KoinApplication
import org.koin.core.KoinApplication
import org.koin.dsl.koinConfiguration

@Composable
fun App(koinAppDeclaration: (KoinApplication.() -> Unit)? = null) {
    // Rebuilt only when a different declaration lambda is passed; an unstable lambda would
    // recreate the Koin configuration.
    val configuration = remember(koinAppDeclaration) {
        koinConfiguration {
            modules(moduleList())
            // Runs after the app modules are added, so the caller can add or override definitions.
            koinAppDeclaration?.invoke(this)
        }
    }

    // Qualified: the imported org.koin.core.KoinApplication class would otherwise take the call.
    org.koin.compose.KoinApplication(
        application = configuration.appDeclaration,
    ) {
        AppTheme {
            AppContent()
        }
    }
}
