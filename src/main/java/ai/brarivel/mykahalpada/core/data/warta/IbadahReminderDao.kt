/*
 * Declares the Room queries on ibadah_reminders, which holds one reminder row per service, looked
 * up by ibadah_id.
 */
package ai.brarivel.mykahalpada.core.data.warta

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import kotlinx.coroutines.flow.Flow

@Dao
interface IbadahReminderDao {
    @Upsert
    suspend fun upsert(entity: IbadahReminderEntity)

    /**
     * Emits null while no row exists for the id, and emits again after each write to the table.
     */
    @Query("SELECT * FROM ibadah_reminders WHERE ibadah_id = :ibadahId")
    fun observeById(ibadahId: Long): Flow<IbadahReminderEntity?>

    @Query("SELECT * FROM ibadah_reminders WHERE enabled = 1")
    suspend fun getAllEnabled(): List<IbadahReminderEntity>

    @Query("DELETE FROM ibadah_reminders WHERE ibadah_id = :ibadahId")
    suspend fun delete(ibadahId: Long)
}
