/*
 * Holds fixed splash-screen text as const vals, which are inlined at compile time.
 */
package ai.brarivel.mykahalpada.presentation.splash

/**
 * Static splash content, shipped inline.
 */
internal object SplashDefaults {
    const val TAGLINE = "Visi gereja kami adalah membawa Kristus kepada dunia dengan membangun jemaat yan"
    const val CHURCH_NAME = "Riverside Fellowship Congregation"
}
