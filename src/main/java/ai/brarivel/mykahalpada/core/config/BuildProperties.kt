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
