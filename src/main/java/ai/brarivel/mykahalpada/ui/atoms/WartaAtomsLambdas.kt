/*
 * Holds ready-made composable lambdas that callers pass into slot parameters. The admin notice
 * embeds the badge label inside a pill-shaped Surface, so the white badge text sits on the same
 * green as the dot and the message. The image lambda runs as the content of Coil's
 * SubcomposeAsyncImage and chooses what to draw from the painter's current load state.
 */
package ai.brarivel.mykahalpada.ui.atoms

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImagePainter
import coil3.compose.SubcomposeAsyncImageContent
import coil3.compose.SubcomposeAsyncImageScope

/* Copy action icon */
val copyIconContent: @Composable () -> Unit = @Composable {
    // Both size and tint are fixed here, so every caller gets an 18dp icon in the theme's primary
    // color; "Copy" serves as its accessibility description.
    Icon(Icons.Default.ContentCopy, "Copy", Modifier.size(18.dp), tint = MaterialTheme.colorScheme.primary)
}
/* Admin badge label */
val adminBadgeLabel: @Composable () -> Unit = @Composable {
    // The explicit 9.sp overrides only the size of labelSmall, and the padding gives the pill its
    // width and height around the text.
    Text("Admin", Modifier.padding(horizontal = 8.dp, vertical = 2.dp), color = Color.White, style = MaterialTheme.typography.labelSmall, fontWeight = FontWeight.Bold, fontSize = 9.sp)
}
/* Admin notice row: status dot, message and badge */
val adminNoticeContent: @Composable () -> Unit = @Composable {
    Row(Modifier.padding(horizontal = 12.dp, vertical = 8.dp), Arrangement.spacedBy(8.dp), Alignment.CenterVertically) {
        Box(Modifier.size(8.dp).clip(CircleShape).background(Color(0xFF1A6B3C)))
        // weight(1f) lets the message fill the space left over, which pushes the badge to the
        // row's end.
        Text("Anda masuk sebagai admin", color = Color(0xFF1A6B3C), style = MaterialTheme.typography.bodySmall, modifier = Modifier.weight(1f))
        // A 100dp corner radius is larger than half the badge's height, so both ends come out
        // fully rounded.
        Surface(shape = RoundedCornerShape(100.dp), color = Color(0xFF1A6B3C)) { adminBadgeLabel() }
    }
}
/* Async image content: shimmer while loading, plain surface on error */
val shimmerImageContent: @Composable SubcomposeAsyncImageScope.() -> Unit = @Composable {
    // collectAsState subscribes to the painter's state flow, so this branch is re-chosen on each
    // load transition; Success and any other state draw the loaded content.
    when (painter.state.collectAsState().value) {
        is AsyncImagePainter.State.Loading -> Box(shimmerEffect(Modifier.fillMaxSize()))
        is AsyncImagePainter.State.Error -> Box(Modifier.fillMaxSize().background(MaterialTheme.colorScheme.surfaceContainerHigh))
        else -> SubcomposeAsyncImageContent()
    }
}
