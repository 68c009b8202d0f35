/*
 * Shows the current devotion from the view model's flow. A null value shows an empty state under
 * the top bar. Otherwise a scrolling column shows the title, the verse reference, the verse text
 * if any, the body and the author if any. Labels and the title come from string resources, so
 * their wording follows the resource files.
 */
package ai.brarivel.mykahalpada.presentation.renungan

import ai.brarivel.mykahalpada.Res
import ai.brarivel.mykahalpada.label_ayat
import ai.brarivel.mykahalpada.label_penulis
import ai.brarivel.mykahalpada.tab_renungan
import ai.brarivel.mykahalpada.ui.atoms.EmptyStateContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.MenuBook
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
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel

/** The devotion of the current edition. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RenunganScreen(onBack: () -> Unit, viewModel: RenunganViewModel = koinViewModel()) {
    // Null until the view model has a devotion, and null also when there is none.
    val renungan by viewModel.renungan.collectAsStateWithLifecycle()
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(Res.string.tab_renungan)) },
                navigationIcon = {
                    IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, "Kembali") }
                },
            )
        },
    ) { padding ->
        val r = renungan
        // Copied into a local val first, because a property delegated with "by" cannot be
        // smart-cast after a null check.
        if (r == null) {
            // Scaffold's padding is passed on so the empty state sits below the top bar and not
            // under it.
            EmptyStateContent(Icons.AutoMirrored.Filled.MenuBook, "Belum ada renungan", Modifier.padding(padding))
            // Ends the content lambda, so none of the column below is composed.
            return@Scaffold
        }
        Column(
            Modifier.fillMaxSize().padding(padding).verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            Text(r.judul, style = MaterialTheme.typography.headlineSmall, fontWeight = FontWeight.Bold)
            // The verse reference is always shown, after the resource label and a colon.
            Text(
                "${stringResource(Res.string.label_ayat)}: ${r.ayatRef}",
                color = MaterialTheme.colorScheme.secondary,
                fontWeight = FontWeight.SemiBold,
            )
            // The verse text is wrapped in left and right curly double quotes and set in italics.
            // A null value skips the line.
            r.ayatTeks?.let { Text("\u201C$it\u201D", fontStyle = FontStyle.Italic) }
            Text(r.isi, style = MaterialTheme.typography.bodyLarge)
            // Only a null author hides the line; an empty string still shows the label with
            // nothing after the colon.
            r.penulis?.let {
                Text(
                    "${stringResource(Res.string.label_penulis)}: $it",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
        }
    }
}
