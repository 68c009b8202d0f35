/*
 * Builds the home feed as one lazy column from BerandaViewModel.uiState: header, admin notice,
 * guest prompt, current edition card, today's and upcoming services and activities, quick action
 * chips, announcements and the devotion. Each section appears only when its part of the state is
 * present. Navigation is passed out through callbacks, so the screen only chooses which one to
 * call. The one piece of local state is the service the reminder dialog is open for, set by a
 * row's reminder button for signed-in users and cleared on dismissal. Guests who press that button
 * are sent to onNavigateToGate instead.
 */
package ai.brarivel.mykahalpada.presentation.beranda

import ai.brarivel.mykahalpada.core.data.warta.IbadahEntity
import ai.brarivel.mykahalpada.core.data.warta.KegiatanEntity
import ai.brarivel.mykahalpada.presentation.edisi.SimpleDate
import ai.brarivel.mykahalpada.ui.atoms.AdminFab
import ai.brarivel.mykahalpada.ui.atoms.AdminNotice
import ai.brarivel.mykahalpada.ui.atoms.AsyncImageWithShimmer
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material3.AssistChip
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel

/** Home: the church, today's and coming services and activities, announcements and devotion. */
@Composable
fun BerandaScreen(
    onNavigateToEdisi: (String, String) -> Unit,
    onNavigateToKebaktian: (Long) -> Unit,
    onNavigateToAction: (String) -> Unit,
    onNavigateToLogin: () -> Unit,
    onNavigateToGate: () -> Unit,
    onNavigateToUpload: () -> Unit,
    onNavigateToWarta: (String) -> Unit,
    viewModel: BerandaViewModel = koinViewModel(),
) {
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    // Kept with remember rather than rememberSaveable, so a recreated screen starts with no dialog
    // open.
    var reminderFor by remember { mutableStateOf<IbadahEntity?>(null) }
    // The dialog is composed only while reminderFor is set. Its dao and scheduler are resolved
    // from Koin when it appears, and dismissing it clears reminderFor, which removes it.
    reminderFor?.let { ibadah ->
        IbadahReminderDialog(
            ibadah = ibadah,
            reminderDao = koinInject(),
            notificationScheduler = koinInject(),
            onDismiss = { reminderFor = null },
        )
    }
    // Opens the service detail by its numeric id.
    val openIbadah: (IbadahEntity) -> Unit = { onNavigateToKebaktian(it.id) }
    // The login check reads the state at click time, so a user who has signed in in the meantime
    // gets the dialog on the next tap.
    val remind: (IbadahEntity) -> Unit = { if (state.isLoggedIn) reminderFor = it else onNavigateToGate() }
    // Any activity row opens the current edition on its Kegiatan tab, whichever activity was
    // tapped; with no edition in the state the tap does nothing.
    val openKegiatan: (KegiatanEntity) -> Unit = { k -> state.edition?.let { onNavigateToEdisi(it.id, "Kegiatan") } }

    Scaffold(
        floatingActionButton = {
            if (state.isAdmin) AdminFab(onClick = onNavigateToUpload, extraLabel = "Upload Warta")
        },
    ) { padding ->
        LazyColumn(Modifier.fillMaxSize().padding(padding), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            // The header is always the first item, even when every other section is empty.
            item { Header(state) }
            if (state.isAdmin) {
                item { AdminNotice(Modifier.padding(horizontal = 16.dp)) }
            }
            if (!state.isLoggedIn) {
                item { GuestCard(onNavigateToLogin) }
            }
            val edition = state.edition
            // Without an edition, admins get a button to upload the first one, and other users see
            // no edition card at all.
            if (edition == null) {
                if (state.isAdmin) {
                    item {
                        Button(
                            onClick = onNavigateToUpload,
                            Modifier.padding(horizontal = 16.dp),
                            content = ComposableSingletonsBerandaScreen.uploadWartaPertamaText,
                        )
                    }
                }
            } else {
                item {
                    Card(
                        Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp)
                            .clickable { onNavigateToEdisi(edition.id, "") },
                        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.primaryContainer),
                    ) {
                        Row(Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
                            Column(Modifier.weight(1f)) {
                                // isEditionDay only changes the caption; the card opens the same
                                // edition either way.
                                Text(
                                    if (state.isEditionDay) "Edisi Hari Ini" else "Edisi Terbaru",
                                    style = MaterialTheme.typography.labelMedium,
                                    color = MaterialTheme.colorScheme.primary,
                                )
                                Text(
                                    edition.title ?: "Warta Jemaat",
                                    fontWeight = FontWeight.Bold,
                                    style = MaterialTheme.typography.titleMedium,
                                )
                                // Uses state.editionDateLabel, not edition.editionDate; when it
                                // does not parse, the raw label is shown.
                                Text(
                                    SimpleDate.parse(state.editionDateLabel)?.labelWithYear() ?: state.editionDateLabel,
                                    style = MaterialTheme.typography.bodySmall,
                                )
                            }
                            Icon(Icons.Default.ChevronRight, "Buka edisi")
                        }
                    }
                }
            }
            // Gated by the hasItemsToday flag from the state; inside the section, services are
            // listed before activities.
            if (state.hasItemsToday) {
                item { SectionTitle("Hari Ini") }
                // Keys carry a section and type prefix because lazy keys must be unique across the
                // whole column. An ibadah with id 7 shown both today and upcoming becomes
                // today-ibadah-7 and next-ibadah-7, and a kegiatan with id 7 gets its own prefix.
                items(state.todayIbadah, key = { "today-ibadah-${it.id}" }) { IbadahRow(it, openIbadah, remind) }
                items(state.todayKegiatan, key = { "today-kegiatan-${it.id}" }) { KegiatanRow(it, openKegiatan) }
            }
            // The section shows when either list has entries; services come before activities.
            if (state.upcomingIbadah.isNotEmpty() || state.upcomingKegiatan.isNotEmpty()) {
                item { SectionTitle("Akan Datang") }
                items(state.upcomingIbadah, key = { "next-ibadah-${it.id}" }) { IbadahRow(it, openIbadah, remind) }
                items(state.upcomingKegiatan, key = { "next-kegiatan-${it.id}" }) { KegiatanRow(it, openKegiatan) }
            }
            item {
                Row(
                    Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()).padding(horizontal = 16.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    // Each pair is the action key passed to onNavigateToAction and its chip label;
                    // the row scrolls sideways when the chips are wider than the screen.
                    listOf(
                        "pokok_doa" to "Pokok Doa",
                        "persembahan" to "Persembahan",
                        "renungan" to "Renungan",
                        "media" to "Media",
                    ).forEach { (action, label) ->
                        AssistChip(onClick = { onNavigateToAction(action) }, label = { Text(label) })
                    }
                }
            }
            if (state.wartaList.isNotEmpty()) {
                item { SectionTitle("Warta") }
                // A card opens with serverId when present and otherwise with the local id as text,
                // so serverId null and id 12 give "12".
                items(state.wartaList, key = { "warta-${it.id}" }) { warta ->
                    Card(
                        Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp)
                            .clickable { onNavigateToWarta(warta.serverId ?: warta.id.toString()) },
                    ) {
                        Column(Modifier.padding(14.dp)) {
                            Text(warta.judul, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleSmall)
                            // The body preview is cut to two lines with an ellipsis.
                            Text(
                                warta.isi,
                                maxLines = 2,
                                overflow = TextOverflow.Ellipsis,
                                style = MaterialTheme.typography.bodySmall,
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                            )
                        }
                    }
                }
            }
            // A heading item and a card item are added only when renungan is non-null; tapping the
            // card calls the same renungan action as its chip.
            state.renungan?.let { renungan ->
                item { SectionTitle("Renungan") }
                item {
                    Card(
                        Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp)
                            .clickable { onNavigateToAction("renungan") },
                    ) {
                        Column(Modifier.padding(14.dp)) {
                            Text(
                                renungan.judul,
                                fontWeight = FontWeight.Bold,
                                style = MaterialTheme.typography.titleSmall,
                            )
                            Text(
                                renungan.ayatRef,
                                style = MaterialTheme.typography.bodySmall,
                                color = MaterialTheme.colorScheme.secondary,
                            )
                        }
                    }
                }
            }
            // Bottom space so the last card can scroll clear of the floating button.
            item { Spacer(Modifier.height(80.dp)) }
        }
    }
}

