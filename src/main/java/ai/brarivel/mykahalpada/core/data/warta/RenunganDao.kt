/*
 * Room DAO over renungan_items keyed by edition. Insert replaces any conflicting row,
 * observeByEdition emits at most one matching row or null, and deleteByEdition removes every row
 * of that edition.
 */
package ai.brarivel.mykahalpada.core.data.warta

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface RenunganDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(item: RenunganEntity)

    /**
     * With several rows per edition, LIMIT 1 leaves which row is returned up to SQLite.
     */
    @Query("SELECT * FROM renungan_items WHERE edition_id = :editionId LIMIT 1")
    fun observeByEdition(editionId: String): Flow<RenunganEntity?>

    @Query("DELETE FROM renungan_items WHERE edition_id = :editionId")
    suspend fun deleteByEdition(editionId: String)
}
