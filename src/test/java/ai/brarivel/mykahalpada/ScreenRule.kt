package ai.brarivel.mykahalpada

import ai.brarivel.mykahalpada.core.data.auth.AuthRepository
import ai.brarivel.mykahalpada.core.data.auth.SocialSignInResult
import ai.brarivel.mykahalpada.core.data.local.AppSettings
import ai.brarivel.mykahalpada.core.data.warta.WartaSyncRepository
import ai.brarivel.mykahalpada.di.moduleList
import ai.brarivel.mykahalpada.presentation.theme.AppTheme
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import kotlinx.coroutines.runBlocking
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.rules.TestRule
import org.junit.runner.Description
import org.junit.runners.model.Statement
import org.koin.android.ext.koin.androidContext
import org.koin.java.KoinJavaComponent.getKoin

/**
 * One screen composed inside the app's Koin setup (App's modules, started by Koin's composable as
 * App starts them), with the backend stand-in on loopback and real view models and repositories.
 */
class ScreenRule : TestRule {
    val backendRule = BackendRule()
    val compose = createAndroidComposeRule<ComponentActivity>()
    val backend get() = backendRule.backend

    /** The compose rule's host activity is a plain ComponentActivity, which the app's manifest does not list. */
    private val hostActivity = object : ExternalResource() {
        override fun before() = registerHostActivity()
    }

    override fun apply(base: Statement, description: Description): Statement =
        RuleChain.outerRule(backendRule).around(hostActivity).around(compose).apply(base, description)

    /**
     * Held in compose state so a later show recomposes inside the one setContent. The compose rule
     * allows setContent only once.
     */
    private var current by mutableStateOf<(@Composable () -> Unit)?>(null)
    private var started = false

    /** Shows [content]; the first call also starts Koin, as App does, and later calls swap the screen. */
    fun show(content: @Composable () -> Unit) {
        current = content
        // Koin starts inside this composition. sync and signUp call getKoin, so show or start must
        // come first.
        if (!started) {
            started = true
            compose.setContent {
                org.koin.compose.KoinApplication(application = {
                    androidContext(compose.activity)
                    modules(moduleList())
                }) {
                    AppTheme { current?.invoke() }
                }
            }
        }
        // Waits until the new content is composed before returning.
        compose.waitForIdle()
    }

    /** Starts Koin with nothing on the screen yet. */
    fun start() = show {}

    fun sync() = runBlocking { getKoin().get<WartaSyncRepository>().sync() }

    /** Signs a new account up and stores its session, as the sign-in screens do. */
    fun signUp(email: String, password: String = "rahasia1", name: String = "Jemaat") = runBlocking {
        // The cast throws if sign-up is not a Success. The !! below throw if a token is missing.
        val result = getKoin().get<AuthRepository>().signUpWithEmail(name, email, password) as SocialSignInResult.Success
        val settings = getKoin().get<AppSettings>()
        settings.putString("access_token", result.accessToken!!)
        settings.putString("refresh_token", result.refreshToken!!)
        settings.putBoolean("is_logged_in", true)
    }

    fun waitForText(text: String, substring: Boolean = false, timeoutMillis: Long = 10_000) =
        compose.waitForText(text, substring, timeoutMillis)
}
