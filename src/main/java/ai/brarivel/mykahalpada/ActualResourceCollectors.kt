/*
 * Builds name-to-resource lookup maps for each Compose resource kind and exposes them as read-only
 * extension properties on Res. Each map is created on first read and then cached. The drawable,
 * string and font maps are filled by their collector function at that first read. The string-array
 * and plural maps get no collector, so they stay empty.
 */
@file:OptIn(InternalResourceApi::class)

package ai.brarivel.mykahalpada

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.PluralStringResource
import org.jetbrains.compose.resources.StringArrayResource
import org.jetbrains.compose.resources.StringResource

/**
 * The collector runs once, on first access, and every later read of allDrawableResources returns
 * the same map, keyed by bare names such as "app_icon".
 */
private val drawableResourcesMap: Map<String, DrawableResource> by lazy {
      val map = mutableMapOf<String, DrawableResource>()
      _collectCommonMainDrawable0Resources(map)
      map
}

val Res.allDrawableResources: Map<String, DrawableResource>
    get() = drawableResourcesMap

private val stringResourcesMap: Map<String, StringResource> by lazy {
      val map = mutableMapOf<String, StringResource>()
      _collectCommonMainString0Resources(map)
      map
}

val Res.allStringResources: Map<String, StringResource>
    get() = stringResourcesMap

/**
 * Nothing is ever put into this map, so allStringArrayResources is always empty.
 */
private val stringArrayResourcesMap: Map<String, StringArrayResource> by lazy {
      mutableMapOf<String, StringArrayResource>()
}

val Res.allStringArrayResources: Map<String, StringArrayResource>
    get() = stringArrayResourcesMap

private val pluralStringResourcesMap: Map<String, PluralStringResource> by lazy {
      mutableMapOf<String, PluralStringResource>()
}

val Res.allPluralStringResources: Map<String, PluralStringResource>
    get() = pluralStringResourcesMap

private val fontResourcesMap: Map<String, FontResource> by lazy {
      val map = mutableMapOf<String, FontResource>()
      _collectCommonMainFont0Resources(map)
      map
}

val Res.allFontResources: Map<String, FontResource>
    get() = fontResourcesMap
