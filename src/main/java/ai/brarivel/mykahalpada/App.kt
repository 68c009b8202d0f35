/*
 * Root composable that starts Koin with the app's module list plus an optional caller-supplied
 * declaration and applies the theme. It then publishes the stored organisation config and its
 * decoded terminology to every descendant through composition locals before showing AppContent.
 */
package ai.brarivel.mykahalpada

import ai.brarivel.mykahalpada.core.data.warta.LocalOrgConfig
import ai.brarivel.mykahalpada.core.data.warta.LocalTerminology
import ai.brarivel.mykahalpada.core.data.warta.OrgConfigDao
import ai.brarivel.mykahalpada.core.data.warta.Terminology
import ai.brarivel.mykahalpada.di.moduleList
import ai.brarivel.mykahalpada.presentation.theme.AppTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import kotlinx.serialization.json.Json
import org.koin.compose.KoinApplication
import org.koin.compose.koinInject
import org.koin.core.KoinApplication
import org.koin.dsl.koinConfiguration

/**
 * Ignoring unknown keys lets stored terminology JSON carry fields that Terminology lacks without
 * failing the decode.
 */
private val terminologyFormat = Json { ignoreUnknownKeys = true }

@Composable
fun App(koinAppDeclaration: (KoinApplication.() -> Unit)? = null) {
    // The configuration is rebuilt only when a different koinAppDeclaration is passed. The
    // caller's declaration runs after the built-in modules are registered.
    val configuration = remember(koinAppDeclaration) {
        koinConfiguration {
            modules(moduleList())
            koinAppDeclaration?.invoke(this)
        }
    }

    // Qualified: the imported org.koin.core.KoinApplication class would otherwise take the call.
    org.koin.compose.KoinApplication(
        application = configuration.appDeclaration,
    ) {
        AppTheme {
            // The church's stored config and its own terms, for every screen; the built-in terms
            // stand while none are stored or they can't be read.
            val orgConfigDao = koinInject<OrgConfigDao>()
            // remember keeps a single observe() flow per DAO so recomposition does not
            // resubscribe. null stands until the first emission arrives.
            val orgConfig by remember(orgConfigDao) { orgConfigDao.observe() }.collectAsState(null)
            // Keyed on the raw JSON string, so decoding reruns only when the stored text changes.
            // A null config, null JSON or malformed JSON all end in Terminology().
            val terminology = remember(orgConfig?.terminologyJson) {
                orgConfig?.terminologyJson?.let {
                    runCatching { terminologyFormat.decodeFromString<Terminology>(it) }.getOrNull()
                } ?: Terminology()
            }
            CompositionLocalProvider(LocalOrgConfig provides orgConfig, LocalTerminology provides terminology) {
                AppContent()
            }
        }
    }
}
