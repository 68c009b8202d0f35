/*
 * Renders the body of one card for a WartaEntity as a composable lambda. With an image URL, it
 * shows a cropped image, the title and an optional date chip. Without one, it shows a thin
 * coloured bar, the title and a plain-text preview of isi capped at 150 characters.
 */
package ai.brarivel.mykahalpada.presentation.edisi

import ai.brarivel.mykahalpada.core.data.warta.WartaEntity
import ai.brarivel.mykahalpada.ui.atoms.AsyncImageWithShimmer
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal class WartaCardContent(private val warta: WartaEntity) : @Composable () -> Unit {
    @Composable override fun invoke() {
        Column {
            if (!warta.imageUrl.isNullOrBlank()) {
                AsyncImageWithShimmer(
                    imageUrl = warta.imageUrl, contentDescription = warta.judul,
                    modifier = Modifier.fillMaxWidth().height(160.dp), contentScale = ContentScale.Crop,
                )
            } else {
                // A 3dp primary-coloured bar takes the image's place, so cards without an image
                // still get a top edge.
                Box(Modifier.fillMaxWidth().height(3.dp).background(MaterialTheme.colorScheme.primary))
            }
            Column(Modifier.padding(horizontal = 14.dp, vertical = 12.dp)) {
                Text(warta.judul, style = MaterialTheme.typography.titleSmall, fontWeight = FontWeight.Bold)
                // This repeats the check above, so a card shows either the date chip or the text
                // preview, never both.
                if (!warta.imageUrl.isNullOrBlank()) {
                    // lokasi alone opens this branch but never feeds the label, so the spacer and
                    // an empty row are still laid out.
                    if (warta.tanggal != null || warta.jam != null || warta.lokasi != null) {
                        Spacer(Modifier.height(6.dp))
                        Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                            val dateLabel = buildString {
                                // If SimpleDate.parse returns null, the raw tanggal string is
                                // shown unchanged.
                                warta.tanggal?.let { append(SimpleDate.parse(it)?.labelWithYear() ?: it) }
                                // The bullet is added only after tanggal has written something, so
                                // jam alone appears without a leading separator.
                                warta.jam?.let { if (isNotEmpty()) append(" • "); append(it) }
                            }
                            if (dateLabel.isNotEmpty()) {
                                Surface(shape = RoundedCornerShape(6.dp),
                                    color = MaterialTheme.colorScheme.secondaryContainer) { DateLabelContent(dateLabel) }
                            }
                        }
                    }
                } else {
                    Spacer(Modifier.height(6.dp))
                    // Strip markdown symbols for a plain-text preview
                    val preview = warta.isi.replace(Regex("[#*`>_-]"), "").trim()
                    // Cutting to 147 leaves room for the ellipsis: a 200-character preview becomes
                    // 147 + 3 = 150 characters, while one of exactly 150 is kept whole.
                    val text = if (preview.length > 150) preview.take(147) + "..." else preview
                    Text(text, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant, lineHeight = 18.sp)
                }
            }
        }
    }
}
