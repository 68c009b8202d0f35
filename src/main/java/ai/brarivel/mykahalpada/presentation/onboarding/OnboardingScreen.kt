/*
 * Shows a swipeable onboarding pager whose slides come from a JSON payload in the view model's
 * config, or from three built-in slides when that payload is missing, blank, empty or unparseable.
 * The built-in slides insert words from the current terminology and use config image URLs when
 * they are non-empty. Each page draws its image, text, dot indicator and an action button that
 * moves to the next page or, on the last page, calls the completion callback. The skip button
 * calls that callback from any page before the last.
 */
package ai.brarivel.mykahalpada.presentation.onboarding

import ai.brarivel.mykahalpada.core.data.warta.LocalTerminology
import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.koin.compose.viewmodel.koinViewModel

/**
 * Renders the onboarding flow and calls onComplete either from the last page's button or from the
 * skip button on any earlier page.
 */
@Composable
fun OnboardingScreen(
    viewModel: OnboardingViewModel = koinViewModel(),
    onComplete: () -> Unit,
) {
    // Supplies the gereja, ibadah and jemaat words that are interpolated into the built-in titles
    // and subtitles.
    val term = LocalTerminology.current
    // Collecting as state recomposes the screen when the config changes; the value may be null
    // before any config is loaded.
    val configState = viewModel.config.collectAsState()
    
    // Each image URL falls back to the built-in asset for both cases: a null URL through the elvis
    // operator and an empty string through ifEmpty.
    val defaultSlides = listOf(
        OnboardingSlide(
            title = "Warta & Informasi ${term.gereja}\ndalam Genggaman",
            subtitle = "Terima pengumuman, jadwal ${term.ibadah.lowercase()},\ndan informasi penting ${term.gereja.lowercase()}\nsecara praktis dan tepat waktu.",
            imageUrl = configState.value?.onboarding1Url?.ifEmpty { 
                "https://storage.example/mobile-assets/onboarding-1-full.png" 
            } ?: "https://storage.example/mobile-assets/onboarding-1-full.png",
            accentColor = Color(0xFF5C1A2E)
        ),
        OnboardingSlide(
            title = "Renungan Harian\n& Tata ${term.ibadah}",
            subtitle = "Ikuti liturgi mingguan dan nikmati\nrenungan rohani untuk menemani\nperjalanan iman Anda setiap hari.",
            imageUrl = configState.value?.onboarding2Url?.ifEmpty { 
                "https://storage.example/mobile-assets/onboarding-2-full.png" 
            } ?: "https://storage.example/mobile-assets/onboarding-2-full.png",
            accentColor = Color(0xFFC8822A)
        ),
        OnboardingSlide(
            title = "Tetap Terhubung\ndengan ${term.jemaat}",
            subtitle = "Dapatkan notifikasi kegiatan ${term.gereja.lowercase()}\ndan tetap dekat dengan komunitas\n${term.jemaat.lowercase()} di mana pun Anda berada.",
            imageUrl = configState.value?.onboarding3Url?.ifEmpty { 
                "https://storage.example/mobile-assets/onboarding-3-full.png" 
            } ?: "https://storage.example/mobile-assets/onboarding-3-full.png",
            accentColor = Color(0xFF1A6B3C)
        ),
    )

    // Parse slides from the config's JSON data if available
    val slides = remember(configState.value?.onboardingData, defaultSlides) {
        // Keyed on the payload and on the defaults, so terminology and image URLs that arrive with
        // a later config reach the built-in slides too.
        val data = configState.value?.onboardingData
        // A literal "[]" is skipped without parsing; an array such as "[ ]" is still parsed,
        // yields no items and reaches the fallback below.
        if (!data.isNullOrBlank() && data != "[]") {
            try {
                // Parses into a generic JSON tree, so field names and types are checked by hand
                // below and not by a serializer.
                val element = Json { ignoreUnknownKeys = true }.parseToJsonElement(data)
                // Throws if the root is not an array, for example an object, and the catch below
                // then returns the defaults.
                val jsonArray = element.jsonArray
                // Custom slides get colours by position because the payload carries none.
                val accentColors = listOf(
                    Color(0xFF5C1A2E),
                    Color(0xFFC8822A),
                    Color(0xFF1A6B3C),
                    Color(0xFF1B2A4A),
                    Color(0xFF8B4A7A)
                )
                
                // A single entry that is not an object, or a field that is not a primitive, throws
                // and drops the whole payload in favour of the defaults, not just that entry.
                val items = jsonArray.mapIndexed { index, item ->
                    val obj = item.jsonObject
                    // A missing or null title or subtitle becomes an empty string, while a missing
                    // image_url stays null and shows no image.
                    OnboardingSlide(
                        title = obj["title"]?.jsonPrimitive?.contentOrNull ?: "",
                        subtitle = obj["subtitle"]?.jsonPrimitive?.contentOrNull ?: "",
                        imageUrl = obj["image_url"]?.jsonPrimitive?.contentOrNull,
                        accentColor = accentColors[index % accentColors.size]
                    )
                }
                // Guards against an empty parsed array so the pager never has zero pages.
                if (items.isNotEmpty()) items else defaultSlides
            } catch (e: Exception) {
                // Any parse or shape error falls back silently and records nothing.
                defaultSlides
            }
        } else {
            // Also covers a null config, so the pager has slides before the config arrives.
            defaultSlides
        }
    }

    // The page count is read through a lambda, so it follows the size of whichever slide list is
    // current.
    val pagerState = rememberPagerState(pageCount = { slides.size })
    // The scope belongs to this composition, so page animations launched from button clicks stop
    // when the screen leaves.
    val scope = rememberCoroutineScope()

    Box(
        modifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background),
        contentAlignment = Alignment.TopStart,
    ) {
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxSize(),
        ) { page ->
            val slide = slides[page]

            // The image box takes weight 1f, so it fills whatever height the text and button block
            // leaves.
            Column(modifier = Modifier.fillMaxSize()) {
                // Image
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f),
                    contentAlignment = Alignment.Center,
                ) {
                    // The image is decorative, so it has no content description; a null imageUrl
                    // draws nothing.
                    AsyncImage(
                        model = slide.imageUrl,
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize(),
                    )
                }

                // Text + Dots + Buttons
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 32.dp, vertical = 24.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(
                        slide.title,
                        lineHeight = 30.sp,
                        fontWeight = FontWeight.Bold,
                        color = MaterialTheme.colorScheme.onSurface,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.headlineSmall,
                    )

                    Spacer(Modifier.height(12.dp))

                    Text(
                        slide.subtitle,
                        lineHeight = 22.sp,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.bodyMedium,
                    )

                    Spacer(Modifier.height(24.dp))

                    // Page indicator dots
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(6.dp),
                        verticalAlignment = Alignment.Top,
                    ) {
                        // Each page draws its own row of dots and marks the dot whose index equals
                        // that page, not the pager's settled page.
                        slides.indices.forEach { i ->
                            val isSelected = i == page
                            // The selected dot takes this slide's accent colour, the others the
                            // outline colour, with the change animated per dot.
                            val color by animateColorAsState(
                                targetValue = if (isSelected) slide.accentColor
                                              else MaterialTheme.colorScheme.outlineVariant,
                                label = "dot$i",
                            )
                            // The selected dot is also larger, at 8dp against 6dp.
                            Box(
                                modifier = Modifier
                                    .size(if (isSelected) 8.dp else 6.dp)
                                    .clip(CircleShape)
                                    .background(color),
                            )
                        }
                    }

                    Spacer(Modifier.height(24.dp))

                    // CTA button
                    Button(
                        onClick = {
                            if (page < slides.size - 1) {
                                // animateScrollToPage suspends, so it runs in a coroutine instead
                                // of inside the click handler.
                                scope.launch { pagerState.animateScrollToPage(page + 1) }
                            } else {
                                // Reached only on the last page, so onComplete fires once the user
                                // has passed every slide.
                                onComplete()
                            }
                        },
                        modifier = Modifier.fillMaxWidth().height(48.dp),
                        shape = RoundedCornerShape(24.dp),
                        colors = ButtonDefaults.buttonColors(containerColor = slide.accentColor),
                    ) {
                        // The label and icon below use the same last-page test as the click
                        // handler, so the text and the action stay in step.
                        Text(
                            if (page == slides.size - 1) "Mulai Sekarang" else "Lanjut",
                            fontWeight = FontWeight.SemiBold,
                        )
                        Spacer(Modifier.width(8.dp))
                        Icon(
                            if (page == slides.size - 1) Icons.Default.CheckCircle
                            else Icons.AutoMirrored.Filled.ArrowForward,
                            contentDescription = null,
                            modifier = Modifier.size(18.dp),
                        )
                    }

                    // Hidden on the last page because the main button already completes the flow
                    // there.
                    if (page < slides.size - 1) {
                        TextButton(onClick = onComplete) { Text("Lewati") }
                    }
                }
            }
        }
    }
}
