/*
 * Declares Room access to audio_items rows grouped by edition: a bulk insert that replaces rows on
 * key conflict, a live list for one edition ordered by urutan, and deletion per edition.
 */
package ai.brarivel.mykahalpada.core.data.warta

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface AudioDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(items: List<AudioEntity>)

    @Query("SELECT * FROM audio_items WHERE edition_id = :editionId ORDER BY urutan")
    fun observeByEdition(editionId: String): Flow<List<AudioEntity>>

    @Query("DELETE FROM audio_items WHERE edition_id = :editionId")
    suspend fun deleteByEdition(editionId: String)
}
