/*
 * Defines empty namespace objects that generated resource accessors extend, and two helpers that
 * prefix a relative path.
 */
package ai.brarivel.mykahalpada

import java.net.URISyntaxException

object Res {
  object font

  object array

  object drawable

  object plurals

  object string
  /**
   * A path such as "font/dmsans_bold.ttf" becomes the full composeResources path before it is
   * read.
   */
  suspend fun readBytes(path: String): ByteArray = org.jetbrains.compose.resources.readResourceBytes("composeResources/ai.brarivel.mykahalpada/$path")

  @Throws(URISyntaxException::class)
  fun getUri(path: String): String = org.jetbrains.compose.resources.getResourceUri("composeResources/ai.brarivel.mykahalpada/$path")
}
