/*
 * Builds a scrollable list screen from the view model's doaList, which is collected as Compose
 * state so any new emission redraws it. The list starts with a back row and titles, then shows a
 * placeholder when doaList is empty. Otherwise it shows entries whose status is not "terjawab",
 * followed by those that are, each group under its own header. A trailing spacer ends the list,
 * and a floating admin button is layered over it.
 */
package ai.brarivel.mykahalpada.presentation.doa

import ai.brarivel.mykahalpada.Res
import ai.brarivel.mykahalpada.title_pokok_doa
import ai.brarivel.mykahalpada.ui.atoms.AdminFab
import ai.brarivel.mykahalpada.ui.atoms.DoaItem

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel

// ─── PokokDoaScreen ────────────────────────────────────────
@Composable
fun PokokDoaScreen(
    viewModel: PokokDoaViewModel = koinViewModel(),
    onBack: () -> Unit = {}
) {
    // Collect state
    val doaList by viewModel.doaList.collectAsState()
    var showAddDoa by remember { mutableStateOf(false) }

    // The lambda's padding is the Scaffold's inner padding; it is applied before the background,
    // so the background fills only the padded area.
    Scaffold(
        floatingActionButton = {
            AdminFab(
                onClick = { showAddDoa = true },
                extraLabel = "Kirim Doa",
            )
        },
    ) { padding ->
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .background(MaterialTheme.colorScheme.background),
        ) {
            // The header is a list item rather than a Scaffold top bar, so it scrolls away with
            // the content instead of staying pinned.
            item {
                Column(Modifier.padding(horizontal = 18.dp, vertical = 10.dp)) {
                    Row(Modifier.clickable(onClick = onBack), verticalAlignment = Alignment.CenterVertically) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, "Back", Modifier.size(18.dp), tint = MaterialTheme.colorScheme.onSurfaceVariant)
                        Spacer(Modifier.width(6.dp))
                        Text("Kembali", color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
                    }
                    Spacer(Modifier.height(10.dp))
                    Text(stringResource(Res.string.title_pokok_doa), fontWeight = FontWeight.ExtraBold, letterSpacing = (-0.5).sp, style = MaterialTheme.typography.headlineSmall)
                    Text("Saling mendoakan dalam kasih", color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
                }
            }

            // When doaList is empty, both filters below also yield empty lists, so only the
            // header, this placeholder and the bottom spacer are shown.
            if (doaList.isEmpty()) {
                item(content = emptyDoaItem)
            }

            // The split uses an exact string match, so any other status value, including a
            // different letter case, counts as active. For example, statuses "baru", "terjawab"
            // and "Terjawab" give two active entries and one answered.
            val active = doaList.filter { it.status != "terjawab" }
            val answered = doaList.filter { it.status == "terjawab" }

            if (active.isNotEmpty()) {
                item(content = activeHeaderItem)
                // Keys must be unique across the whole LazyColumn. The two filters never share an
                // entry, so this holds as long as ids in doaList are unique; a repeated id throws
                // at runtime.
                items(active, key = { it.id }) { doa ->
                    DoaItem(doa = doa, answered = false)
                }
            }

            if (answered.isNotEmpty()) {
                item(content = answeredHeaderItem)
                items(answered, key = { it.id }) { doa ->
                    DoaItem(doa = doa, answered = true)
                }
            }

            // The 100 dp of trailing space lets the last entry scroll up past the floating action
            // button.
            item { Spacer(Modifier.height(100.dp)) }
        }
    }
}
