package ai.brarivel.mykahalpada.presentation.kebaktian

import ai.brarivel.mykahalpada.Res
import ai.brarivel.mykahalpada.core.data.warta.LocalTerminology
import ai.brarivel.mykahalpada.label_lagu
import ai.brarivel.mykahalpada.presentation.edisi.SimpleDate
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.outlined.Notifications
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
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
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf

/** One service: its details, songs and serving team, the reminder toggle, and the live stream. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun KebaktianDetailScreen(
    ibadahId: Long,
    onBack: () -> Unit,
    onOpenExternal: (String) -> Unit,
    viewModel: KebaktianDetailViewModel = koinViewModel { parametersOf(ibadahId) },
) {
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    val term = LocalTerminology.current
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(state.ibadah?.nama ?: term.ibadah) },
                navigationIcon = {
                    IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, "Kembali") }
                },
                actions = {
                    IconButton(onClick = viewModel::toggleReminder) {
                        Icon(
                            if (state.isReminderEnabled) Icons.Filled.Notifications else Icons.Outlined.Notifications,
                            if (state.isReminderEnabled) "Pengingat aktif" else "Aktifkan pengingat",
                        )
                    }
                },
            )
        },
    ) { padding ->
        val ibadah = state.ibadah ?: return@Scaffold
        Column(
            Modifier.fillMaxSize().padding(padding).verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            val whenText = listOfNotNull(
                ibadah.tanggal?.let { SimpleDate.parse(it)?.labelWithYear() ?: it },
                ibadah.jam,
                ibadah.lokasi,
            ).joinToString(" • ")
            Text(whenText, color = MaterialTheme.colorScheme.onSurfaceVariant)
            ibadah.tema?.let { Text(it, style = MaterialTheme.typography.titleLarge, fontWeight = FontWeight.Bold) }
            if (state.isLiveNow && !ibadah.youtubeUrl.isNullOrBlank()) {
                Button(
                    onClick = { onOpenExternal(ibadah.youtubeUrl) },
                    modifier = Modifier.fillMaxWidth(),
                    content = tontonLiveButtonContent,
                )
            }
            if (state.laguList.isNotEmpty()) {
                Text(
                    stringResource(Res.string.label_lagu),
                    style = MaterialTheme.typography.titleMedium,
                    fontWeight = FontWeight.Bold,
                )
                state.laguList.forEach { lagu ->
                    Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                        Text(lagu.nomor ?: "", color = MaterialTheme.colorScheme.primary, fontWeight = FontWeight.Bold)
                        Text(listOfNotNull(lagu.judul, lagu.nadaDasar?.let { "(do = $it)" }).joinToString(" "))
                    }
                }
                HorizontalDivider()
            }
            Text(term.timPelayanan, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold)
            listOf(
                term.pelayanFirman to ibadah.pelayanFirman,
                term.koordinator to ibadah.koordinator,
                term.liturgi to ibadah.liturgi,
                (ibadah.pelantunMazmurLabel ?: term.pelantunMazmur) to ibadah.pelantunMazmur,
                term.bacaan to ibadah.bacaanAlkitab,
                term.majelis to ibadah.majelisBertugas,
                term.prokantor to ibadah.prokantor,
                term.pemusik to ibadah.pemusik,
                term.multimedia to ibadah.multimedia,
            ).filter { !it.second.isNullOrBlank() }.forEach { (label, value) ->
                Column {
                    Text(
                        label,
                        style = MaterialTheme.typography.labelMedium,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                    Text(value!!)
                }
            }
        }
    }
}
