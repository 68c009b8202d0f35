package ai.brarivel.mykahalpada.core.data.warta

import androidx.room.Entity

/**
 * Keyed by editionId alone, so each edition holds at most one renungan.
 */
@Entity(
    tableName = "renungan",
    primaryKeys = ["editionId"],
)
data class RenunganEntity(
    val id: Long = 0,
    val editionId: String,
    val judul: String,
    val ayatRef: String,
    val ayatTeks: String? = null,
    val isi: String,
    val penulis: String? = null,
)
