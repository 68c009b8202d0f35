/*
 * Sign-in screen plus the form pieces it shares with the registration screen. LoginScreen keeps
 * email and password locally, sends them to AuthViewModel.signIn and reflects the model's
 * isLoading and error flows. A successful email or Google sign-in runs onLoginSuccess. AuthForm
 * gives both screens a scrolling column with a title and subtitle, AuthTextField ties each edit to
 * clearError, and SocialSignInButton renders a SocialButton.
 */
package ai.brarivel.mykahalpada.presentation.auth

import ai.brarivel.mykahalpada.core.presentation.auth.AuthViewModel
import ai.brarivel.mykahalpada.core.presentation.screens.SocialButton
import ai.brarivel.mykahalpada.getSocialSignInLabel
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp

@Composable
fun LoginScreen(
    authViewModel: AuthViewModel,
    onLoginSuccess: () -> Unit,
    onRegisterOpen: () -> Unit,
    onForgotPassword: () -> Unit,
) {
    // Saved with rememberSaveable, so typed values survive recreation of the screen.
    var email by rememberSaveable { mutableStateOf("") }
    var password by rememberSaveable { mutableStateOf("") }
    // Loading and error state live in the view model; the form only reads them and, through
    // clearError, resets the error.
    val isLoading by authViewModel.isLoading.collectAsStateWithLifecycle()
    val error by authViewModel.error.collectAsStateWithLifecycle()
    // Built again on each composition; its click starts Google sign-in, which runs onLoginSuccess
    // on success.
    val google = SocialButton(getSocialSignInLabel(), onClick = { authViewModel.signInWithGoogle(onLoginSuccess) })

    AuthForm(title = "Masuk", subtitle = "Masuk untuk membaca warta lengkap jemaat") {
        AuthTextField(email, { email = it }, authViewModel::clearError, "email", "Email", KeyboardType.Email)
        AuthTextField(
            password,
            { password = it },
            authViewModel::clearError,
            "password",
            "Kata sandi",
            isPassword = true,
        )
        // Only navigates: it does not check the email field or clear the shown error.
        TextButton(onClick = onForgotPassword) { Text("Lupa kata sandi?") }
        error?.let { Text(it, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodySmall) }
        // Whitespace-only input keeps the button disabled; unlike registration, no minimum
        // password length applies here.
        Button(
            onClick = { authViewModel.signIn(email, password, onLoginSuccess) },
            enabled = !isLoading && email.isNotBlank() && password.isNotBlank(),
            modifier = Modifier.fillMaxWidth(),
        ) {
            // While loading, the spinner replaces the label and the button is disabled, so signIn
            // cannot be sent twice.
            if (isLoading) CircularProgressIndicator(Modifier.size(18.dp), strokeWidth = 2.dp) else Text("Masuk")
        }
        // Disabled whenever isLoading is true, the same rule as the main button.
        SocialSignInButton(google, enabled = !isLoading)
        TextButton(onClick = onRegisterOpen, modifier = Modifier.fillMaxWidth()) { Text("Belum punya akun? Daftar") }
    }
}

/** Title and fields of the sign-in and register screens. */
@Composable
internal fun AuthForm(title: String, subtitle: String, content: @Composable () -> Unit) {
    // content() emits straight into this column, so the caller's children also get the 12 dp
    // spacing; the vertical scroll keeps lower fields reachable on short screens or with the
    // keyboard open.
    Column(
        Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Spacer(Modifier.height(24.dp))
        Text(title, style = MaterialTheme.typography.headlineMedium, fontWeight = FontWeight.Bold)
        Text(subtitle, style = MaterialTheme.typography.bodyMedium, color = MaterialTheme.colorScheme.onSurfaceVariant)
        Spacer(Modifier.height(8.dp))
        content()
    }
}

@Composable
internal fun SocialSignInButton(button: SocialButton, enabled: Boolean) {
    // The icon is optional and has no description because the label names the button; the caller
    // decides whether it is enabled.
    OutlinedButton(onClick = button.onClick, enabled = enabled, modifier = Modifier.fillMaxWidth()) {
        button.icon?.let { Icon(it, null, Modifier.size(18.dp)) }
        Text(button.label)
    }
}

/** A single-line field of the sign-in and register forms; every edit also clears the shown error. */
@Composable
internal fun AuthTextField(
    value: String,
    onValueChange: (String) -> Unit,
    clearError: () -> Unit,
    tag: String,
    label: String,
    keyboardType: KeyboardType = KeyboardType.Unspecified,
    isPassword: Boolean = false,
) {
    // The value is hoisted: the field shows only what the caller stores back through
    // onValueChange.
    OutlinedTextField(
        value,
        {
            // The new text is stored first and the error cleared after, so any edit hides a stale
            // message.
            onValueChange(it)
            clearError()
        },
        Modifier.fillMaxWidth().testTag(tag),
        label = { Text(label) },
        singleLine = true,
        keyboardOptions = KeyboardOptions(keyboardType = keyboardType),
        visualTransformation = if (isPassword) PasswordVisualTransformation() else VisualTransformation.None,
    )
}
