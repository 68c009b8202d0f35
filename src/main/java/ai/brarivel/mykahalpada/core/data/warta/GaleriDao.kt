/*
 * Room access to an edition's gallery rows: a Flow that re-emits the list ordered by urutan, a
 * replace-on-conflict bulk insert, and a delete of every row with that edition_id.
 */
package ai.brarivel.mykahalpada.core.data.warta

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface GaleriDao {

    @Query("SELECT * FROM galeri WHERE edition_id = :editionId ORDER BY urutan ASC")
    fun observeByEdition(editionId: String): Flow<List<GaleriEntity>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(items: List<GaleriEntity>)

    @Query("DELETE FROM galeri WHERE edition_id = :editionId")
    suspend fun deleteByEdition(editionId: String)
}
