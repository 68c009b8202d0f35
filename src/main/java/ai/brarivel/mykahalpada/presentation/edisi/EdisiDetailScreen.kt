/*
 * Shows one edition as a tab row over a horizontal pager, both driven by one PagerState so swiping
 * and tapping stay in step. The tab list is derived from uiState: fixed schedule and activity
 * tabs, one tab for each announcement group's kategori, and the prayer tab last. Until loading
 * finishes only a spinner is shown, and the pager is then created on the page whose label matches
 * initialTab. Taps on services, activities and announcements go out through the navigation
 * callbacks, and JadwalItemRow draws each schedule row.
 */
package ai.brarivel.mykahalpada.presentation.edisi

import ai.brarivel.mykahalpada.Res
import ai.brarivel.mykahalpada.core.data.warta.IbadahEntity
import ai.brarivel.mykahalpada.core.data.warta.KegiatanEntity
import ai.brarivel.mykahalpada.core.data.warta.WartaEntity
import ai.brarivel.mykahalpada.title_edisi_detail
import ai.brarivel.mykahalpada.ui.atoms.DoaItem
import ai.brarivel.mykahalpada.ui.atoms.EmptyStateContent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.EventNote
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.PrimaryScrollableTabRow
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf

/** One edition, a tab each for its schedule, activities, announcement categories and prayers. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EdisiDetailScreen(
    editionId: String,
    initialTab: String,
    onBack: () -> Unit,
    onNavigateToKebaktian: (Long) -> Unit,
    onSelectKegiatan: (KegiatanEntity) -> Unit,
    onNavigateToWarta: (String) -> Unit,
    viewModel: EdisiDetailViewModel = koinViewModel { parametersOf(editionId) },
) {
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    // Rebuilt only when wartaGroups changes; with groups A and B the order is Jadwal, Kegiatan, A,
    // B, Doa, which puts Doa at index 4.
    val tabs = remember(state.wartaGroups) {
        listOf(EdisiTab.Jadwal, EdisiTab.Kegiatan) +
            state.wartaGroups.map { EdisiTab.WartaKategori(it.kategori) } +
            EdisiTab.Doa
    }
    // Tab clicks animate the pager from this scope because animateScrollToPage suspends.
    val scope = rememberCoroutineScope()

    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    Column {
                        Text(
                            stringResource(Res.string.title_edisi_detail),
                            style = MaterialTheme.typography.titleMedium,
                        )
                        // The subtitle prefers the edition title, then its parsed date with year,
                        // then the raw date string.
                        state.edition?.let { ed ->
                            Text(
                                ed.title ?: (SimpleDate.parse(ed.editionDate)?.labelWithYear() ?: ed.editionDate),
                                style = MaterialTheme.typography.bodySmall,
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                            )
                        }
                    }
                },
                navigationIcon = {
                    IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, "Kembali") }
                },
            )
        },
    ) { padding ->
        Column(Modifier.fillMaxSize().padding(padding)) {
            // While loading, the early return skips the tab row and the pager entirely.
            if (state.isLoading) {
                CircularProgressIndicator(Modifier.padding(24.dp).align(Alignment.CenterHorizontally))
                return@Column
            }
            // Made once the edition is loaded, so the requested tab is found among all of its tabs.
            val startPage = tabs.indexOfFirst { it.label.equals(initialTab, ignoreCase = true) }.coerceAtLeast(0)
            // The label match ignores case, and no match gives -1, which becomes page 0.
            // initialPage counts only when the state is first created, but the page-count lambda
            // reads tabs.size each time, so tabs for new categories still appear.
            val pagerState = rememberPagerState(initialPage = startPage) { tabs.size }
            // selectedTabIndex follows currentPage, so swiping the pager also moves the tab
            // indicator.
            PrimaryScrollableTabRow(
                selectedTabIndex = pagerState.currentPage,
                edgePadding = 12.dp,
                divider = { HorizontalDivider(color = MaterialTheme.colorScheme.outlineVariant) },
            ) {
                // Each tab scrolls the pager to its own index, so the pager alone holds the
                // selection.
                tabs.forEachIndexed { index, tab ->
                    Tab(
                        selected = pagerState.currentPage == index,
                        onClick = { scope.launch { pagerState.animateScrollToPage(index) } },
                        text = { Text(tab.label) },
                    )
                }
            }
            // Each page looks up its tab by index in the same tabs list the tab row uses, so pages
            // and tabs stay aligned.
            HorizontalPager(state = pagerState, modifier = Modifier.fillMaxSize()) { page ->
                when (val tab = tabs[page]) {
                    // The schedule tab gets the whole state because it needs the lists and both
                    // header flags.
                    EdisiTab.Jadwal -> JadwalTab(state, onNavigateToKebaktian)
                    // The activity tab gets just its list; the category branch after it finds the
                    // group by kategori and shows an empty list when none matches.
                    EdisiTab.Kegiatan -> KegiatanTab(state.kegiatanList, onSelectKegiatan)
                    is EdisiTab.WartaKategori -> WartaTab(
                        state.wartaGroups.firstOrNull { it.kategori == tab.kategori }?.items.orEmpty(),
                        onNavigateToWarta,
                    )
                    EdisiTab.Doa -> LazyColumn(Modifier.fillMaxSize()) {
                        // The empty message is a list item; the items call adds nothing for an
                        // empty list.
                        if (state.doaList.isEmpty()) {
                            item { EmptyStateContent(Icons.Default.EventNote, "Belum ada pokok doa") }
                        }
                        // A prayer counts as answered only when status equals "terjawab" exactly,
                        // case included.
                        items(state.doaList, key = { it.id }) { DoaItem(doa = it, answered = it.status == "terjawab") }
                    }
                }
            }
        }
    }
}

@Composable
private fun JadwalTab(state: EdisiDetailUiState, onClick: (Long) -> Unit) {
    // Walks weeks, then days, then services, emitting the optional week and day headings as
    // separate items before each group.
    LazyColumn(Modifier.fillMaxSize()) {
        // The empty message depends on ibadahList, while the rows themselves come from
        // jadwalWeeks.
        if (state.ibadahList.isEmpty()) item { EmptyStateContent(Icons.Default.EventNote, "Belum ada jadwal ibadah") }
        state.jadwalWeeks.forEach { week ->
            if (state.showWeekHeaders && week.weekNum >= 0) {
                // Week headings need showWeekHeaders and a weekNum of zero or more; a negative
                // weekNum gets no heading.
                item {
                    // distinct drops a repeated label, so a week whose first and last dates label
                    // alike shows one date; a missing date is left out, and with both missing the
                    // range is empty.
                    val range = listOfNotNull(week.firstDate?.label(), week.lastDate?.label())
                        .distinct()
                        .joinToString(" – ")
                    Text(
                        "Minggu ke-${week.weekNum}  $range",
                        Modifier.padding(16.dp, 12.dp, 16.dp, 4.dp),
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.labelLarge,
                    )
                }
            }
            week.days.forEach { day ->
                if (state.showJadwalHeaders) {
                    // Day headings depend on showJadwalHeaders; a day without a date gets the
                    // fallback text.
                    item {
                        Text(
                            day.date?.labelWithYear() ?: "Tanpa tanggal",
                            Modifier.padding(16.dp, 8.dp),
                            color = MaterialTheme.colorScheme.primary,
                            style = MaterialTheme.typography.labelMedium,
                        )
                    }
                }
                // Service ids are keys across the whole column, so a given service id may appear
                // in only one day.
                items(day.items, key = { it.id }) { jadwal ->
                    JadwalItemRow(jadwal = jadwal, onClick = { onClick(it.id) })
                    HorizontalDivider(color = MaterialTheme.colorScheme.outlineVariant)
                }
            }
        }
    }
}

@Composable
private fun KegiatanTab(kegiatan: List<KegiatanEntity>, onClick: (KegiatanEntity) -> Unit) {
    LazyColumn(Modifier.fillMaxSize()) {
        // The empty message is a list item, as in the other tabs.
        if (kegiatan.isEmpty()) item { EmptyStateContent(Icons.Default.EventNote, "Belum ada kegiatan") }
        items(kegiatan, key = { it.id }) { k ->
            Column(Modifier.fillMaxWidth().clickable { onClick(k) }.padding(16.dp, 12.dp)) {
                Text(k.nama, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleSmall)
                // Null parts are dropped, and a tanggal that does not parse is shown raw.
                val whenText = listOfNotNull(
                    k.tanggal?.let { SimpleDate.parse(it)?.label() ?: it },
                    k.jam,
                    k.lokasi,
                ).joinToString(" • ")
                // When tanggal, jam and lokasi are all null, the line is omitted.
                if (whenText.isNotEmpty()) {
                    Text(
                        whenText,
                        style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                }
                // The note line appears only when keterangan is non-null.
                k.keterangan?.let { Text(it, style = MaterialTheme.typography.bodySmall) }
            }
            HorizontalDivider(color = MaterialTheme.colorScheme.outlineVariant)
        }
    }
}

@Composable
private fun WartaTab(warta: List<WartaEntity>, onClick: (String) -> Unit) {
    LazyColumn(Modifier.fillMaxSize(), verticalArrangement = Arrangement.spacedBy(10.dp)) {
        // The top spacer leaves a gap under the tab row, since spacedBy only puts space between
        // items.
        item { Spacer(Modifier.height(4.dp)) }
        // Cards open by serverId, falling back to the local id as text, the same rule as the home
        // feed; WartaCardContent(w) returns composable content that is invoked at once inside the
        // card.
        items(warta, key = { it.id }) { w ->
            Card(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .clickable { onClick(w.serverId ?: w.id.toString()) },
                shape = RoundedCornerShape(12.dp),
            ) { WartaCardContent(w)() }
        }
    }
}

/** One service of the schedule: time, name, place and preacher. */
@Composable
internal fun JadwalItemRow(jadwal: IbadahEntity, onClick: (IbadahEntity) -> Unit) {
    // The whole row is clickable and reports the IbadahEntity itself, leaving the caller to pick
    // the id.
    Row(
        Modifier.fillMaxWidth().clickable { onClick(jadwal) }.padding(16.dp, 12.dp),
        horizontalArrangement = Arrangement.spacedBy(14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            jadwal.jam,
            fontWeight = FontWeight.Bold,
            color = MaterialTheme.colorScheme.primary,
            style = MaterialTheme.typography.titleMedium,
        )
        // weight gives the name column the width left over after the time.
        Column(Modifier.weight(1f)) {
            Text(jadwal.nama, fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.titleSmall)
            // A null lokasi or pelayanFirman is dropped; with both null the detail line is not
            // drawn.
            val detail = listOfNotNull(jadwal.lokasi, jadwal.pelayanFirman).joinToString(" • ")
            if (detail.isNotEmpty()) {
                Text(
                    detail,
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
        }
    }
}

/** The date and time label on an announcement card. */
@Composable
internal fun DateLabelContent(dateLabel: String) {
    // The onSecondaryContainer text color suits a secondaryContainer background, which the caller
    // must provide.
    Text(
        dateLabel,
        Modifier.padding(horizontal = 8.dp, vertical = 3.dp),
        style = MaterialTheme.typography.labelSmall,
        color = MaterialTheme.colorScheme.onSecondaryContainer,
    )
}
