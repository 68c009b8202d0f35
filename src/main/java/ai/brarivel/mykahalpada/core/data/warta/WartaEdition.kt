package ai.brarivel.mykahalpada.core.data.warta

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull

/** One edition of the bulletin as the sync endpoint sends it. */
@Serializable
data class WartaEdition(
    val id: String,
    @SerialName("org_id") val orgId: String = "",
    @SerialName("edition_date") val editionDate: String = "",
    val title: String? = null,
    @SerialName("is_published") val isPublished: Boolean = false,
    val content: EditionContent = EditionContent(),
)

/** Extract image_url from an option item that may be String or Object. */
fun JsonElement.toOptionImageUrl(): String? {
    // Plain string options carry no image, so anything but an object yields null.
    val obj = this as? JsonObject ?: return null
    // A missing key, JSON null or a non-primitive value (array or object) yields null.
    return (obj["image_url"] as? JsonPrimitive)?.contentOrNull
}

/** Extract display label from an option item that may be String or Object. */
fun JsonElement.toOptionLabel(): String = when (this) {
    is JsonPrimitive -> this.content
    is JsonObject -> (this["label"] as? JsonPrimitive)?.content ?: ""
    else -> ""
}
