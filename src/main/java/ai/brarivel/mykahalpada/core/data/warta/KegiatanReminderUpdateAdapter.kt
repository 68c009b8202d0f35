/*
 * Builds the UPDATE that the DAO's upsert falls back to on a key conflict, matching the existing
 * row by kegiatan_id.
 */
package ai.brarivel.mykahalpada.core.data.warta

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement

internal class KegiatanReminderUpdateAdapter : EntityDeleteOrUpdateAdapter<KegiatanReminderEntity>()
    {
  protected override fun createQuery(): String =
      "UPDATE `kegiatan_reminders` SET `kegiatan_id` = ?,`enabled` = ?,`created_at` = ? WHERE `kegiatan_id` = ?"

  /**
   * Indexes 1 to 3 fill the SET list; index 4 fills the WHERE clause with the same id, so the row
   * keeps its key and its other values are overwritten.
   */
  protected override fun bind(statement: SQLiteStatement, entity: KegiatanReminderEntity) {
    statement.bindLong(1, entity.kegiatanId)
    val _tmp: Int = if (entity.enabled) 1 else 0
    statement.bindLong(2, _tmp.toLong())
    statement.bindLong(3, entity.createdAt)
    statement.bindLong(4, entity.kegiatanId)
  }
}
