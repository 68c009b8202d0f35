/*
 * Renders BerandaScreen with navigation callbacks that do nothing, except login and gate, which
 * set flags the tests read. The tests check that synced items appear for a signed-in user, that a
 * guest is routed to login and to the gate, and that the reminder dialog schedules and cancels one
 * AlarmManager alarm. Alongside each alarm, they check the matching row in the ibadah reminder
 * DAO. Robolectric shadows grant the notification permission and expose the scheduled alarms.
 */
package ai.brarivel.mykahalpada.presentation

import ai.brarivel.mykahalpada.ScreenRule
import ai.brarivel.mykahalpada.core.data.local.AppDatabase
import ai.brarivel.mykahalpada.idleMainUntil
import ai.brarivel.mykahalpada.presentation.beranda.BerandaScreen
import android.Manifest
import android.app.AlarmManager
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BerandaScreenTest {
    @get:Rule
    val screen = ScreenRule()
    private var loginOpened = false
    private var gateOpened = false

    /**
     * Each callback receives no-op lambdas except login and gate, which flip the flags above.
     */
    private fun showBeranda() = screen.show {
        BerandaScreen(
            onNavigateToEdisi = { _, _ -> }, onNavigateToKebaktian = {}, onNavigateToAction = {},
            onNavigateToLogin = { loginOpened = true }, onNavigateToGate = { gateOpened = true },
            onNavigateToUpload = {}, onNavigateToWarta = {},
        )
    }

    /** Scrolls the list to [text], waiting while the list is still loading. */
    private fun seeText(text: String) {
        // The scroll is retried for up to 10 seconds: performScrollToNode throws while no matching
        // item exists yet, and runCatching turns that into false so the wait keeps going.
        screen.compose.waitUntil(10_000) {
            runCatching { screen.compose.onNode(hasScrollToIndexAction()).performScrollToNode(hasText(text)) }.isSuccess
        }
        // After scrolling, this waits for the text itself to be present.
        screen.waitForText(text)
    }

    @Test
    fun showsTheChurchTodayAndComingItemsWartaAndRenungan() {
        showBeranda()
        screen.sync()
        screen.signUp("maria@bukitharapan.test")
        screen.waitForText("GKB Bukit Harapan")
        // Each text is scrolled to in turn, so every item must be reachable in the one scrollable
        // list.
        listOf(
            "Hari Ini", "Kebaktian Umum I", "Latihan Paduan Suara",
            "Akan Datang", "Kebaktian Pemuda", "Persekutuan Doa",
            "Persiapan Natal", "Terang di Tengah Gelap",
        ).forEach(::seeText)
    }

    @Test
    fun aGuestSeesTheLoginCardAndIsSentToTheGateForReminders() {
        showBeranda()
        screen.sync()
        screen.waitForText("GKB Bukit Harapan")
        // With nobody signed in, "Masuk" must open login, and the first "Aktifkan" must send the
        // guest to the gate instead of showing a dialog.
        screen.compose.onNode(hasText("Masuk") and hasClickAction()).performClick()
        screen.compose.onAllNodes(hasText("Aktifkan") and hasClickAction())[0].performClick()
        assertEquals(true, loginOpened)
        assertEquals(true, gateOpened)
    }

    @Test
    fun theIbadahReminderDialogSchedulesAndCancelsAReminder() {
        // The notification permission is granted on the shadowed application before the screen is
        // shown.
        shadowOf(screen.backendRule.app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        showBeranda()
        screen.sync()
        screen.signUp("maria@bukitharapan.test")
        seeText("Kebaktian Pemuda")
        val alarms = shadowOf(screen.backendRule.app.getSystemService(AlarmManager::class.java))
        val reminders = getKoin().get<AppDatabase>().ibadahReminderDao()
        // single throws unless this edition has exactly one ibadah with this name; its id is used
        // to look up the reminder row.
        val pemuda = runBlocking {
            getKoin().get<AppDatabase>().ibadahDao().observeByEdition("ed-this-week").first().single { it.nama == "Kebaktian Pemuda" }
        }

        // The second "Aktifkan" button is expected to belong to Kebaktian Pemuda, so this index
        // depends on the order of the list.
        screen.compose.onAllNodes(hasText("Aktifkan") and hasClickAction())[1].performClick()
        screen.compose.onNodeWithText("Ingatkan Saya").performClick()
        idleMainUntil { alarms.scheduledAlarms.size == 1 }
        assertEquals(true, runBlocking { reminders.observeById(pemuda.id).first() }?.enabled)

        screen.waitForText("Batalkan Pengingat")
        screen.compose.onNodeWithText("Batalkan Pengingat").performClick()
        idleMainUntil { alarms.scheduledAlarms.isEmpty() }
        // Cancelling must remove the reminder row entirely, so observeById emits null rather than
        // a disabled row.
        assertEquals(null, runBlocking { reminders.observeById(pemuda.id).first() })
    }
}
