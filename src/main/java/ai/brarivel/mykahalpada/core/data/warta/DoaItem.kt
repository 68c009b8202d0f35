/*
 * Serializable record holding a name, body text and nullable status.
 */
package ai.brarivel.mykahalpada.core.data.warta

import kotlinx.serialization.Serializable

/**
 * Defaults let decoding succeed when any field is absent.
 */
@Serializable
data class DoaItem(
    val nama: String = "",
    val isi: String = "",
    val status: String? = "aktif",
)
