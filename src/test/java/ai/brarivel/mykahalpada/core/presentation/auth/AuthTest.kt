package ai.brarivel.mykahalpada.core.presentation.auth

import ai.brarivel.mykahalpada.BackendRule
import ai.brarivel.mykahalpada.core.data.auth.AuthRepository
import ai.brarivel.mykahalpada.core.data.auth.SocialSignInResult
import ai.brarivel.mykahalpada.core.data.local.AppDatabase
import ai.brarivel.mykahalpada.core.data.local.AppSettings
import ai.brarivel.mykahalpada.core.data.warta.OrgSettingsRepository
import ai.brarivel.mykahalpada.core.data.warta.WartaSyncRepository
import ai.brarivel.mykahalpada.core.data.warta.wartaModule
import ai.brarivel.mykahalpada.core.di.coreModule
import ai.brarivel.mykahalpada.core.di.platformModule
import ai.brarivel.mykahalpada.idleMainUntil
import ai.brarivel.mykahalpada.stubs.GoogleSignInStandIn
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class AuthTest {
    @get:Rule
    val rule = BackendRule { listOf(platformModule(), coreModule(), wartaModule) }

    private val settings get() = getKoin().get<AppSettings>()
    private val db get() = getKoin().get<AppDatabase>()
    private lateinit var vm: AuthViewModel

    @Before
    fun syncOrg() {
        // The sync is a suspend call, so runBlocking is used; it runs before the view model is
        // resolved on the next line.
        runBlocking { getKoin().get<WartaSyncRepository>().sync() }
        vm = getKoin().get()
    }

    /**
     * Returns true only if the success callback fired; on a wrong password the wait ends when
     * vm.error turns non-null and the method returns false.
     */
    private fun signIn(email: String, password: String): Boolean {
        var success = false
        vm.signIn(email, password) { success = true }
        idleMainUntil { success || vm.error.value != null }
        return success
    }

    @Test
    fun signUpThenSignInStoresTheSessionAndTheRole() = runBlocking {
        var registered = false
        vm.signUp("Admin Gereja", "admin@bukitharapan.test", "rahasia1") { registered = true }
        idleMainUntil { registered }
        vm.logout()
        // Logout is awaited by polling the user table until its count reaches 0, so isLoggedIn is
        // only checked after the local user is gone.
        idleMainUntil { runBlocking { db.userDao.observeUserCount().first() } == 0 }
        assertFalse(vm.isLoggedIn())

        assertFalse(signIn("admin@bukitharapan.test", "salah"))
        assertEquals("Email atau kata sandi salah", vm.error.value)
        assertFalse(vm.isLoggedIn())

        assertTrue(signIn("admin@bukitharapan.test", "rahasia1"))
        assertTrue(vm.isLoggedIn())
        // Both tokens are read with "" as the default, so isNotEmpty means sign-in actually wrote
        // a value under each key.
        assertTrue(settings.getString("access_token", "").isNotEmpty())
        assertTrue(settings.getString("refresh_token", "").isNotEmpty())
        // The role is read from the local user row, so this email is expected to come back from
        // the server as an admin.
        assertEquals("admin", db.userDao.observeRole().first())
        assertEquals("Admin Gereja", db.userDao.observeFirst().first()?.name)
    }

    @Test
    fun googleSignInThroughTheStandInLogsInAndACancelIsCancelled() = runBlocking {
        var success = false
        vm.signInWithGoogle { success = true }
        // The wait ends on either outcome; asserting that the error is null first tells a failed
        // sign-in apart from a successful one.
        idleMainUntil { success || vm.error.value != null }
        assertEquals(null, vm.error.value)
        assertTrue(vm.isLoggedIn())
        assertEquals(GoogleSignInStandIn.EMAIL, db.userDao.observeFirst().first()?.email)
        assertTrue(rule.backend.hasUser(GoogleSignInStandIn.EMAIL))

        GoogleSignInStandIn.cancelNext = true
        assertEquals(SocialSignInResult.Cancelled, getKoin().get<AuthRepository>().signInWithGoogle())
    }

    @Test
    fun anExpiredTokenIsRefreshedAndARefusedRefreshEndsTheSession() = runBlocking {
        var registered = false
        vm.signUp("Admin", "admin@bukitharapan.test", "rahasia1") { registered = true }
        idleMainUntil { registered }
        val firstToken = settings.getString("access_token", "")
        val firstRefreshToken = settings.getString("refresh_token", "")
        // Every session's expiry is forced into the past, so the next authorized request is
        // rejected; saveOrgSettings can then succeed only by refreshing and retrying, which the
        // changed token on the next lines confirms.
        rule.backend.expireAccessTokens()
        val repo = getKoin().get<OrgSettingsRepository>()
        val config = repo.getOrgConfig()!!
        assertTrue(repo.saveOrgSettings(config.orgId, """{"tagline":"Baru"}""", config).isSuccess)
        assertNotEquals(firstToken, settings.getString("access_token", ""))
        assertEquals("Baru", rule.backend.orgValue("tagline"))
        val tokens = listOf(firstToken, firstRefreshToken, settings.getString("access_token", ""))
        // No log message may contain the old access token, the old refresh token or the new access
        // token.
        assertTrue(ShadowLog.getLogs().none { log -> tokens.any { it in log.msg } })

        rule.backend.expireAccessTokens()
        // An unknown refresh token makes the refresh fail, after which both tokens must be reset
        // to "" and the view model must report logged out.
        settings.putString("refresh_token", "rt-unknown")
        assertFalse(getKoin().get<OrgSettingsRepository>().saveOrgSettings(config.orgId, "{}", config).isSuccess)
        assertEquals("", settings.getString("access_token", ""))
        assertEquals("", settings.getString("refresh_token", ""))
        assertFalse(vm.isLoggedIn())
    }

    @Test
    fun deleteAccountRemovesTheUserOnTheServerAndLogoutSignsOut() = runBlocking {
        var registered = false
        vm.signUp("Budi", "budi@bukitharapan.test", "rahasia1") { registered = true }
        idleMainUntil { registered }
        // Deletion is called with the current access token; afterwards the server must have no
        // such user and the local user table must be empty.
        getKoin().get<AuthRepository>().deleteAccountFromBackend(settings.getString("access_token", ""))
        assertFalse(rule.backend.hasUser("budi@bukitharapan.test"))
        assertEquals(0, db.userDao.observeUserCount().first())
        // Logging out after the account is deleted must still leave the view model signed out.
        vm.logout()
        assertFalse(vm.isLoggedIn())
    }
}
