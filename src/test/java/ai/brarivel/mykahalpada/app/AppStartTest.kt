package ai.brarivel.mykahalpada.app

import ai.brarivel.mykahalpada.AppRule
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @get:Rule
    val app = AppRule()

    @Test
    fun firstStartGoesThroughOnboardingToBerandaAndASecondStartSkipsIt() {
        app.launchToBeranda()
        assertEquals(1, app.backend.deviceTokens.size)

        app.launch()
        app.waitForText("GKB Bukit Harapan")
        assertEquals(0, app.nodes("Lewati").fetchSemanticsNodes().size)
    }
}
