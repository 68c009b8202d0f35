package ai.brarivel.mykahalpada.core.data.warta

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One row per ibadahId, so writing a reminder for the same ibadah again targets the existing row.
 */
@Entity(tableName = "ibadah_reminders")
data class IbadahReminderEntity(
    @PrimaryKey val ibadahId: Long,
    val enabled: Boolean = true,
    val createdAt: Long = 0
)
