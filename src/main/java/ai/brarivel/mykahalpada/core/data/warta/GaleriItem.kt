/*
 * Serializable gallery entry whose defaults let JSON with missing keys still decode.
 */
package ai.brarivel.mykahalpada.core.data.warta

import kotlinx.serialization.Serializable

@Serializable
data class GaleriItem(
    val judul: String = "",
    val url: String = "",
    val tipe: String = "foto"
)
