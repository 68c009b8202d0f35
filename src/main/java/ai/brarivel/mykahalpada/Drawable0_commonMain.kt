/*
 * Declares three drawable resources as lazily created extension properties on Res.drawable, each
 * backed by one file with no qualifiers. It also registers all three by name into the map that
 * backs allDrawableResources.
 */
package ai.brarivel.mykahalpada

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem

/**
 * The path prefix for every drawable. For example, app_icon resolves to
 * "composeResources/ai.brarivel.mykahalpada/drawable/app_icon.png".
 */
private const val MD: String = "composeResources/ai.brarivel.mykahalpada/"

val Res.drawable.app_icon: DrawableResource by 
      lazy {
    DrawableResource(
      "drawable:app_icon",
    setOf(
      ResourceItem(setOf(), "${MD}drawable/app_icon.png", -1, -1),
    )
)
  }

val Res.drawable.compose_multiplatform: DrawableResource by 
      lazy {
    DrawableResource(
      "drawable:compose_multiplatform",
    setOf(
      ResourceItem(setOf(), "${MD}drawable/compose-multiplatform.xml", -1, -1),
    )
)
  }

val Res.drawable.logo_church: DrawableResource by 
      lazy {
    DrawableResource(
      "drawable:logo_church",
    setOf(
      ResourceItem(setOf(), "${MD}drawable/logo_church.png", -1, -1),
    )
)
  }

@InternalResourceApi
internal fun _collectCommonMainDrawable0Resources(map: MutableMap<String, DrawableResource>) {
  // Map keys drop the "drawable:" prefix that the resource IDs carry.
  map.put("app_icon", Res.drawable.app_icon)
  map.put("compose_multiplatform", Res.drawable.compose_multiplatform)
  map.put("logo_church", Res.drawable.logo_church)
}
