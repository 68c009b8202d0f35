package ai.brarivel.mykahalpada

import ai.brarivel.mykahalpada.stubs.PushMessagingStandIn
import android.content.Intent
import androidx.compose.ui.test.SemanticsNodeInteractionCollection
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import ai.brarivel.mykahalpada.core.data.auth.SocialAuthBackendHandler
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performTextInput
import kotlinx.coroutines.runBlocking
import org.koin.java.KoinJavaComponent.getKoin
import androidx.compose.ui.test.performClick
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.junit.rules.RuleChain
import org.junit.rules.TestRule
import org.junit.runner.Description
import org.junit.runners.model.Statement

/**
 * The app as a device runs it: the backend stand-in on loopback, the push service's token issued,
 * and MainActivity started from its launcher (or a given intent), Koin started by the app itself.
 */
class AppRule : TestRule {
    val backendRule = BackendRule()
    val compose = createEmptyComposeRule()
    var controller: ActivityController<MainActivity>? = null
    val activity: MainActivity get() = controller!!.get()
    val backend get() = backendRule.backend

    override fun apply(base: Statement, description: Description): Statement =
        RuleChain.outerRule(backendRule).around(compose).apply(object : Statement() {
            override fun evaluate() {
                PushMessagingStandIn.issueToken(backendRule.app)
                try {
                    base.evaluate()
                } finally {
                    close()
                }
            }
        }, description)

    /** Starts MainActivity as the launcher does, or with [intent]. */
    fun launch(intent: Intent? = null) {
        // Only one activity is alive at a time. Launching again, as a second start does, first
        // tears down the one before.
        close()
        // Without an intent, the launcher intent of the manifest is used, so the app starts as it
        // does from the home screen.
        val start = intent ?: backendRule.app.packageManager.getLaunchIntentForPackage(backendRule.app.packageName)
        controller = Robolectric.buildActivity(MainActivity::class.java, start).setup()
    }

    /** Brings the running activity forward with [intent], as tapping a link or a notification does. */
    fun deliverNewIntent(intent: Intent) {
        // The activity is paused before newIntent and resumed after, the order in which a running
        // activity receives onNewIntent.
        controller!!.pause().newIntent(intent).resume()
    }

    private fun close() {
        controller?.pause()?.stop()?.destroy()
        controller = null
    }

    /** Waits until [text] is on the screen. */
    fun waitForText(text: String, substring: Boolean = false, timeoutMillis: Long = 15_000) =
        compose.waitForText(text, substring, timeoutMillis)

    /**
     * The unmerged tree also finds texts that sit inside a merged clickable node.
     */
    fun nodes(text: String, substring: Boolean = false): SemanticsNodeInteractionCollection =
        compose.onAllNodesWithText(text, substring = substring, useUnmergedTree = true)

    /** A bottom-bar tab. */
    fun tab(label: String) = compose.onNode(hasText(label) and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Tab))

    fun button(label: String) = compose.onNode(hasText(label) and hasClickAction())

    /** Creates an account on the server, as registering on another device would. */
    fun accountOnServer(email: String, password: String = "rahasia1", name: String = "Jemaat") = runBlocking {
        // This uses the Koin the app started, so the app must have been launched first.
        getKoin().get<SocialAuthBackendHandler>().signUp(email, password, name, "org-bukit-harapan")
    }

    /** Signs in through the login screen, which must be on the screen. */
    fun signInOnScreen(email: String, password: String = "rahasia1") {
        // This waits for a text only the login screen shows, so typing does not start before the
        // fields exist.
        waitForText("Lupa kata sandi?")
        compose.onNodeWithTag("email").performTextInput(email)
        compose.onNodeWithTag("password").performTextInput(password)
        button("Masuk").performClick()
    }

    /** Launches the app, goes to Beranda and signs in from its login card. */
    fun launchSignedIn(email: String, intent: Intent? = null) {
        launchToBeranda(intent)
        accountOnServer(email)
        // This "Masuk" is the login card on Beranda. The one in signInOnScreen belongs to the
        // login screen it opens.
        button("Masuk").performClick()
        signInOnScreen(email)
        // Signed in means the guest prompt has gone and Beranda shows again.
        idleMainUntil { nodes("Masuk untuk membaca warta lengkap", substring = true).fetchSemanticsNodes().isEmpty() && nodes("GKB Bukit Harapan").fetchSemanticsNodes().isNotEmpty() }
    }

    /** Launches the app and takes it through the splash and onboarding to Beranda. */
    fun launchToBeranda(intent: Intent? = null) {
        launch(intent)
        waitForText("Lewati")
        // Taking the first match is needed because more than one "Lewati" node can match, and a
        // single-node query fails then.
        compose.onAllNodesWithText("Lewati")[0].performClick()
        waitForText("GKB Bukit Harapan")
    }
}
