/*
 * Shows the signed-in member's profile from the view model's state and runs account deletion in
 * two steps. The delete button sets a local flag that opens a confirm dialog. Confirming clears
 * the flag and calls deleteAccount with onLogout as its success callback. A failure comes back
 * through the deleteError flow and stays in its own dialog until clearDeleteError is called. While
 * isDeleting is true the delete button is disabled and shows a spinner. Logging out only calls the
 * onLogout callback passed in.
 */
package ai.brarivel.mykahalpada.presentation.profil

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.AccountCircle
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import org.koin.compose.viewmodel.koinViewModel

/** The signed-in member: name, email and role, with logout and account deletion. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ProfilSayaScreen(
    onNavigateBack: () -> Unit,
    onLogout: () -> Unit,
    viewModel: ProfilSayaViewModel = koinViewModel(),
) {
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    val isDeleting by viewModel.isDeleting.collectAsStateWithLifecycle()
    val deleteError by viewModel.deleteError.collectAsStateWithLifecycle()
    // Kept with remember, not rememberSaveable, so the flag resets and the dialog closes if the
    // activity is recreated.
    var confirmDelete by remember { mutableStateOf(false) }

    // A tap outside or the back gesture triggers onDismissRequest, which clears the flag just as
    // Batal does.
    if (confirmDelete) {
        // The flag is cleared before deleteAccount is called, so the dialog closes at once and the
        // spinner on the button shows the progress.
        AlertDialog(
            onDismissRequest = { confirmDelete = false },
            title = { Text("Hapus akun?") },
            text = { Text("Akun Anda akan dihapus permanen dari ${state.churchName}.") },
            confirmButton = {
                TextButton(
                    onClick = {
                        confirmDelete = false
                        viewModel.deleteAccount(onSuccess = onLogout)
                    },
                ) { Text("Hapus") }
            },
            dismissButton = { TextButton(onClick = { confirmDelete = false }) { Text("Batal") } },
        )
    }
    // The dialog is drawn whenever deleteError is non-null. Both the dismiss request and Tutup
    // call clearDeleteError, so the dialog stays until that call sets the error back to null.
    deleteError?.let { message ->
        AlertDialog(
            onDismissRequest = viewModel::clearDeleteError,
            title = { Text("Gagal menghapus akun") },
            text = { Text(message) },
            confirmButton = { TextButton(onClick = viewModel::clearDeleteError) { Text("Tutup") } },
        )
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("Profil Saya") },
                navigationIcon = {
                    IconButton(onClick = onNavigateBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, "Kembali") }
                },
            )
        },
    ) { padding ->
        Column(
            Modifier.fillMaxSize().padding(padding).padding(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Decorative only, so it has no content description.
            Icon(Icons.Default.AccountCircle, null, Modifier.size(72.dp), tint = MaterialTheme.colorScheme.primary)
            Text(state.userName, style = MaterialTheme.typography.titleLarge, fontWeight = FontWeight.Bold)
            // A blank email leaves out the line entirely instead of showing an empty row.
            if (state.userEmail.isNotBlank()) Text(state.userEmail, color = MaterialTheme.colorScheme.onSurfaceVariant)
            // Shown even when role or church name is empty, in which case only the separator " • "
            // is left.
            Text("${state.role} • ${state.churchName}", style = MaterialTheme.typography.bodySmall)
            // No view model call is made here; leaving the screen is up to the caller's onLogout.
            Button(onClick = onLogout, modifier = Modifier.fillMaxWidth()) { Text("Keluar") }
            // Disabled while a delete runs, so a second confirm dialog and a second delete cannot
            // start.
            OutlinedButton(
                onClick = { confirmDelete = true },
                enabled = !isDeleting,
                modifier = Modifier.fillMaxWidth(),
                colors = ButtonDefaults.outlinedButtonColors(contentColor = MaterialTheme.colorScheme.error),
            ) {
                if (isDeleting) {
                    // An 18dp spinner takes the label's place, so the button keeps its place in
                    // the column while the delete runs.
                    CircularProgressIndicator(Modifier.size(18.dp), strokeWidth = 2.dp)
                } else {
                    Text("Hapus Akun")
                }
            }
        }
    }
}
