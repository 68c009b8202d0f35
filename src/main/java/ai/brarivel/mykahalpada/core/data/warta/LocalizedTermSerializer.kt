/*
 * Converts LocalizedTerm to and from JSON. Reading accepts either a plain string or an id/en
 * object, and writing always produces the id/en object. With a non-JSON decoder or encoder, it
 * falls back to a single string that carries only id.
 */
package ai.brarivel.mykahalpada.core.data.warta

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive

/**
 * Serializer kustom buat [LocalizedTerm]:
 *  - terima string polos JSON → `id` dan `en` sama-sama berisi string itu
 *    (decoder non-JSON → `LocalizedTerm(id = s, en = "")`)
 *  - terima objek JsonObject `{ "id": "...", "en": "..." }`
 */
object LocalizedTermSerializer : KSerializer<LocalizedTerm> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("LocalizedTerm") {
        element<String>("id")
        element<String>("en")
    }

    override fun deserialize(decoder: Decoder): LocalizedTerm {
        val input = (decoder as? JsonDecoder) ?: return LocalizedTerm(
            id = decoder.decodeString(),
            en = "",
        )
        // A JSON null or an array gives id and en both empty, and a missing key leaves that field
        // empty. A nested object or array under id or en makes jsonPrimitive throw.
        return when (val element = input.decodeJsonElement()) {
            is JsonPrimitive -> LocalizedTerm(
                id = if (element is JsonNull) "" else element.contentOrNull.orEmpty(),
                en = element.contentOrNull.orEmpty(),
            )
            is JsonObject -> LocalizedTerm(
                id = element["id"]?.jsonPrimitive?.contentOrNull.orEmpty(),
                en = element["en"]?.jsonPrimitive?.contentOrNull.orEmpty(),
            )
            else -> LocalizedTerm(id = "", en = "")
        }
    }

    override fun serialize(encoder: Encoder, value: LocalizedTerm) {
        val output = encoder as? JsonEncoder
        if (output != null) {
            // Writing both keys means the output reads back through the JsonObject branch
            // unchanged.
            output.encodeJsonElement(
                JsonObject(
                    buildMap {
                        put("id", JsonPrimitive(value.id))
                        put("en", JsonPrimitive(value.en))
                    },
                ),
            )
        } else {
            // Only id is written here, so en is lost and comes back as an empty string on decode.
            encoder.encodeString(value.id)
        }
    }
}
