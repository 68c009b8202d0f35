package ai.brarivel.mykahalpada.core.data.local

/**
 * Small persistent key-value settings (session tokens, onboarding flag). A missing key reads as
 * the given default.
 */
interface AppSettings {
    fun getString(key: String, defaultValue: String): String
    fun putString(key: String, value: String)
    fun getBoolean(key: String, defaultValue: Boolean): Boolean
    fun putBoolean(key: String, value: Boolean)
    fun remove(key: String)
}
