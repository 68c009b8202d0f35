/*
 * Declares Room access to lagu_items rows, which are grouped either by an edition id or by an
 * ibadah id. Reads are exposed as Flows sorted by urutan. Writes replace existing rows on
 * conflict, and each delete clears every row for one key.
 */
package ai.brarivel.mykahalpada.core.data.warta

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface LaguDao {
    /**
     * A row whose key already exists is replaced.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(items: List<LaguEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(item: LaguEntity)

    /**
     * The Flow emits again whenever lagu_items changes, not only when the matching rows change.
     */
    @Query("SELECT * FROM lagu_items WHERE edition_id = :editionId ORDER BY urutan")
    fun observeByEdition(editionId: String): Flow<List<LaguEntity>>

    @Query("SELECT * FROM lagu_items WHERE ibadah_id = :ibadahId ORDER BY urutan")
    fun observeByIbadah(ibadahId: Long): Flow<List<LaguEntity>>

    @Query("DELETE FROM lagu_items WHERE edition_id = :editionId")
    suspend fun deleteByEdition(editionId: String)

    @Query("DELETE FROM lagu_items WHERE ibadah_id = :ibadahId")
    suspend fun deleteByIbadah(ibadahId: Long)
}
