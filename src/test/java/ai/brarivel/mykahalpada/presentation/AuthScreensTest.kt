/*
 * Drives LoginScreen and DaftarScreen through the Compose test APIs under Robolectric, with view
 * models taken from Koin and a ScreenRule supplying both the composition and the backend. Fields
 * are found by the test tags "name", "email" and "password". Buttons are found by their text
 * together with a click action and are scrolled into view before they are clicked. Success is seen
 * only through the navigation callbacks: a counter for login and a flag for registration.
 */
package ai.brarivel.mykahalpada.presentation

import ai.brarivel.mykahalpada.ScreenRule
import ai.brarivel.mykahalpada.presentation.auth.DaftarScreen
import ai.brarivel.mykahalpada.presentation.auth.LoginScreen
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.compose.viewmodel.koinViewModel
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AuthScreensTest {
    @get:Rule
    val screen = ScreenRule()

    @Test
    fun loginWithARegisteredAccountSucceedsAndAWrongPasswordShowsTheServerError() {
        // This is a count rather than a flag, so the failed attempt can be checked as 0 and the
        // later wait asks for exactly one call.
        var loggedIn = 0
        screen.show { LoginScreen(koinViewModel(), onLoginSuccess = { loggedIn++ }, onRegisterOpen = {}, onForgotPassword = {}) }
        screen.sync()
        // Syncs first, then registers the account through the rule before any credentials are
        // typed on screen.
        screen.signUp("maria@bukitharapan.test", "rahasia1")

        screen.compose.onNodeWithTag("email").performTextInput("maria@bukitharapan.test")
        screen.compose.onNodeWithTag("password").performTextInput("salah123")
        // onNode fails unless exactly one node matches, so the text is combined with
        // hasClickAction to select the button.
        screen.compose.onNode(hasText("Masuk") and hasClickAction()).performScrollTo().performClick()
        screen.waitForText("Email atau kata sandi salah")
        assertEquals(0, loggedIn)

        // The field is cleared first because performTextInput would otherwise add the new text to
        // "salah123".
        screen.compose.onNodeWithTag("password").performTextClearance()
        screen.compose.onNodeWithTag("password").performTextInput("rahasia1")
        screen.compose.onNode(hasText("Masuk") and hasClickAction()).performScrollTo().performClick()
        ai.brarivel.mykahalpada.idleMainUntil { loggedIn == 1 }
    }

    @Test
    fun daftarRegistersANewAccount() {
        var registered = false
        screen.show { DaftarScreen(koinViewModel(), onRegistered = { registered = true }, onNavigateToLogin = {}, onBack = {}) }
        screen.sync()
        screen.compose.onNodeWithTag("name").performTextInput("Yosua")
        screen.compose.onNodeWithTag("email").performTextInput("yosua@bukitharapan.test")
        screen.compose.onNodeWithTag("password").performTextInput("rahasia1")
        screen.compose.onNode(hasText("Daftar") and hasClickAction()).performScrollTo().performClick()
        ai.brarivel.mykahalpada.idleMainUntil { registered }
        // Confirms that the account exists on the backend, not only that the callback ran.
        assertTrue(screen.backend.hasUser("yosua@bukitharapan.test"))
    }
}
