/*
 * Defines the kegiatan_reminders table with one row per kegiatan id as the primary key; enabled
 * defaults to true and createdAt defaults to 0 when not given.
 */
package ai.brarivel.mykahalpada.core.data.warta

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = "kegiatan_reminders",
)
data class KegiatanReminderEntity(
    @ColumnInfo(name = "kegiatan_id")
    @PrimaryKey
    val kegiatanId: Long,
    @ColumnInfo(name = "enabled")
    val enabled: Boolean = true,
    @ColumnInfo(name = "created_at")
    val createdAt: Long = 0L,
)
