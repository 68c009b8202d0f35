/*
 * Checks the Android bindings of platformModule on their own: the Room DAOs, AndroidAppSettings,
 * the deep-link handler, push extras arriving in an activity, alarm-based reminders and the update
 * broadcast. Before each test, Koin is started with only this module; after it, the database is
 * closed and Koin is stopped, in that order. Alarms, notifications, downloads and the main looper
 * are driven through Robolectric shadows instead of being waited on.
 */
package ai.brarivel.mykahalpada.core.di

import ai.brarivel.mykahalpada.core.data.deeplink.DeepLinkHandler
import ai.brarivel.mykahalpada.core.data.local.AppDatabase
import ai.brarivel.mykahalpada.core.data.local.AppSettings
import ai.brarivel.mykahalpada.core.data.local.model.UserEntity
import ai.brarivel.mykahalpada.core.data.notifications.PushNotificationService
import ai.brarivel.mykahalpada.core.data.warta.AudioEntity
import ai.brarivel.mykahalpada.core.data.warta.DoaEntity
import ai.brarivel.mykahalpada.core.data.warta.EditionMetaEntity
import ai.brarivel.mykahalpada.core.data.warta.GaleriEntity
import ai.brarivel.mykahalpada.core.data.warta.IbadahEntity
import ai.brarivel.mykahalpada.core.data.warta.IbadahReminderEntity
import ai.brarivel.mykahalpada.core.data.warta.KegiatanEntity
import ai.brarivel.mykahalpada.core.data.warta.KegiatanReminderEntity
import ai.brarivel.mykahalpada.core.data.warta.LaguEntity
import ai.brarivel.mykahalpada.core.data.warta.OrgConfigEntity
import ai.brarivel.mykahalpada.core.data.warta.RenunganEntity
import ai.brarivel.mykahalpada.core.data.warta.VideoEntity
import ai.brarivel.mykahalpada.core.data.warta.WartaEntity
import ai.brarivel.mykahalpada.core.notification.NotificationScheduler
import ai.brarivel.mykahalpada.core.settings.AndroidAppSettings
import android.app.AlarmManager
import android.app.Application
import android.app.DownloadManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PlatformModuleTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * A getter, so that it resolves from whichever Koin is running in the current test.
     */
    private val db get() = getKoin().get<AppDatabase>()

    @Before
    fun start() {
        startKoin {
            androidContext(app)
            modules(platformModule())
        }
    }

    @After
    fun stop() {
        // The database is closed before stopKoin because db resolves through Koin, and Koin can no
        // longer be reached once it is stopped.
        db.close()
        stopKoin()
    }

    @Test
    fun editionMetaKeepsOneCurrentEdition() = runBlocking {
        val dao = db.editionMetaDao()
        // Two editions are stored and then e2 is marked current; observeCount still counts both of
        // them.
        dao.upsertAll(listOf(EditionMetaEntity("e1", "org", "2026-12-06"), EditionMetaEntity("e2", "org", "2026-12-13")))
        dao.setCurrent("e2")
        assertEquals("e2", dao.observeCurrent().first()?.id)
        assertEquals(2, dao.observeCount().first())
        // deleteExcept keeps the listed ids, so e1 is removed here.
        dao.deleteExcept(listOf("e2"))
        assertEquals(listOf("e2"), dao.getAllIds())
    }

    @Test
    fun ibadahWithItsLaguAndKegiatanRoundTrip() = runBlocking {
        // insert returns the new row id, which links the LaguEntity to its ibadah.
        val ibadahId = db.ibadahDao().insert(
            IbadahEntity(editionId = "e1", nama = "Ibadah Umum", jam = "09:00", tanggal = "2026-12-13", kategori = "umum", pelantunMazmur = "Ani"),
        )
        db.laguDao().insertAll(listOf(LaguEntity(editionId = "e1", ibadahId = ibadahId, nomor = "KJ 1", judul = "Haleluya", urutan = 1)))
        val ibadah = db.ibadahDao().observeById(ibadahId).first()!!
        assertEquals("Ani", ibadah.pelantunMazmur)
        // findByNaturalKey takes name, date and time, and finds the row without its generated id.
        assertEquals(ibadahId, db.ibadahDao().findByNaturalKey("Ibadah Umum", "2026-12-13", "09:00")?.id)
        // observeCategories lists the kategori values of the edition's services, here the single
        // "umum".
        assertEquals(listOf("umum"), db.ibadahDao().observeCategories("e1").first())
        assertEquals("Haleluya", db.laguDao().observeByIbadah(ibadahId).first().single().judul)

        db.kegiatanDao().insert(KegiatanEntity(editionId = "e1", nama = "Latihan Paduan Suara", tanggal = "2026-12-15", jam = "18:00"))
        val kegiatan = db.kegiatanDao().observeByEdition("e1").first().single()
        assertEquals("18:00", kegiatan.jam)
        assertEquals(kegiatan.id, db.kegiatanDao().findByNaturalKey("Latihan Paduan Suara", "2026-12-15", "18:00")?.id)
    }

    @Test
    fun contentTablesRoundTripByEdition() = runBlocking {
        // Warta rows also carry a server id, which getByServerId looks up.
        db.wartaDao().insertAll(listOf(WartaEntity(serverId = "w-9", editionId = "e1", judul = "Natal", isi = "Ibadah Natal", imageUrl = "http://x/a.png")))
        assertEquals("http://x/a.png", db.wartaDao().observeByEdition("e1").first().single().imageUrl)
        assertEquals("Natal", db.wartaDao().getByServerId("w-9")?.judul)
        db.doaDao().insertAll(listOf(DoaEntity(editionId = "e1", nama = "Keluarga", isi = "Kesehatan")))
        assertEquals("Kesehatan", db.doaDao().observeByEdition("e1").first().single().isi)
        db.renunganDao().insert(RenunganEntity(editionId = "e1", judul = "Terang", ayatRef = "Yoh 1:5", isi = "Isi", penulis = "Pdt. A"))
        assertEquals("Pdt. A", db.renunganDao().observeByEdition("e1").first()?.penulis)
        db.videoDao().insertAll(listOf(VideoEntity(editionId = "e1", judul = "Khotbah", url = "http://v")))
        assertEquals("http://v", db.videoDao().observeByEdition("e1").first().single().url)
        db.audioDao().insertAll(listOf(AudioEntity(editionId = "e1", judul = "Audio", durasi = "30:00")))
        assertEquals("30:00", db.audioDao().observeByEdition("e1").first().single().durasi)
        db.galeriDao().insertAll(listOf(GaleriEntity(editionId = "e1", judul = "Foto", url = "http://g", urutan = 2)))
        assertEquals("http://g", db.galeriDao().observeByEdition("e1").first().single().url)
        // deleteByEdition clears the galeri rows of e1, so the next read is empty.
        db.galeriDao().deleteByEdition("e1")
        assertTrue(db.galeriDao().observeByEdition("e1").first().isEmpty())
        db.orgConfigDao().upsert(OrgConfigEntity(orgId = "org-1", churchName = "GKB Bukit"))
        assertEquals("GKB Bukit", db.orgConfigDao().observe().first()?.churchName)
    }

    @Test
    fun remindersAndUsersRoundTrip() = runBlocking {
        // A reminder upserted with only its id and createdAt reads back as enabled.
        db.ibadahReminderDao().upsert(IbadahReminderEntity(ibadahId = 5, createdAt = 1))
        db.kegiatanReminderDao().upsert(KegiatanReminderEntity(kegiatanId = 7, createdAt = 2))
        assertEquals(true, db.ibadahReminderDao().observeById(5).first()?.enabled)
        // getAllEnabled returns the kegiatan reminder, whose id comes back as a Long 7.
        assertEquals(listOf(7L), db.kegiatanReminderDao().getAllEnabled().map { it.kegiatanId })
        // After the delete, observeById emits null rather than staying silent, so first() still
        // returns.
        db.ibadahReminderDao().delete(5)
        assertNull(db.ibadahReminderDao().observeById(5).first())

        // The user's role and its provider pair are stored; observeRole reports the role, and the
        // pair google with g1 finds the user for deletion.
        db.userDao.insert(UserEntity().apply { name = "Budi"; email = "b@x"; role = "admin"; authProvider = "google"; providerUserId = "g1" })
        assertEquals("admin", db.userDao.observeRole().first())
        assertEquals(1, db.userDao.observeUserCount().first())
        val user = db.userDao.getByProviderId("google", "g1")!!
        db.userDao.deleteUser(user.id)
        assertEquals(0, db.userDao.observeUserCount().first())
    }

    @Test
    fun settingsPersistAcrossInstancesAndRemoveClears() {
        getKoin().get<AppSettings>().putString("access_token", "abc")
        // A second AndroidAppSettings on the same context sees the value written through Koin's
        // instance, and its remove shows there too, so the stored data is shared between
        // instances.
        val reopened = AndroidAppSettings(app)
        assertEquals("abc", reopened.getString("access_token", ""))
        reopened.remove("access_token")
        assertEquals("", getKoin().get<AppSettings>().getString("access_token", ""))
    }

    @Test
    fun deepLinkIsPendingUntilConsumed() {
        val handler = getKoin().get<DeepLinkHandler>()
        // handleIncomingUri keeps the URI as the pending value until consumeDeepLink sets it back
        // to null.
        handler.handleIncomingUri("mismaiti://kebaktian/3")
        assertEquals("mismaiti://kebaktian/3", handler.pendingDeepLink.value)
        handler.consumeDeepLink()
        assertNull(handler.pendingDeepLink.value)
    }

    @Test
    fun activityStartedFromPushEmitsOneMessage() = runBlocking {
        val service = getKoin().get<PushNotificationService>()
        // Started undispatched, so the collector is subscribed before the activity starts.
        val received = async(start = CoroutineStart.UNDISPATCHED) { withTimeout(5_000) { service.incomingMessages.first() } }
        // The extras use the gcm.notification.* keys as a tapped notification does, and a plain
        // ComponentActivity is enough for the service to pick them up.
        val intent = Intent(app, ComponentActivity::class.java)
            .putExtra("type", "warta_edition_update")
            .putExtra("topic", "khotbah")
            .putExtra("gcm.notification.title", "Khotbah baru")
            .putExtra("gcm.notification.body", "Dengarkan")
        val controller = Robolectric.buildActivity(ComponentActivity::class.java, intent).setup()
        // The message is built from the extras: its title comes from gcm.notification.title, and
        // topic and type are carried through.
        val message = received.await()
        assertEquals("Khotbah baru", message.title)
        assertEquals("khotbah", message.topic)
        assertEquals("warta_edition_update", message.data["type"])
        // After the message is emitted, the activity's intent no longer holds the type extra.
        assertTrue(!controller.get().intent.hasExtra("type"))
    }

    @Test
    fun scheduledReminderPostsWhenItsAlarmFiresAndCancelledPostsNothing() {
        val scheduler = getKoin().get<NotificationScheduler>()
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))

        // Two reminders are scheduled a minute ahead and the second is cancelled, so only alarm 11
        // remains pending.
        scheduler.schedule(11, "Ibadah Segera Dimulai", "Ibadah Umum pukul 09:00", System.currentTimeMillis() + 60_000)
        scheduler.schedule(12, "Kegiatan", "Latihan", System.currentTimeMillis() + 60_000)
        scheduler.cancel(12)
        val pending = alarms.scheduledAlarms
        assertEquals(1, pending.size)
        // Sending the alarm's PendingIntent fires it at once, without waiting the minute; idling
        // the main looper then runs the receiver that posts.
        pending.single().operation!!.send()
        shadowOf(Looper.getMainLooper()).idle()

        val posted = notifications.allNotifications.single()
        // The fired reminder is posted on the ibadah_reminders channel, with the scheduled text as
        // its content.
        assertEquals("ibadah_reminders", posted.channelId)
        assertEquals("Ibadah Umum pukul 09:00", shadowOf(posted).contentText)
    }

    @Test
    fun updateBroadcastEnqueuesTheDownloadOnlyWithAUrl() {
        val downloads = shadowOf(app.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        // setPackage limits delivery to the app's own receivers. Without download_url nothing is
        // enqueued, while with it exactly one download request is made.
        app.sendBroadcast(Intent("ACTION_START_APP_UPDATE").setPackage(app.packageName).putExtra("version", "1.2"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, downloads.requestCount)

        app.sendBroadcast(
            Intent("ACTION_START_APP_UPDATE").setPackage(app.packageName)
                .putExtra("download_url", "http://127.0.0.1/app.apk").putExtra("version", "1.2"),
        )
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, downloads.requestCount)
        // The download request's URI is the one from the extra, unchanged.
        assertEquals("http://127.0.0.1/app.apk", shadowOf(downloads.getRequest(0)).uri.toString())
    }
}
