package ai.brarivel.mykahalpada.core.config

/**
 * Shared key-value build configuration.
 * Missing keys read as an empty string through [get], or null through [getOrNull].
 */
data class BuildProperties(
    val properties: Map<String, String> = emptyMap()
) {
    /**
     * Absent keys give "" rather than null, so callers can't tell a missing key from one set to an
     * empty value. Use getOrNull when that difference matters.
     */
    operator fun get(key: String): String = properties[key] ?: ""
    fun getOrNull(key: String): String? = properties[key]
}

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