@Composable
private fun Header(state: BerandaUiState) {
    // Box stacks its children, so the text column is drawn over the image; without an image the
    // primary background alone fills the header, only as tall as the text.
    Box(Modifier.fillMaxWidth().background(MaterialTheme.colorScheme.primary)) {
        // Null or blank URLs skip the image entirely, so no empty load is started.
        if (!state.heroImageUrl.isNullOrBlank()) {
            AsyncImageWithShimmer(state.heroImageUrl, null, Modifier.fillMaxWidth().height(160.dp))
        }
        Column(Modifier.padding(20.dp)) {
            Text(
                state.greetingText,
                color = MaterialTheme.colorScheme.onPrimary,
                style = MaterialTheme.typography.bodyMedium,
            )
            Text(
                state.churchName,
                color = MaterialTheme.colorScheme.onPrimary,
                style = MaterialTheme.typography.headlineSmall,
                fontWeight = FontWeight.Bold,
            )
        }
    }
}

@Composable
private fun GuestCard(onLogin: () -> Unit) {
    Card(
        Modifier.fillMaxWidth().padding(horizontal = 16.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.secondaryContainer),
    ) {
        // The text takes the remaining width through weight, so the button keeps its natural size
        // and the text wraps beside it.
        Row(Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(
                "Masuk untuk membaca warta lengkap dan mengatur pengingat ibadah.",
                Modifier.weight(1f),
                style = MaterialTheme.typography.bodySmall,
            )
            Button(onClick = onLogin, content = ComposableSingletonsBerandaScreen.masukButtonText)
        }
    }
}

