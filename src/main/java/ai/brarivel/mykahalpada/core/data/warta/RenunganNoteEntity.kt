package ai.brarivel.mykahalpada.core.data.warta

/**
 * Local-only catatan renungan + status bookmark harian.
 *
 * `tanggal` disimpan denormalized bersama catatan.
 */
data class RenunganNoteEntity(
    val id: String,
    val editionId: String,
    val judul: String,
    val tanggal: String? = null,
    val isBookmarked: Boolean = false,
    val noteText: String = "",
    val updatedAt: Long = 0L,
)
