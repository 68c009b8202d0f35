package ai.brarivel.mykahalpada.app

import ai.brarivel.mykahalpada.AppRule
import ai.brarivel.mykahalpada.MainActivity
import ai.brarivel.mykahalpada.idleMainUntil
import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class AppJobsTest {
    @get:Rule
    val app = AppRule()

    /**
     * True when no node in the unmerged tree has exactly this text; it serves as the idleMainUntil
     * condition once a filter should have removed an item.
     */
    private fun gone(text: String) = app.nodes(text).fetchSemanticsNodes().isEmpty()

    @Test
    fun aGuestIsGatedFromEdisiSignsInAndLogsOutFromProfil() {
        // accountOnServer comes after the launch because it resolves SocialAuthBackendHandler from
        // the Koin that the launched app starts.
        app.launchToBeranda()
        app.accountOnServer("maria@bukitharapan.test")
        app.tab("Edisi").performClick()
        // A guest tapping Edisi gets this gate; after signing in through it, the same tab shows
        // the archive instead.
        app.waitForText("Khusus Jemaat Terdaftar")
        app.button("Masuk / Daftar Gratis").performClick()
        app.signInOnScreen("maria@bukitharapan.test")
        app.waitForText("GKB Bukit Harapan")
        app.tab("Edisi").performClick()
        app.waitForText("Arsip Edisi")

        app.tab("Profil").performClick()
        app.button("Profil Saya").performClick()
        app.waitForText("maria@bukitharapan.test")
        app.button("Keluar").performClick()
        // Logging out from Profil returns Beranda to its guest state, whose login card carries
        // this text.
        app.waitForText("Masuk untuk membaca warta lengkap", substring = true)
    }

    @Test
    fun kebaktianDeepLinksOpenTheServiceOnAColdStartAndOnANewIntent() {
        // On a cold start with a view intent, the linked service appears only after onboarding is
        // skipped, so the test taps Lewati before it waits for the service title.
        app.launch(Intent(Intent.ACTION_VIEW, Uri.parse("mismaiti://kebaktian/1"), app.backendRule.app, MainActivity::class.java))
        app.waitForText("Lewati")
        app.button("Lewati").performClick()
        app.waitForText("Terang yang Datang")

        app.compose.onNodeWithContentDescription("Kembali").performClick()
        app.waitForText("GKB Bukit Harapan")
        // deliverNewIntent pauses, delivers and resumes the running activity, so this covers the
        // warm path where the app is already past onboarding.
        app.deliverNewIntent(Intent(Intent.ACTION_VIEW, Uri.parse("mismaiti://kebaktian/2")))
        app.waitForText("Setia dalam Perkara Kecil")
    }

    @Test
    fun loginDeepLinkOpensLoginForAGuestAndBerandaWhenSignedIn() {
        app.launchToBeranda()
        // For a guest, the login link opens the login screen. The second delivery, once signed in,
        // must land on Beranda instead, which is checked by "Hari Ini" being present.
        app.deliverNewIntent(Intent(Intent.ACTION_VIEW, Uri.parse("mismaiti://login")))
        app.waitForText("Lupa kata sandi?")
        app.accountOnServer("maria@bukitharapan.test")
        app.signInOnScreen("maria@bukitharapan.test")
        app.waitForText("GKB Bukit Harapan")

        app.tab("Profil").performClick()
        app.waitForText("Profil Saya")
        app.deliverNewIntent(Intent(Intent.ACTION_VIEW, Uri.parse("mismaiti://login")))
        app.waitForText("GKB Bukit Harapan")
        assertFalse(gone("Hari Ini"))
    }

    @Test
    fun aTappedKhotbahPushShowsASnackbarWhoseBukaGoesToBeranda() {
        app.launchSignedIn("maria@bukitharapan.test")
        app.tab("Edisi").performClick()
        app.waitForText("Arsip Edisi")
        // The extras mimic a notification tap with gcm.notification.* keys. While Edisi is open,
        // the app shows a snackbar with the title, and its Buka action goes to Beranda.
        app.deliverNewIntent(
            Intent(app.backendRule.app, MainActivity::class.java)
                .putExtra("type", "khotbah").putExtra("topic", "khotbah")
                .putExtra("gcm.notification.title", "Khotbah Minggu Ini").putExtra("gcm.notification.body", "Dengarkan"),
        )
        app.waitForText("Khotbah Minggu Ini")
        app.button("Buka").performClick()
        app.waitForText("GKB Bukit Harapan")
    }

    @Test
    fun aTappedRenunganPushOpensTheDevotion() {
        app.launchToBeranda()
        app.deliverNewIntent(Intent(app.backendRule.app, MainActivity::class.java).putExtra("type", "renungan"))
        app.waitForText("Kristus datang membawa terang bagi dunia.")
    }

    @Test
    fun kebaktianDetailShowsTheChurchsOwnTermsAfterSync() {
        // Uses the same cold-start link as the deep-link test, but checks that the detail screen
        // shows the "Petugas Ibadah" section once the first sync has filled it.
        app.launch(Intent(Intent.ACTION_VIEW, Uri.parse("mismaiti://kebaktian/1"), app.backendRule.app, MainActivity::class.java))
        app.waitForText("Lewati")
        app.button("Lewati").performClick()
        app.waitForText("Petugas Ibadah")
    }

    @Test
    fun mediaFilterPersembahanCopyAndInfoGerejaDialer() {
        app.launchSignedIn("maria@bukitharapan.test")
        app.tab("Media").performClick()
        app.waitForText("Persekutuan Pemuda")
        app.waitForText("Renungan Pagi")
        // Each filter chip must hide the other kind of item: Audio hides "Persekutuan Pemuda" and
        // keeps "Renungan Pagi", and YouTube does the reverse.
        app.compose.onNodeWithText("Audio").performClick()
        idleMainUntil { gone("Persekutuan Pemuda") }
        app.waitForText("Renungan Pagi")
        app.compose.onNodeWithText("YouTube").performClick()
        idleMainUntil { gone("Renungan Pagi") }
        app.waitForText("Persekutuan Pemuda")

        app.tab("Beranda").performClick()
        // Persembahan lies further down the Beranda list, so the scrollable list is scrolled to it
        // before it can be clicked.
        app.compose.onNode(hasScrollToIndexAction()).performScrollToNode(hasText("Persembahan"))
        app.button("Persembahan").performClick()
        app.waitForText("1234567890")
        // The first Copy icon copies the account number, which is read back from Robolectric's
        // clipboard.
        app.compose.onAllNodes(androidx.compose.ui.test.hasContentDescription("Copy"))[0].performClick()
        val clipboard = app.backendRule.app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("1234567890", clipboard.primaryClip?.getItemAt(0)?.text.toString())

        app.compose.onNodeWithContentDescription("Kembali").performClick()
        app.tab("Profil").performClick()
        // Tapping the phone number starts an ACTION_VIEW with a tel: URI from which the spaces and
        // the dash are dropped. The shadow application records it rather than dialing.
        app.button("+62 298-123456").performClick()
        val dial = shadowOf(app.backendRule.app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, dial.action)
        assertEquals("tel:+62298123456", dial.data.toString())
    }

    @Test
    fun anAdminSavesOrgSettingsAndPublishesACsvBulletinFromTheDevice() {
        app.launchSignedIn("admin@bukitharapan.test")
        app.tab("Profil").performClick()
        app.waitForText("Pengaturan Gereja")
        app.button("Pengaturan Gereja").performScrollTo().performClick()
        app.waitForText("Nama gereja")
        // The field is cleared first because performTextInput adds to the text already in it.
        app.compose.onNodeWithTag("Nama gereja").performTextClearance()
        app.compose.onNodeWithTag("Nama gereja").performTextInput("GKB Bukit Harapan Raya")
        app.button("Simpan").performScrollTo().performClick()
        app.waitForText("Pengaturan tersimpan")
        assertEquals("GKB Bukit Harapan Raya", app.backend.orgValue("org_name"))

        app.compose.onNodeWithContentDescription("Kembali").performClick()
        app.tab("Beranda").performClick()
        app.waitForText("GKB Bukit Harapan Raya")
        app.waitForText("Upload Warta")
        app.compose.onNodeWithText("Upload Warta", useUnmergedTree = true).performClick()
        app.button("Pilih Dokumen (PDF, DOC, CSV)").performClick()
        // The CSV rows are edition, ibadah and warta lines, and their date is computed from today
        // rather than fixed.
        val date = LocalDate.now().plusDays(7)
        val csv = File(app.backendRule.app.cacheDir, "warta-natal.csv").apply {
            writeText("edition,$date,Warta Natal\nibadah,Kebaktian Natal,$date,18:00,Gereja,Damai,Pdt. A\nwarta,Natal,Ibadah Natal bersama\n")
        }
        // No real picker runs: the shadow activity answers the pending started-for-result intent
        // with the CSV's file URI, as if the user had picked it.
        val shadow = shadowOf(app.activity)
        val picker = shadow.nextStartedActivityForResult
        shadow.receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(csv)))
        app.waitForText("warta-natal.csv")
        app.button("Upload & Terbitkan").performClick()
        app.waitForText("Warta Natal", timeoutMillis = 20_000)
    }

    @Test
    fun deleteAccountFromProfilRemovesTheAccountAndSignsOut() {
        app.launchSignedIn("budi@bukitharapan.test")
        app.tab("Profil").performClick()
        app.button("Profil Saya").performClick()
        app.button("Hapus Akun").performClick()
        // Hapus Akun opens a confirmation whose Hapus button deletes the account; afterwards the
        // server must no longer hold the user.
        app.button("Hapus").performClick()
        app.waitForText("Masuk untuk membaca warta lengkap", substring = true)
        assertFalse(app.backend.hasUser("budi@bukitharapan.test"))
    }
}
