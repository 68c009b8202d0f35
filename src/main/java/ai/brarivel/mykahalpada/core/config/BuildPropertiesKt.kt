@file:JvmName("BuildPropertiesKt")

package ai.brarivel.mykahalpada.core.config

import kotlin.jvm.JvmName

/**
 * Values are fixed in code and a new instance is built on every call. Nothing is read from a file
 * or the environment here.
 */
fun loadBuildProperties(): BuildProperties {
    return BuildProperties(
        mapOf(
            "api.baseUrl" to "https://backend.example",
            "google.webClientId" to "YOUR_GOOGLE_WEB_CLIENT_ID"
        )
    )
}
