package ai.brarivel.mykahalpada.core.data.warta

import kotlinx.serialization.Serializable

/**
 * Posisi dinamis (default: Pelantun Mazmur) beserta nama.
 * Nama bisa kosong.
 */
@Serializable
data class LabeledPerson(
    val label: String = "Pelantun Mazmur",
    val nama: String = "",
)
