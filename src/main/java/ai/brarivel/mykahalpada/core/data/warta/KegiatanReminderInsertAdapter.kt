/*
 * Builds the INSERT used first by the DAO's upsert and binds an entity into it, storing enabled as
 * 1 or 0.
 */
package ai.brarivel.mykahalpada.core.data.warta

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

internal class KegiatanReminderInsertAdapter : EntityInsertAdapter<KegiatanReminderEntity>() {
  protected override fun createQuery(): String =
      "INSERT INTO `kegiatan_reminders` (`kegiatan_id`,`enabled`,`created_at`) VALUES (?,?,?)"

  /**
   * Indexes 1 to 3 follow the column order listed in createQuery.
   */
  protected override fun bind(statement: SQLiteStatement, entity: KegiatanReminderEntity) {
    statement.bindLong(1, entity.kegiatanId)
    val _tmp: Int = if (entity.enabled) 1 else 0
    statement.bindLong(2, _tmp.toLong())
    statement.bindLong(3, entity.createdAt)
  }
}
