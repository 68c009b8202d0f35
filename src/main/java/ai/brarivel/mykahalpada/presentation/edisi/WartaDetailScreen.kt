package ai.brarivel.mykahalpada.presentation.edisi

import ai.brarivel.mykahalpada.ui.atoms.AsyncImageWithShimmer
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.CircularProgressIndicator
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
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WartaDetailScreen(
    wartaId: String,
    onBack: () -> Unit,
    viewModel: WartaDetailViewModel = koinViewModel { parametersOf(wartaId) },
) {
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("Warta") },
                navigationIcon = {
                    IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, "Kembali") }
                },
            )
        },
    ) { padding ->
        Column(Modifier.fillMaxSize().padding(padding).verticalScroll(rememberScrollState())) {
            val warta = state.warta
            when {
                state.isLoading -> CircularProgressIndicator(Modifier.padding(24.dp))
                warta == null -> Text(
                    state.error ?: "Warta tidak ditemukan",
                    Modifier.padding(16.dp),
                    color = MaterialTheme.colorScheme.error,
                )
                else -> {
                    if (!warta.imageUrl.isNullOrBlank()) {
                        AsyncImageWithShimmer(warta.imageUrl, warta.judul, Modifier.fillMaxWidth().height(200.dp))
                    }
                    Column(Modifier.padding(16.dp)) {
                        warta.kategori?.let {
                            Text(
                                it.uppercase(),
                                color = MaterialTheme.colorScheme.secondary,
                                style = MaterialTheme.typography.labelMedium,
                            )
                        }
                        Text(warta.judul, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.headlineSmall)
                        val meta = listOfNotNull(
                            warta.tanggal?.let { SimpleDate.parse(it)?.labelWithYear() ?: it },
                            warta.jam,
                            warta.lokasi,
                        ).joinToString(" • ")
                        if (meta.isNotEmpty()) {
                            Text(
                                meta,
                                style = MaterialTheme.typography.bodySmall,
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                            )
                        }
                        Spacer(Modifier.height(12.dp))
                        Text(warta.isi, style = MaterialTheme.typography.bodyLarge)
                    }
                }
            }
        }
    }
}
