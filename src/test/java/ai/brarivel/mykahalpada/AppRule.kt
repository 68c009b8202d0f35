package ai.brarivel.mykahalpada

import ai.brarivel.mykahalpada.stubs.PushMessagingStandIn
import android.content.Intent
import androidx.compose.ui.test.SemanticsNodeInteractionCollection
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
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
    var scenario: ActivityScenario<MainActivity>? = null
    val backend get() = backendRule.backend

    override fun apply(base: Statement, description: Description): Statement =
        RuleChain.outerRule(backendRule).around(compose).apply(object : Statement() {
            override fun evaluate() {
                PushMessagingStandIn.issueToken(backendRule.app)
                try {
                    base.evaluate()
                } finally {
                    scenario?.close()
                }
            }
        }, description)

    fun launch(intent: Intent? = null): ActivityScenario<MainActivity> {
        scenario?.close()
        return (if (intent == null) ActivityScenario.launch(MainActivity::class.java) else ActivityScenario.launch<MainActivity>(intent))
            .also { scenario = it }
    }

    /** Waits until [text] is on the screen. */
    fun waitForText(text: String, substring: Boolean = false, timeoutMillis: Long = 15_000) {
        idleMainUntil(timeoutMillis) {
            compose.onAllNodesWithText(text, substring = substring, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()
        }
    }

    fun nodes(text: String, substring: Boolean = false): SemanticsNodeInteractionCollection =
        compose.onAllNodesWithText(text, substring = substring, useUnmergedTree = true)

    /** Launches the app and takes it through the splash and onboarding to Beranda. */
    fun launchToBeranda(intent: Intent? = null) {
        launch(intent)
        waitForText("Lewati")
        compose.onAllNodesWithText("Lewati")[0].performClick()
        waitForText("GKB Bukit Harapan")
    }
}
