/*
 * Room access contract for doa_items rows grouped by edition_id: bulk upsert, observe one
 * edition's rows sorted by urutan, and delete one edition.
 */
package ai.brarivel.mykahalpada.core.data.warta

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface DoaDao {
    /**
     * With REPLACE, an incoming row whose id already exists overwrites that row instead of failing
     * the insert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(items: List<DoaEntity>)

    @Query("SELECT * FROM doa_items WHERE edition_id = :editionId ORDER BY urutan")
    fun observeByEdition(editionId: String): Flow<List<DoaEntity>>

    @Query("DELETE FROM doa_items WHERE edition_id = :editionId")
    suspend fun deleteByEdition(editionId: String)
}
