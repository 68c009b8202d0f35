/*
 * Serializable audio record whose fields all have defaults, so decoding tolerates missing keys.
 */
package ai.brarivel.mykahalpada.core.data.warta

import kotlinx.serialization.Serializable

@Serializable
data class AudioItem(
    val judul: String = "",
    val pembicara: String? = null,
    val durasi: String? = null,
    val url: String? = null,
    val tanggal: String? = null,
)
