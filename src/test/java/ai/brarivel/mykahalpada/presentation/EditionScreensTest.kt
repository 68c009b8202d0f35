/*
 * Covers the edition archive with search, the edition detail tabs, kebaktian detail with its
 * reminder toggle, and the warta detail, renungan and pokok doa screens. Every test reads data
 * that screen.sync brings into the database. Tests that need an ibadah id look it up in Room
 * through ibadahNamed, so that lookup must come after the sync.
 */
package ai.brarivel.mykahalpada.presentation

import ai.brarivel.mykahalpada.ScreenRule
import ai.brarivel.mykahalpada.core.data.local.AppDatabase
import ai.brarivel.mykahalpada.idleMainUntil
import ai.brarivel.mykahalpada.presentation.arsip.ArsipEdisiScreen
import ai.brarivel.mykahalpada.presentation.doa.PokokDoaScreen
import ai.brarivel.mykahalpada.presentation.edisi.EdisiDetailScreen
import ai.brarivel.mykahalpada.presentation.edisi.WartaDetailScreen
import ai.brarivel.mykahalpada.presentation.kebaktian.KebaktianDetailScreen
import ai.brarivel.mykahalpada.presentation.renungan.RenunganScreen
import android.app.AlarmManager
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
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
class EditionScreensTest {
    @get:Rule
    val screen = ScreenRule()

    /**
     * Returns true when no node has the text; fetchSemanticsNodes gives an empty list instead of
     * throwing the way onNode would.
     */
    private fun gone(text: String) = screen.compose.onAllNodes(androidx.compose.ui.test.hasText(text)).fetchSemanticsNodes().isEmpty()

    @Test
    fun arsipListsTheEditionsAndSearchNarrowsThem() {
        screen.show { ArsipEdisiScreen(onNavigateToDetail = {}, onNavigateToUpload = {}) }
        screen.sync()
        screen.waitForText("Warta Minggu Ini")
        screen.waitForText("Warta Minggu Lalu")
        // Typing "Lalu" must drop "Warta Minggu Ini" while "Warta Minggu Lalu" stays.
        screen.compose.onNodeWithTag("search").performTextInput("Lalu")
        idleMainUntil { gone("Warta Minggu Ini") }
        screen.waitForText("Warta Minggu Lalu")
    }

    @Test
    fun edisiDetailOpensAtTheRequestedTabAndShowsEachTab() {
        screen.start()
        screen.sync()
        screen.show {
            // The screen opens on the "Doa" tab, so the first wait expects a prayer item before
            // the other tabs are clicked.
            EdisiDetailScreen("ed-this-week", "Doa", onBack = {}, onNavigateToKebaktian = {}, onSelectKegiatan = {}, onNavigateToWarta = {})
        }
        screen.waitForText("Kesembuhan Ibu Sarah")
        screen.compose.onNodeWithText("Jadwal").performClick()
        screen.waitForText("Kebaktian Pemuda")
        screen.compose.onNodeWithText("Kegiatan").performClick()
        screen.waitForText("Latihan Paduan Suara")
        screen.compose.onNodeWithText("Diakonia").performClick()
        screen.waitForText("Donor Darah")
    }

    private fun ibadahNamed(name: String) = runBlocking {
        // single throws unless exactly one ibadah in "ed-this-week" has this name.
        getKoin().get<AppDatabase>().ibadahDao().observeByEdition("ed-this-week").first().single { it.nama == name }
    }

    @Test
    fun kebaktianDetailShowsTheSongsAndTeam() {
        screen.start()
        screen.sync()
        // The id is looked up inside the content lambda, after screen.sync has run.
        screen.show { KebaktianDetailScreen(ibadahNamed("Kebaktian Umum I").id, onBack = {}, onOpenExternal = {}) }
        // Matches by substring, so a node whose text only contains the song title also counts.
        screen.waitForText("Haleluya, Pujilah", substring = true)
        screen.waitForText("Hai Dunia Gembiralah", substring = true)
        screen.waitForText("Sdri. Maria")
    }

    @Test
    fun kebaktianDetailTogglesItsReminder() {
        screen.start()
        screen.sync()
        screen.show { KebaktianDetailScreen(ibadahNamed("Kebaktian Pemuda").id, onBack = {}, onOpenExternal = {}) }
        screen.waitForText("Setia dalam Perkara Kecil")
        val alarms = shadowOf(screen.backendRule.app.getSystemService(AlarmManager::class.java))
        // Enabling the reminder must schedule one alarm and switch the content description to
        // "Pengingat aktif", which is found in the unmerged tree and clicked again to cancel.
        screen.compose.onNodeWithContentDescription("Aktifkan pengingat").performClick()
        idleMainUntil { alarms.scheduledAlarms.size == 1 }
        idleMainUntil {
            screen.compose.onAllNodesWithContentDescription("Pengingat aktif", useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()
        }
        screen.compose.onNodeWithContentDescription("Pengingat aktif", useUnmergedTree = true).performClick()
        idleMainUntil { alarms.scheduledAlarms.isEmpty() }
    }

    @Test
    fun wartaDetailRenunganAndPokokDoaShowTheSyncedItems() {
        screen.start()
        screen.sync()
        // Three screens are shown in turn, each expected to display an item from the same sync.
        screen.show { WartaDetailScreen("w-102", onBack = {}) }
        screen.waitForText("Donor darah bersama PMI di aula gereja.")
        screen.show { RenunganScreen(onBack = {}) }
        screen.waitForText("Kristus datang membawa terang bagi dunia.")
        screen.show { PokokDoaScreen(onBack = {}) }
        screen.waitForText("Retret akhir tahun")
    }
}
