@file:JvmName("BuildPropertiesKt")

package ai.brarivel.mykahalpada.core.config

import kotlin.jvm.JvmName

/**
 * Values are fixed in code, except that the JVM system property "api.baseUrl" points the app at
 * another backend (runs and tests on this machine). A new instance is built on every call.
 */
fun loadBuildProperties(): BuildProperties {
    return BuildProperties(
        mapOf(
            "api.baseUrl" to (System.getProperty("api.baseUrl") ?: "https://backend.example"),
            "google.webClientId" to "YOUR_GOOGLE_WEB_CLIENT_ID"
        )
    )
}
