package ai.brarivel.mykahalpada.core.data.warta

import ai.brarivel.mykahalpada.BackendRule
import ai.brarivel.mykahalpada.core.data.auth.SocialAuthBackendHandler
import ai.brarivel.mykahalpada.core.data.local.AppDatabase
import ai.brarivel.mykahalpada.core.data.local.AppSettings
import ai.brarivel.mykahalpada.core.di.coreModule
import ai.brarivel.mykahalpada.core.di.platformModule
import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.statement.readRawBytes
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.addJsonObject
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class WartaRepositoriesTest {
    @get:Rule
    val rule = BackendRule { listOf(platformModule(), coreModule(), wartaModule) }

    /**
     * Resolved again on each access from the global Koin, which BackendRule starts before each
     * test and stops after it.
     */
    private val sync get() = getKoin().get<WartaSyncRepository>()
    private val db get() = getKoin().get<AppDatabase>()

    @Test
    fun syncFillsEveryTableThenSkipsUntilTheServerChanges() = runBlocking {
        // The first sync returns both seeded editions; "ed-this-week" becomes current and every
        // child table below gets its rows.
        val first = sync.sync()!!
        assertEquals(2, first.editions.size)
        assertEquals("GKB Bukit Harapan", db.orgConfigDao().observe().first()?.churchName)
        assertEquals("ed-this-week", db.editionMetaDao().observeCurrent().first()?.id)
        val ibadah = db.ibadahDao().observeByEdition("ed-this-week").first()
        assertEquals(2, ibadah.size)
        // Songs are read for the service named "Kebaktian Umum I", found through the lagu helper,
        // and must come back in this order.
        assertEquals(listOf("Haleluya, Pujilah", "Hai Dunia Gembiralah"), db.laguDao().observeByIbadah(ibadah.first { it.lagu() }.id).first().map { it.judul })
        assertEquals("Sdri. Maria", ibadah.first().pelantunMazmur)
        assertEquals(2, db.wartaDao().observeByEdition("ed-this-week").first().size)
        assertEquals(2, db.kegiatanDao().observeByEdition("ed-this-week").first().size)
        assertEquals(2, db.doaDao().observeByEdition("ed-this-week").first().size)
        assertEquals("Yohanes 1:5", db.renunganDao().observeByEdition("ed-this-week").first()?.ayatRef)
        assertEquals(1, db.videoDao().observeByEdition("ed-this-week").first().size)
        assertEquals(1, db.audioDao().observeByEdition("ed-this-week").first().size)
        assertEquals(1, db.galeriDao().observeByEdition("ed-this-week").first().size)

        // With nothing changed on the server, the second sync returns no editions.
        assertTrue(sync.sync()!!.editions.isEmpty())

        val next = LocalDate.now().plusDays(7).toString()
        // Publishing a further edition changes the server, so the next sync returns all three
        // editions and makes "ed-next" current.
        rule.backend.publishEdition("ed-next", next, "Warta Minggu Depan", buildJsonObject {
            putJsonArray("warta") { addJsonObject { put("judul", "Natal"); put("isi", "Ibadah Natal") } }
        })
        assertEquals(3, sync.sync()!!.editions.size)
        assertEquals("ed-next", db.editionMetaDao().observeCurrent().first()?.id)
        assertEquals("Natal", db.wartaDao().observeByEdition("ed-next").first().single().judul)
    }

    /**
     * Picks the service that carries songs in the seeded data.
     */
    private fun IbadahEntity.lagu() = nama == "Kebaktian Umum I"

    @Test
    fun observeEditionDetailGivesTheEditionWithItsItems() = runBlocking {
        sync.sync()
        // The detail flow's first emission must already hold the edition and its child lists, with
        // warta in this order.
        val detail = sync.observeEditionDetail("ed-this-week").first()
        assertEquals("Warta Minggu Ini", detail.edition?.title)
        assertEquals(2, detail.ibadahList.size)
        assertEquals(2, detail.kegiatanList.size)
        assertEquals(listOf("Persiapan Natal", "Donor Darah"), detail.wartaList.map { it.judul })
        assertEquals(2, detail.doaList.size)
    }

    @Test
    fun deviceTokenReachesTheServerAndVideosComeFromTheChannel() = runBlocking {
        sync.sync()
        sync.registerDeviceToken("token-1", "android")
        assertEquals(listOf("token-1"), rule.backend.deviceTokens)

        val youTube = getKoin().get<YouTubeRepository>()
        // Videos are fetched by channel id; an unknown channel gives an empty list, not an
        // exception.
        assertEquals(listOf("yt-1", "yt-2"), youTube.fetchVideos("UC-bukit-harapan").map { it.id })
        assertTrue(youTube.fetchVideos("UC-unknown").isEmpty())
    }

    @Test
    fun csvBulletinIsPublishedAndBecomesCurrent() = runBlocking {
        sync.sync()
        val date = LocalDate.now().plusDays(7).toString()
        // The leading # line must not stop the parse, and the lagu row ends up under the single
        // ibadah row before it.
        val csv = "# warta\nedition,$date,Warta Natal\nibadah,Kebaktian Natal,$date,18:00,Gereja,Damai,Pdt. A\nlagu,KJ 92,Malam Kudus\nwarta,Natal,Ibadah Natal bersama\n"
        val result = getKoin().get<DocumentParseRepository>().parseAndPublish("warta.csv", csv.toByteArray())
        result as DocumentParseResult.Success
        assertEquals(result.editionId, db.editionMetaDao().observeCurrent().first()?.id)
        val ibadah = db.ibadahDao().observeByEdition(result.editionId!!).first().single()
        assertEquals("Malam Kudus", db.laguDao().observeByIbadah(ibadah.id).first().single().judul)

        // A .pdf name yields an Error that carries this user-facing message.
        val error = getKoin().get<DocumentParseRepository>().parseAndPublish("warta.pdf", byteArrayOf(1, 2, 3))
        assertEquals("Format berkas tidak dikenali: hanya .csv yang dapat dibaca", (error as DocumentParseResult.Error).message)
    }

    @Test
    fun uploadedImageIsServedAndSavedSettingsReachTheServer() = runBlocking {
        sync.sync()
        // The upload and the save below run with this account's access token, stored in
        // AppSettings under the key the app reads.
        val session = getKoin().get<SocialAuthBackendHandler>().signUp("admin@bukitharapan.test", "rahasia1", "Admin", "org-bukit-harapan")
        getKoin().get<AppSettings>().putString("access_token", session.accessToken!!)
        val repo = getKoin().get<OrgSettingsRepository>()
        val png = byteArrayOf(-119, 80, 78, 71, 1, 2, 3)
        val url = repo.uploadImage("org-bukit-harapan", "logo", "logo.png", png).getOrThrow()
        // The returned URL is fetched with the app's own HttpClient and must serve back exactly
        // the uploaded bytes.
        assertArrayEquals(png, getKoin().get<HttpClient>().get(url).readRawBytes())

        val config = repo.getOrgConfig()!!
        // The JSON patch is sent to the server, as orgValue confirms, while the copied config goes
        // along with it as the second argument.
        repo.saveOrgSettings("org-bukit-harapan", """{"org_name":"GKB Bukit Harapan Baru"}""", config.copy(churchName = "GKB Bukit Harapan Baru")).getOrThrow()
        assertEquals("GKB Bukit Harapan Baru", rule.backend.orgValue("org_name"))
        assertNotNull(repo.getOrgConfig())
    }
}
