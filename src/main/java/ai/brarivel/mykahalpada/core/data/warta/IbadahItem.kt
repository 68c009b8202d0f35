/*
 * Describes one ibadah entry as a kotlinx.serialization model, mapping snake_case JSON keys onto
 * Kotlin properties and handing the person field and the string-list fields to custom serializers.
 */
package ai.brarivel.mykahalpada.core.data.warta

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so a JSON object that lacks any key still decodes: nama and jam
 * fall back to an empty string and all other fields to null. Each lagu entry decodes through
 * LaguItem's own serializer.
 */
@Serializable
data class IbadahItem(
    val nama: String = "",
    val jam: String = "",
    val tanggal: String? = null,
    val lokasi: String? = null,
    val tema: String? = null,
    @SerialName("pelayan_firman") val pelayanFirman: String? = null,
    val koordinator: String? = null,
    val liturgi: String? = null,
    @Serializable(with = LabeledPersonSerializer::class)
    @SerialName("pelantun_mazmur") val pelantunMazmur: LabeledPerson? = null,
    // Liturgi role fields
    @Serializable(with = FlexibleStringListSerializer::class)
    @SerialName("bacaan_alkitab") val bacaanAlkitab: List<String>? = null,
    @Serializable(with = FlexibleStringListSerializer::class)
    @SerialName("majelis_bertugas") val majelisBertugas: List<String>? = null,
    @Serializable(with = FlexibleStringListSerializer::class)
    val prokantor: List<String>? = null,
    @Serializable(with = FlexibleStringListSerializer::class)
    val pemusik: List<String>? = null,
    @Serializable(with = FlexibleStringListSerializer::class)
    val multimedia: List<String>? = null,
    // YouTube link for the ibadah
    @SerialName("youtube_url") val youtubeUrl: String? = null,
    val kategori: String? = null,
    // Lagu / Nyanyian Ibadah
    val lagu: List<LaguItem>? = null
)
