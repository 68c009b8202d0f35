/*
 * Describes one RSVP form input decoded with kotlinx.serialization; each raw JSON option may be a
 * string or an object.
 */
package ai.brarivel.mykahalpada.core.data.warta

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class RsvpField(
    val key: String = "",
    val label: String = "",
    val type: String = "text",
    val required: Boolean = false,
    val placeholder: String? = null,
    val options: List<JsonElement>? = null,
)
