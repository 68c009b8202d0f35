package ai.brarivel.mykahalpada.core.data.warta

import kotlinx.serialization.Serializable

/**
 * Istilah berbilingual.
 *
 * JSON edisi boleh menyajikan string polos atau objek
 * `{ "id": "...", "en": "..." }` untuk field yang sudah diterjemahkan.
 */
@Serializable(with = LocalizedTermSerializer::class)
data class LocalizedTerm(
    val id: String,
    val en: String,
)
