/*
 * Registration screen: it keeps the name, email and password locally and passes them to
 * AuthViewModel.signUp, and shows the model's loading flag and error. It also offers Google
 * sign-in, and both paths finish through onRegistered. The layout and fields come from AuthForm
 * and AuthTextField, so every edit also clears the model's error.
 */
package ai.brarivel.mykahalpada.presentation.auth

import ai.brarivel.mykahalpada.core.presentation.auth.AuthViewModel
import ai.brarivel.mykahalpada.core.presentation.screens.SocialButton
import ai.brarivel.mykahalpada.getSocialSignInLabel
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

@Composable
fun DaftarScreen(
    model: AuthViewModel,
    onRegistered: () -> Unit,
    onNavigateToLogin: () -> Unit,
    onBack: () -> Unit,
) {
    // Saved with rememberSaveable, so typed values survive recreation of the screen.
    var name by rememberSaveable { mutableStateOf("") }
    var email by rememberSaveable { mutableStateOf("") }
    var password by rememberSaveable { mutableStateOf("") }
    val isLoading by model.isLoading.collectAsStateWithLifecycle()
    val error by model.error.collectAsStateWithLifecycle()
    // Google sign-in reports success through onRegistered, so it ends on the same route as a
    // completed registration.
    val google = SocialButton(getSocialSignInLabel(), onClick = { model.signInWithGoogle(onRegistered) })

    AuthForm(title = "Daftar", subtitle = "Buat akun jemaat untuk mengikuti warta gereja") {
        // The back button is the first child of the scrolling form, so it scrolls away together
        // with the fields.
        IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, "Kembali") }
        AuthTextField(name, { name = it }, model::clearError, "name", "Nama lengkap")
        AuthTextField(email, { email = it }, model::clearError, "email", "Email", KeyboardType.Email)
        AuthTextField(
            password,
            { password = it },
            model::clearError,
            "password",
            "Kata sandi (minimal 6 karakter)",
            isPassword = true,
        )
        error?.let { Text(it, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodySmall) }
        Button(
            onClick = { model.signUp(name, email, password, onRegistered) },
            enabled = !isLoading && name.isNotBlank() && email.isNotBlank() && password.length >= 6,
            modifier = Modifier.fillMaxWidth(),
        ) {
            // While loading, a small spinner replaces the label and the button is disabled, so
            // signUp cannot be sent twice.
            if (isLoading) CircularProgressIndicator(Modifier.size(18.dp), strokeWidth = 2.dp) else Text("Daftar")
        }
        // Disabled under the same loading flag as the main button.
        SocialSignInButton(google, enabled = !isLoading)
        TextButton(onClick = onNavigateToLogin, modifier = Modifier.fillMaxWidth()) { Text("Sudah punya akun? Masuk") }
    }
}
