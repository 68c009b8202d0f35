/*
 * Shows where offerings can be sent, from the view model's state: a card for each bank account and
 * a QRIS image. The screen only reads that state and sends nothing back to the view model. A copy
 * tap writes one account number to Android's system clipboard through the Context captured during
 * composition. The whole column scrolls. The Scaffold insets stay outside the scroll, while the
 * 16dp inner padding scrolls with the content.
 */
package ai.brarivel.mykahalpada.presentation.persembahan

import ai.brarivel.mykahalpada.Res
import ai.brarivel.mykahalpada.tab_persembahan
import ai.brarivel.mykahalpada.ui.atoms.AsyncImageWithShimmer
import ai.brarivel.mykahalpada.ui.atoms.CopyButton
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Card
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel

/** The church's bank accounts, each with a copy button, and its QRIS code. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PersembahanScreen(onNavigateBack: () -> Unit, viewModel: PersembahanViewModel = koinViewModel()) {
    // Lifecycle-aware collection, so the screen stops reading state while it is not started.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    // Captured during composition so the copy button's click lambda, which is not composable, can
    // reach the clipboard service.
    val context = LocalContext.current
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(Res.string.tab_persembahan)) },
                navigationIcon = {
                    IconButton(onClick = onNavigateBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, "Kembali") }
                },
            )
        },
    ) { padding ->
        Column(
            Modifier.fillMaxSize().padding(padding).verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            // The placeholder shows only for an empty list. The QRIS block below is checked on its
            // own, so it can still appear under this text.
            if (state.bankAccounts.isEmpty()) {
                Text("Rekening persembahan belum tersedia", color = MaterialTheme.colorScheme.onSurfaceVariant)
            }
            // One card per account in list order, built eagerly in the column rather than lazily,
            // so every card is composed at once.
            state.bankAccounts.forEach { account ->
                Card(Modifier.fillMaxWidth()) {
                    Row(Modifier.padding(14.dp), verticalAlignment = Alignment.CenterVertically) {
                        // Weight 1f gives the text the width left over, so the copy button keeps
                        // its own size at the right edge.
                        Column(Modifier.weight(1f)) {
                            Text(
                                account.bank,
                                style = MaterialTheme.typography.labelMedium,
                                color = MaterialTheme.colorScheme.primary,
                            )
                            Text(
                                account.acct,
                                style = MaterialTheme.typography.titleMedium,
                                fontWeight = FontWeight.Bold,
                            )
                            // The holder's name is shown with the "a.n." prefix.
                            Text("a.n. ${account.name}", style = MaterialTheme.typography.bodySmall)
                        }
                        // The click is handled here; CopyButton itself only supplies the icon
                        // button.
                        CopyButton {
                            // The clipboard service is looked up on each tap rather than held
                            // between taps.
                            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                            // Only the account number goes to the clipboard, not the bank or the
                            // holder. "Nomor rekening" is the clip's label.
                            clipboard.setPrimaryClip(ClipData.newPlainText("Nomor rekening", account.acct))
                        }
                    }
                }
            }
            // takeIf turns a blank URL into null, so null, "" and "  " all hide both the QRIS
            // heading and the image.
            state.qrisUrl?.takeIf { it.isNotBlank() }?.let { qris ->
                Text("QRIS", style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold)
                // A 240dp square centred in the column, which works because align comes from the
                // Column scope. Loading and failure look are left to AsyncImageWithShimmer.
                AsyncImageWithShimmer(qris, "QRIS", Modifier.size(240.dp).align(Alignment.CenterHorizontally))
            }
        }
    }
}
