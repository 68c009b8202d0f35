package ai.brarivel.mykahalpada

import ai.brarivel.mykahalpada.core.data.local.AppDatabase
import ai.brarivel.mykahalpada.stubs.BackendStandIn
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import org.junit.rules.ExternalResource
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.module.Module

/**
 * Starts the backend stand-in on loopback and points the app's api.baseUrl at it. With [modules],
 * it also starts Koin with them, as the app does; without, the app under test starts Koin itself.
 */
class BackendRule(private val modules: (() -> List<Module>)? = null) : ExternalResource() {
    lateinit var backend: BackendStandIn
    val app: Application get() = ApplicationProvider.getApplicationContext()

    override fun before() {
        backend = BackendStandIn().start()
        System.setProperty("api.baseUrl", backend.baseUrl)
        startManifestProviders()
        modules?.let { list ->
            startKoin {
                androidContext(app)
                modules(list())
            }
        }
    }

    override fun after() {
        // Koin may not be running, for example when the app never started. The database is closed
        // before Koin stops. runCatching covers module sets without an AppDatabase.
        GlobalContext.getOrNull()?.let { koin ->
            runCatching { koin.get<AppDatabase>().close() }
            stopKoin()
        }
        backend.stop()
        System.clearProperty("api.baseUrl")
    }
}
