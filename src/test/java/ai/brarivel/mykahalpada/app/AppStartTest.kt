/*
 * Checks that a first start walks the onboarding pages to Beranda, records completion in
 * AppSettings and registers one device token, and that a relaunch goes straight to Beranda. It
 * also checks that a launch with the backend stopped still gets past the splash.
 */
package ai.brarivel.mykahalpada.app

import ai.brarivel.mykahalpada.AppRule
import ai.brarivel.mykahalpada.core.data.local.AppSettings
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @get:Rule
    val app = AppRule()

    @Test
    fun firstStartGoesThroughOnboardingToBerandaAndASecondStartSkipsIt() {
        app.launch()
        app.waitForText("Warta Jemaat")
        app.compose.onNodeWithText("Lanjut").performClick()
        app.waitForText("Jadwal Ibadah")
        app.compose.onNodeWithText("Lanjut").performClick()
        app.waitForText("Mulai Sekarang")
        app.compose.onNodeWithText("Mulai Sekarang").performClick()
        app.waitForText("GKB Bukit Harapan")
        assertTrue(getKoin().get<AppSettings>().getBoolean("onboarding_completed", false))
        assertEquals(1, app.backend.deviceTokens.size)

        // launch closes the previous activity first; the onboarding flag persists in AppSettings,
        // so no Lewati appears this time.
        app.launch()
        app.waitForText("GKB Bukit Harapan")
        assertEquals(0, app.nodes("Lewati").fetchSemanticsNodes().size)
    }

    @Test
    fun aFailedSyncDoesNotKeepTheSplash() {
        app.backend.stop()
        app.launch()
        app.waitForText("Lewati")
    }
}
