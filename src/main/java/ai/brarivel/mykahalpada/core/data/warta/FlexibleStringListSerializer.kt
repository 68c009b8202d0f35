package ai.brarivel.mykahalpada.core.data.warta

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonPrimitive

// ─────────────────────────────────────────────────────────────
// Serializer fleksibel untuk field text[] — menerima baik JSON array ["a","b"]
// maupun string tunggal "hampiri". null / string kosong → null.
// ─────────────────────────────────────────────────────────────

object FlexibleStringListSerializer : KSerializer<List<String>?> {
    /**
     * Borrowing the List<String> descriptor keeps the schema identical to a plain string array.
     */
    override val descriptor: SerialDescriptor =
        ListSerializer(String.serializer()).descriptor

    override fun deserialize(decoder: Decoder): List<String>? {
        // Only JSON input can be inspected element by element; any other format yields null
        // instead of a list.
        val jsonDecoder = decoder as? JsonDecoder ?: return null
        return when (val element = jsonDecoder.decodeJsonElement()) {
            is JsonArray -> element.map { it.jsonPrimitive.content }
            is JsonPrimitive -> {
                // JSON null or a blank string such as "" or "  " becomes null, while "hampiri"
                // becomes a one-item list.
                if (element is JsonNull || element.content.isBlank()) null else listOf(element.content)
            }
            else -> null
        }
    }

    /**
     * A null list is written as JSON null, so the key always gets a value.
     */
    override fun serialize(encoder: Encoder, value: List<String>?) {
        if (value != null) encoder.encodeSerializableValue(
            ListSerializer(String.serializer()), value
        ) else encoder.encodeNull()
    }
}
