package ai.brarivel.mykahalpada

import android.os.Looper
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until [done] holds; work off the main thread gets the time it needs. */
fun idleMainUntil(timeoutMillis: Long = 10_000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMillis
    while (!done()) {
        // Checked before each pass, so a done() that already holds returns at once. On timeout
        // this throws IllegalStateException.
        check(System.currentTimeMillis() < end) { "timed out waiting on the main looper" }
        shadowOf(Looper.getMainLooper()).idle()
        // The 10 ms sleep gives background threads time to post results between passes.
        Thread.sleep(10)
    }
}

/** Waits, running the main looper, until [text] is on the screen. */
fun ComposeTestRule.waitForText(text: String, substring: Boolean = false, timeoutMillis: Long = 10_000) {
    idleMainUntil(timeoutMillis) {
        // The unmerged tree finds texts inside merged nodes, as AppRule.nodes does.
        onAllNodesWithText(text, substring = substring, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()
    }
}
