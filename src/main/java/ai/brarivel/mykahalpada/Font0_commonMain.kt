/*
 * Declares ten font resources as extension properties on Res.font. Each property is backed by a
 * private lazy delegate that builds a FontResource with one ResourceItem, whose path is the shared
 * MD prefix plus "font/<name>.ttf". The resource id is that same name behind a "font:" prefix. The
 * collector function at the end reads every property, which initializes all ten delegates, and
 * registers each one in a caller's map under its bare name.
 */
package ai.brarivel.mykahalpada

import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.InternalResourceApi

/**
 * This prefix must match the one hard-coded in Res.readBytes and Res.getUri. For example,
 * dmsans_bold resolves to "composeResources/ai.brarivel.mykahalpada/font/dmsans_bold.ttf".
 */
private val MD = "composeResources/ai.brarivel.mykahalpada/"

/**
 * The FontResource is built on the first read of the matching property, and later reads return
 * that same instance. The item has an empty qualifier set, so it is the only variant of this font.
 */
private val dmsansBoldDelegate = lazy {
          org.jetbrains.compose.resources.FontResource(
      "font:dmsans_bold",
        setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(),
            "${MD}font/dmsans_bold.ttf", -1, -1),
        )
      )
    }

/**
 * The property exists only as an extension on the Res.font object and adds no state to it. Every
 * delegate below follows this same pattern with a different file name.
 */
public val Res.font.dmsans_bold: org.jetbrains.compose.resources.FontResource by dmsansBoldDelegate

private val dmsansMediumDelegate = lazy {
          org.jetbrains.compose.resources.FontResource(
      "font:dmsans_medium",
        setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(),
            "${MD}font/dmsans_medium.ttf", -1, -1),
        )
      )
    }

public val Res.font.dmsans_medium: org.jetbrains.compose.resources.FontResource by dmsansMediumDelegate

private val dmsansRegularDelegate = lazy {
          org.jetbrains.compose.resources.FontResource(
      "font:dmsans_regular",
        setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(),
            "${MD}font/dmsans_regular.ttf", -1, -1),
        )
      )
    }

public val Res.font.dmsans_regular: org.jetbrains.compose.resources.FontResource by dmsansRegularDelegate

private val montserratBoldDelegate = lazy {
          org.jetbrains.compose.resources.FontResource(
      "font:montserrat_bold",
        setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(),
            "${MD}font/montserrat_bold.ttf", -1, -1),
        )
      )
    }

public val Res.font.montserrat_bold: org.jetbrains.compose.resources.FontResource by montserratBoldDelegate

private val montserratMediumDelegate = lazy {
          org.jetbrains.compose.resources.FontResource(
      "font:montserrat_medium",
        setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(),
            "${MD}font/montserrat_medium.ttf", -1, -1),
        )
      )
    }

public val Res.font.montserrat_medium: org.jetbrains.compose.resources.FontResource by montserratMediumDelegate

private val montserratRegularDelegate = lazy {
          org.jetbrains.compose.resources.FontResource(
      "font:montserrat_regular",
        setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(),
            "${MD}font/montserrat_regular.ttf", -1, -1),
        )
      )
    }

public val Res.font.montserrat_regular: org.jetbrains.compose.resources.FontResource by montserratRegularDelegate

private val playfairdisplayBoldDelegate = lazy {
          org.jetbrains.compose.resources.FontResource(
      "font:playfairdisplay_bold",
        setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(),
            "${MD}font/playfairdisplay_bold.ttf", -1, -1),
        )
      )
    }

public val Res.font.playfairdisplay_bold: org.jetbrains.compose.resources.FontResource by playfairdisplayBoldDelegate

private val playfairdisplayRegularDelegate = lazy {
          org.jetbrains.compose.resources.FontResource(
      "font:playfairdisplay_regular",
        setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(),
            "${MD}font/playfairdisplay_regular.ttf", -1, -1),
        )
      )
    }

public val Res.font.playfairdisplay_regular: org.jetbrains.compose.resources.FontResource by playfairdisplayRegularDelegate

private val sourceserifproBoldDelegate = lazy {
          org.jetbrains.compose.resources.FontResource(
      "font:sourceserifpro_bold",
        setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(),
            "${MD}font/sourceserifpro_bold.ttf", -1, -1),
        )
      )
    }

public val Res.font.sourceserifpro_bold: org.jetbrains.compose.resources.FontResource by sourceserifproBoldDelegate

private val sourceserifproRegularDelegate = lazy {
          org.jetbrains.compose.resources.FontResource(
      "font:sourceserifpro_regular",
        setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(),
            "${MD}font/sourceserifpro_regular.ttf", -1, -1),
        )
      )
    }

public val Res.font.sourceserifpro_regular: org.jetbrains.compose.resources.FontResource by sourceserifproRegularDelegate

/**
 * Every call puts all ten entries into the given map, and a key that is already present is
 * overwritten. Reading each property here forces any delegate that has not run yet to build its
 * FontResource.
 */
@InternalResourceApi
public fun _collectCommonMainFont0Resources(map: MutableMap<String, FontResource>) {
  // Each key is the resource id without its "font:" prefix, so a lookup such as "montserrat_bold"
  // finds the matching property's instance.
  map.put("dmsans_bold", Res.font.dmsans_bold)
  map.put("dmsans_medium", Res.font.dmsans_medium)
  map.put("dmsans_regular", Res.font.dmsans_regular)
  map.put("montserrat_bold", Res.font.montserrat_bold)
  map.put("montserrat_medium", Res.font.montserrat_medium)
  map.put("montserrat_regular", Res.font.montserrat_regular)
  map.put("playfairdisplay_bold", Res.font.playfairdisplay_bold)
  map.put("playfairdisplay_regular", Res.font.playfairdisplay_regular)
  map.put("sourceserifpro_bold", Res.font.sourceserifpro_bold)
  map.put("sourceserifpro_regular", Res.font.sourceserifpro_regular)
}
