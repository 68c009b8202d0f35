package ai.brarivel.mykahalpada

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.test.core.app.ApplicationProvider
import org.robolectric.Shadows.shadowOf

/**
 * Android creates the content providers of the manifest when the app's process starts; Robolectric
 * creates one only when it is first asked for. This asks for each, as the process start would.
 */
fun startManifestProviders() {
    // On a device each provider exists before any activity starts, so this runs before Koin or
    // MainActivity come up.
    val context = ApplicationProvider.getApplicationContext<Context>()
    val info = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_PROVIDERS)
    // Closing the client at once still leaves the provider created. A package without providers
    // gives null here, hence orEmpty.
    info.providers.orEmpty().forEach { context.contentResolver.acquireContentProviderClient(it.authority)?.close() }
}

/** Lists the plain ComponentActivity that compose rules host screens in; the app's manifest does not. */
fun registerHostActivity() {
    val context = ApplicationProvider.getApplicationContext<Context>()
    // IfNotPresent lets several rules and tests register it in the same run without clashing.
    shadowOf(context.packageManager).addActivityIfNotPresent(ComponentName(context, ComponentActivity::class.java))
}
