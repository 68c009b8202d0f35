/*
 * Shows the edition archive from the view model's uiState: a heading, a search field that sends
 * every edit to viewModel.onSearch, and a lazy list of the editions the state holds. Tapping a row
 * passes that edition's id to onNavigateToDetail, and admins also get a floating button that calls
 * onNavigateToUpload. The screen keeps no state of its own, so the query, the list and the admin
 * flag all come from the collected state.
 */
package ai.brarivel.mykahalpada.presentation.arsip

import ai.brarivel.mykahalpada.presentation.edisi.SimpleDate
import ai.brarivel.mykahalpada.ui.atoms.AdminFab
import ai.brarivel.mykahalpada.ui.atoms.EmptyStateContent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Article
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import org.koin.compose.viewmodel.koinViewModel

/** Every synced edition, newest first, with a search over title and date. */
@Composable
fun ArsipEdisiScreen(
    onNavigateToDetail: (String) -> Unit,
    onNavigateToUpload: () -> Unit,
    viewModel: ArsipEdisiViewModel = koinViewModel(),
) {
    // Collected with the lifecycle, so updates pause while the screen is below the started state;
    // every value read below comes from this one state snapshot.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    // The floating button is composed only while state.isAdmin is true; for other users the slot
    // stays empty.
    Scaffold(
        floatingActionButton = { if (state.isAdmin) AdminFab(onClick = onNavigateToUpload, extraLabel = "Upload") },
    ) { padding ->
        Column(Modifier.fillMaxSize().padding(padding)) {
            Text(
                "Arsip Edisi",
                Modifier.padding(16.dp, 16.dp, 16.dp, 8.dp),
                style = MaterialTheme.typography.headlineSmall,
                fontWeight = FontWeight.Bold,
            )
            // The field shows state.searchQuery rather than local text, so a keystroke appears
            // only after onSearch writes it back into the state.
            OutlinedTextField(
                value = state.searchQuery,
                onValueChange = viewModel::onSearch,
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp).testTag("search"),
                placeholder = { Text("Cari judul atau tanggal") },
                leadingIcon = { Icon(Icons.Default.Search, null) },
                singleLine = true,
            )
            LazyColumn(Modifier.fillMaxSize()) {
                // The empty message is a list item, so it sits below the search field; for an
                // empty list the items call below adds nothing.
                if (state.editions.isEmpty()) {
                    item { EmptyStateContent(Icons.AutoMirrored.Filled.Article, "Belum ada edisi") }
                }
                // Edition ids are the item keys and must be unique within the list, or the lazy
                // column throws at runtime.
                items(state.editions, key = { it.id }) { edition ->
                    Column(Modifier.fillMaxWidth().clickable { onNavigateToDetail(edition.id) }.padding(16.dp, 12.dp)) {
                        Text(
                            edition.title ?: "Warta Jemaat",
                            fontWeight = FontWeight.Bold,
                            style = MaterialTheme.typography.titleSmall,
                        )
                        // Shows the parsed date with its year, or the raw editionDate when
                        // SimpleDate.parse returns null; only the current edition's date is tinted
                        // primary.
                        Text(
                            SimpleDate.parse(edition.editionDate)?.labelWithYear() ?: edition.editionDate,
                            style = MaterialTheme.typography.bodySmall,
                            color = if (edition.isCurrent) {
                                MaterialTheme.colorScheme.primary
                            } else {
                                MaterialTheme.colorScheme.onSurfaceVariant
                            },
                        )
                    }
                    HorizontalDivider(color = MaterialTheme.colorScheme.outlineVariant)
                }
            }
        }
    }
}
