/*
 * Holds small composables shared across screens: the admin add button, a prayer card, an empty
 * state, a remote image with a loading shimmer, the shimmer modifier, a copy button, and the admin
 * badge and notice. Colours come from MaterialTheme, so they follow the scheme AppTheme picks. The
 * exceptions are the prayer and admin pieces, which hard-code 0xFF1A6B3C, the same value as
 * AppTheme's private Green. Several pieces take their inner content from the package-level values
 * shimmerImageContent, copyIconContent, adminBadgeLabel and adminNoticeContent.
 */
package ai.brarivel.mykahalpada.ui.atoms

import ai.brarivel.mykahalpada.core.data.warta.DoaEntity
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil3.compose.SubcomposeAsyncImage

/** Floating add button of the admin screens; with [extraLabel] it shows the label beside the icon. */
@Composable
fun AdminFab(onClick: () -> Unit, modifier: Modifier = Modifier, extraLabel: String? = null) {
    // With a label the icon has no content description, because the text names the action. The
    // plain round button instead labels its icon "Tambah".
    if (extraLabel != null) {
        ExtendedFloatingActionButton(
            onClick = onClick,
            modifier = modifier,
            icon = { Icon(Icons.Default.Add, null) },
            text = { Text(extraLabel) },
            containerColor = MaterialTheme.colorScheme.primary,
            contentColor = MaterialTheme.colorScheme.onPrimary,
        )
    } else {
        FloatingActionButton(
            onClick = onClick,
            modifier = modifier,
            containerColor = MaterialTheme.colorScheme.primary,
            contentColor = MaterialTheme.colorScheme.onPrimary,
        ) { Icon(Icons.Default.Add, "Tambah") }
    }
}

/** One prayer item; an answered one is marked in green. */
@Composable
fun DoaItem(doa: DoaEntity, answered: Boolean) {
    // The 16dp horizontal padding sits outside the card, so callers place it straight into a list
    // row without extra spacing.
    Card(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 5.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
    ) {
        Row(Modifier.padding(14.dp), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            // The icon is decorative. An answered item gets a green check, and any other item gets
            // an outlined heart in the primary colour.
            Icon(
                if (answered) Icons.Default.CheckCircle else Icons.Default.FavoriteBorder,
                contentDescription = null,
                tint = if (answered) Color(0xFF1A6B3C) else MaterialTheme.colorScheme.primary,
            )
            // Weight 1f lets the name and text wrap in the width left after the icon.
            Column(Modifier.weight(1f)) {
                Text(doa.nama, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleSmall)
                Spacer(Modifier.height(2.dp))
                Text(
                    doa.isi,
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
        }
    }
}

/** Centred icon and message for a list with nothing in it. */
@Composable
fun EmptyStateContent(icon: ImageVector, message: String, modifier: Modifier = Modifier) {
    // The caller's modifier comes first, so padding it carries, such as Scaffold insets, applies
    // outside this 40dp by 24dp padding.
    Column(
        modifier.fillMaxWidth().padding(vertical = 40.dp, horizontal = 24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Icon(icon, null, Modifier.size(40.dp), tint = MaterialTheme.colorScheme.onSurfaceVariant)
        Spacer(Modifier.height(10.dp))
        Text(
            message,
            textAlign = TextAlign.Center,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}

/** A remote image with a shimmer while it loads and a plain surface when it fails. */
@Composable
fun AsyncImageWithShimmer(
    imageUrl: String?,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Crop,
) {
    // Coil's subcomposing image lets shimmerImageContent pick composables for each load state.
    // Crop is the default scale.
    SubcomposeAsyncImage(
        model = imageUrl,
        contentDescription = contentDescription,
        modifier = modifier,
        contentScale = contentScale,
        content = shimmerImageContent,
    )
}

/** A moving light band over the placeholder of content that is still loading. */
@Composable
fun shimmerEffect(modifier: Modifier): Modifier {
    // The infinite transition keeps animating for as long as this modifier's caller stays in
    // composition.
    val transition = rememberInfiniteTransition(label = "shimmer")
    // Runs from 0 to 1000 pixels in 1200ms at constant speed, then restarts at 0. The gradient
    // runs from (offset - 300, 0) to (offset, 300). At offset 500, for example, the light band
    // spans (200, 0) to (500, 300).
    val offset by transition.animateFloat(
        initialValue = 0f,
        targetValue = 1000f,
        animationSpec = infiniteRepeatable(tween(1200, easing = LinearEasing), RepeatMode.Restart),
        label = "shimmer-offset",
    )
    // Taken from the theme, so the shimmer matches light and dark surfaces.
    val base = MaterialTheme.colorScheme.surfaceVariant
    // Appends a background to the modifier passed in and returns it. It is a composable function
    // rather than a Modifier extension, so callers pass their own modifier as the argument.
    return modifier.background(
        Brush.linearGradient(
            colors = listOf(base, base.copy(alpha = 0.4f), base),
            start = Offset(offset - 300f, 0f),
            end = Offset(offset, 300f),
        ),
    )
}

@Composable
fun CopyButton(onClick: () -> Unit) {
    // Only the icon is fixed here; the caller's onClick decides what is copied.
    IconButton(onClick = onClick, content = copyIconContent)
}

@Composable
fun AdminPill() {
    // A 100dp corner radius is larger than half the badge's height, so the ends come out fully
    // round.
    Surface(shape = RoundedCornerShape(100.dp), color = Color(0xFF1A6B3C), content = adminBadgeLabel)
}

/** Tells a signed-in admin that the admin tools are shown. */
@Composable
fun AdminNotice(modifier: Modifier = Modifier) {
    // Full width, with the green at 8% alpha as a light tint behind the notice text.
    Surface(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(10.dp),
        color = Color(0xFF1A6B3C).copy(alpha = 0.08f),
        content = adminNoticeContent,
    )
}
