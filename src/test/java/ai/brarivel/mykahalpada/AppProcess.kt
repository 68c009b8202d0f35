package ai.brarivel.mykahalpada

import android.content.Context
import android.content.pm.PackageManager
import androidx.test.core.app.ApplicationProvider

/**
 * Android creates the content providers of the manifest when the app's process starts; Robolectric
 * creates one only when it is first asked for. This asks for each, as the process start would.
 */
fun startManifestProviders() {
    val context = ApplicationProvider.getApplicationContext<Context>()
    val info = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_PROVIDERS)
    info.providers.orEmpty().forEach { context.contentResolver.acquireContentProviderClient(it.authority)?.close() }
}
