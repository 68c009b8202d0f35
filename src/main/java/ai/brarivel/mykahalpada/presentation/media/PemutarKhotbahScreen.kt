/*
 * Shows the details of one sermon video and opens its link outside the app. The view model is
 * resolved through Koin with mediaId as its parameter and exposes the video as a flow; while that
 * value is null the body stays empty under the top bar. Speaker, date and duration are joined into
 * one line. The play button appears only when the video has a URL, and a tap hands that URL to the
 * platform's URI handler.
 */
package ai.brarivel.mykahalpada.presentation.media

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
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
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf

/** A sermon video of the current edition; it plays in the device's player. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PemutarKhotbahScreen(
    mediaId: Long,
    onBack: () -> Unit,
    viewModel: PemutarKhotbahViewModel = koinViewModel { parametersOf(mediaId) },
) {
    // Collected with the lifecycle, so collection pauses while the screen is not started; the
    // value is null until the view model has a video.
    val video by viewModel.video.collectAsStateWithLifecycle()
    // Read here because a CompositionLocal can only be read during composition, not inside the
    // onClick lambda below.
    val uriHandler = LocalUriHandler.current
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("Khotbah") },
                navigationIcon = {
                    IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, "Kembali") }
                },
            )
        },
    ) { padding ->
        val v = video ?: return@Scaffold
        // Reached only with a non-null video; the line above returns from the Scaffold content
        // early while it is null.
        Column(
            Modifier.fillMaxSize().padding(padding).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Text(v.judul, style = MaterialTheme.typography.headlineSmall, fontWeight = FontWeight.Bold)
            // Missing parts are dropped before joining: speaker "A", no date and duration "45
            // menit" give "A • 45 menit". If all three are null the line is an empty string.
            Text(
                listOfNotNull(v.pembicara, v.tanggal, v.durasi).joinToString(" • "),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
            // Without a URL no button is drawn. runCatching drops any exception from openUri, so a
            // link nothing can open makes the tap do nothing instead of crashing.
            v.url?.let { url ->
                Button(
                    onClick = { runCatching { uriHandler.openUri(url) } },
                    modifier = Modifier.fillMaxWidth(),
                ) { Text("Putar") }
            }
        }
    }
}
