/*
 * Room table ibadah_reminders keyed by ibadah_id, storing one row per id with an enabled flag and
 * created_at value.
 */
package ai.brarivel.mykahalpada.core.data.warta

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "ibadah_reminders")
data class IbadahReminderEntity(
    @PrimaryKey @ColumnInfo(name = "ibadah_id") val ibadahId: Long,
    val enabled: Boolean = true,
    @ColumnInfo(name = "created_at") val createdAt: Long = 0
)
