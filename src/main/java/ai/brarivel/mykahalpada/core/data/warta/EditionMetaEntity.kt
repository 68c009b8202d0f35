/*
 * Room table of edition metadata, one row per id, with org_id indexed so lookups by organisation
 * avoid a full scan; editionDate is stored as text.
 */
package ai.brarivel.mykahalpada.core.data.warta

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

// ─────────────────────────────────────────────────────────────
// Daftar Isi — metadata dasar edisi per organisasi
// ─────────────────────────────────────────────────────────────

@Entity(
    tableName = "edition_meta",
    indices = [Index("org_id")]
)
/**
 * A row built from only id, orgId and editionDate is unpublished, not current, and has syncedAt
 * 0L.
 */
data class EditionMetaEntity(
    @PrimaryKey
    val id: String,

    @ColumnInfo(name = "org_id")
    val orgId: String,

    @ColumnInfo(name = "edition_date")
    val editionDate: String,

    val title: String? = null,

    @ColumnInfo(name = "is_published")
    val isPublished: Boolean = false,

    @ColumnInfo(name = "is_current")
    val isCurrent: Boolean = false,

    @ColumnInfo(name = "synced_at")
    val syncedAt: Long = 0L
)