@Composable
private fun SectionTitle(text: String) {
    // Shared heading for every feed section, inset by 16 dp to line up with the cards.
    Text(
        text,
        Modifier.padding(horizontal = 16.dp),
        fontWeight = FontWeight.Bold,
        style = MaterialTheme.typography.titleMedium,
    )
}

@Composable
private fun IbadahRow(ibadah: IbadahEntity, onOpen: (IbadahEntity) -> Unit, onRemind: (IbadahEntity) -> Unit) {
    // Tapping the card opens the service; the reminder button inside handles its own click, so
    // pressing it does not also open the service.
    Card(
        Modifier.fillMaxWidth().padding(horizontal = 16.dp).clickable { onOpen(ibadah) },
        shape = RoundedCornerShape(12.dp),
    ) {
        Row(Modifier.padding(14.dp), verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                Text(ibadah.nama, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleSmall)
                // Null parts are dropped before joining, and a date that SimpleDate cannot parse
                // is shown raw; with only jam "09:00" and lokasi "Aula" set, the line reads 09:00
                // • Aula.
                val whenText = listOfNotNull(
                    ibadah.tanggal?.let { SimpleDate.parse(it)?.label() ?: it },
                    ibadah.jam,
                    ibadah.lokasi,
                ).joinToString(" • ")
                Text(
                    whenText,
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
            // Calls onRemind, which the screen turns into either the reminder dialog or a redirect
            // to the gate.
            OutlinedButton(
                onClick = { onRemind(ibadah) },
                content = ComposableSingletonsBerandaScreen.aktifkanButtonText,
            )
        }
    }
}

@Composable
private fun KegiatanRow(kegiatan: KegiatanEntity, onOpen: (KegiatanEntity) -> Unit) {
    Card(
        Modifier.fillMaxWidth().padding(horizontal = 16.dp).clickable { onOpen(kegiatan) },
        shape = RoundedCornerShape(12.dp),
    ) {
        Column(Modifier.padding(14.dp)) {
            Text(kegiatan.nama, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleSmall)
            // Built like the service line; unlike KegiatanTab, this Text is drawn even when every
            // part is null and the string is empty.
            val whenText = listOfNotNull(
                kegiatan.tanggal?.let { SimpleDate.parse(it)?.label() ?: it },
                kegiatan.jam,
                kegiatan.lokasi,
            ).joinToString(" • ")
            Text(
                whenText,
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
    }
}
