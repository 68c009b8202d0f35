/*
 * Declares Room access to reminder rows keyed by kegiatan id: upsert writes one row, observeById
 * streams that row or null, getAllEnabled reads enabled rows, and delete removes by id.
 */
package ai.brarivel.mykahalpada.core.data.warta

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import kotlinx.coroutines.flow.Flow

@Dao
interface KegiatanReminderDao {
    @Upsert
    suspend fun upsert(entity: KegiatanReminderEntity)

    @Query("SELECT * FROM kegiatan_reminders WHERE kegiatan_id = :kegiatanId")
    fun observeById(kegiatanId: Long): Flow<KegiatanReminderEntity?>

    /**
     * Matches rows whose enabled flag was stored as 1, meaning true.
     */
    @Query("SELECT * FROM kegiatan_reminders WHERE enabled = 1")
    suspend fun getAllEnabled(): List<KegiatanReminderEntity>

    @Query("DELETE FROM kegiatan_reminders WHERE kegiatan_id = :kegiatanId")
    suspend fun delete(kegiatanId: Long)
}
