/*
 * Reads a LabeledPerson from JSON that may hold an object, a bare string or null, and always
 * writes it back as a full object through the generated serializer. Reading the old string form is
 * therefore a one-way upgrade.
 */
package ai.brarivel.mykahalpada.core.data.warta

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * Serializer custom untuk [LabeledPerson].
 * Menangani backward compatibility: field lama dengan tipe String
 * otomatis ter-decode sebagai LabeledPerson(label = default, nama = value).
 */
object LabeledPersonSerializer : KSerializer<LabeledPerson> {
    override val descriptor: SerialDescriptor = LabeledPerson.serializer().descriptor

    override fun deserialize(decoder: Decoder): LabeledPerson {
        // Any decoder other than a JSON decoder yields the defaults without consuming input.
        val jsonDecoder = decoder as? JsonDecoder ?: return LabeledPerson()
        return when (val element = jsonDecoder.decodeJsonElement()) {
            is JsonNull -> LabeledPerson()
            is JsonPrimitive -> LabeledPerson(nama = element.content)
            is JsonObject -> jsonDecoder.json.decodeFromJsonElement(LabeledPerson.serializer(), element)
            else -> LabeledPerson()
        }
    }

    override fun serialize(encoder: Encoder, value: LabeledPerson) {
        encoder.encodeSerializableValue(LabeledPerson.serializer(), value)
    }
}
