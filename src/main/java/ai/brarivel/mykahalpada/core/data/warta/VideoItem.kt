/*
 * Serializable video entry whose fields all have defaults, so missing keys decode without error.
 */
package ai.brarivel.mykahalpada.core.data.warta

import kotlinx.serialization.Serializable

@Serializable
data class VideoItem(
    val judul: String = "",
    val pembicara: String? = null,
    val durasi: String? = null,
    val url: String? = null,
    val tanggal: String? = null
)
