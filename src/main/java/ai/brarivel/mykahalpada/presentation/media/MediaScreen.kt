package ai.brarivel.mykahalpada.presentation.media

import ai.brarivel.mykahalpada.ui.atoms.AsyncImageWithShimmer
import ai.brarivel.mykahalpada.ui.atoms.EmptyStateContent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Headphones
import androidx.compose.material.icons.filled.PlayCircle
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import org.koin.compose.viewmodel.koinViewModel

private val FILTERS = listOf("Semua", "Video", "Audio", "YouTube")

/** The edition's videos and audios and the church's YouTube videos, narrowed by the filter. */
@Composable
fun MediaScreen(
    onNavigateToPemutar: (Long) -> Unit,
    onOpenExternal: (String, String) -> Unit,
    viewModel: MediaViewModel = koinViewModel(),
) {
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    val filter = state.selectedFilter
    fun shows(kind: String) = filter == "Semua" || filter == kind
    LazyColumn(Modifier.fillMaxSize(), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        item {
            Text(
                "Media",
                Modifier.padding(16.dp, 16.dp, 16.dp, 8.dp),
                style = MaterialTheme.typography.headlineSmall,
                fontWeight = FontWeight.Bold,
            )
        }
        item {
            Row(Modifier.padding(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                FILTERS.forEach { f ->
                    FilterChip(selected = f == filter, onClick = { viewModel.onFilterChange(f) }, label = { Text(f) })
                }
            }
        }
        if (shows("Video")) {
            items(state.videos, key = { "video-${it.id}" }) { v ->
                MediaRow(
                    Icons.Default.PlayCircle,
                    v.judul,
                    listOfNotNull(v.pembicara, v.durasi).joinToString(" • "),
                ) { onNavigateToPemutar(v.id) }
            }
        }
        if (shows("Audio")) {
            items(state.audios, key = { "audio-${it.id}" }) { a ->
                MediaRow(
                    Icons.Default.Headphones,
                    a.judul,
                    listOfNotNull(a.pembicara, a.durasi).joinToString(" • "),
                ) {
                    a.url?.let { onOpenExternal(it, a.judul) }
                }
            }
        }
        if (shows("YouTube")) {
            if (state.youtubeLoading) item { CircularProgressIndicator(Modifier.padding(16.dp)) }
            items(state.youtubeVideos, key = { "yt-${it.id}" }) { yt ->
                Row(
                    Modifier.fillMaxWidth().clickable { onOpenExternal(yt.url, yt.title) }.padding(16.dp, 8.dp),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    AsyncImageWithShimmer(yt.thumbnailUrl, yt.title, Modifier.width(120.dp).height(68.dp))
                    Column(Modifier.weight(1f)) {
                        Text(yt.title, fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.titleSmall)
                        yt.publishedAt?.let {
                            Text(
                                it,
                                style = MaterialTheme.typography.bodySmall,
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                            )
                        }
                    }
                }
            }
        }
        val empty = (!shows("Video") || state.videos.isEmpty()) && (!shows("Audio") || state.audios.isEmpty()) &&
            (!shows("YouTube") || state.youtubeVideos.isEmpty()) && !state.youtubeLoading
        if (empty) item { EmptyStateContent(Icons.Default.PlayCircle, "Belum ada media") }
    }
}

@Composable
private fun MediaRow(icon: ImageVector, title: String, subtitle: String, onClick: () -> Unit) {
    Row(
        Modifier.fillMaxWidth().clickable(onClick = onClick).padding(16.dp, 10.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(icon, null, tint = MaterialTheme.colorScheme.primary)
        Column(Modifier.weight(1f)) {
            Text(title, fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.titleSmall)
            if (subtitle.isNotEmpty()) {
                Text(
                    subtitle,
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
        }
    }
}
