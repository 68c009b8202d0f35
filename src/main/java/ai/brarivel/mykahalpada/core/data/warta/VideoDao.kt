/*
 * Room access to the video table by edition: observeByEdition emits that edition's rows ordered by
 * urutan and emits again when the table changes, while deleteByEdition and insertAll rewrite them,
 * replacing rows on a key clash.
 */
package ai.brarivel.mykahalpada.core.data.warta

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface VideoDao {
    @Query("SELECT * FROM video WHERE editionId = :editionId ORDER BY urutan ASC")
    fun observeByEdition(editionId: String): Flow<List<VideoEntity>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(items: List<VideoEntity>)

    @Query("DELETE FROM video WHERE editionId = :editionId")
    suspend fun deleteByEdition(editionId: String)
}
