/*
 * Room access to ibadah rows: Flows by edition, id or kategori, ordered by urutan where a list is
 * returned, plus insert, update and pruning writes; insertAll returns row ids that
 * deleteByEditionExcept can take as the rows to keep.
 */
package ai.brarivel.mykahalpada.core.data.warta

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow

@Dao
interface IbadahDao {

    @Query("SELECT * FROM ibadah WHERE edition_id = :editionId ORDER BY urutan ASC")
    fun observeByEdition(editionId: String): Flow<List<IbadahEntity>>

    @Query("SELECT * FROM ibadah WHERE id = :id")
    fun observeById(id: Long): Flow<IbadahEntity?>

    /**
     * Returns one row id per item, in input order; on a conflict REPLACE deletes the old row and
     * inserts the new one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(items: List<IbadahEntity>): List<Long>

    @Query("""
        SELECT * FROM ibadah 
        WHERE edition_id = :editionId AND kategori = :kategori
        ORDER BY urutan ASC
    """)
    fun observeByCategory(editionId: String, kategori: String): Flow<List<IbadahEntity>>

    /**
     * DISTINCT yields each kategori once, in no set order, since the query has no ORDER BY.
     */
    @Query("SELECT DISTINCT kategori FROM ibadah WHERE edition_id = :editionId")
    fun observeCategories(editionId: String): Flow<List<String>>

    @Query("DELETE FROM ibadah WHERE edition_id = :editionId")
    suspend fun deleteByEdition(editionId: String)

    /**
     * If keepIds is empty, NOT IN () is true for every row, so the whole edition is deleted.
     */
    @Query("DELETE FROM ibadah WHERE edition_id = :editionId AND id NOT IN (:keepIds)")
    suspend fun deleteByEditionExcept(editionId: String, keepIds: List<Long>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(item: IbadahEntity): Long

    @Update
    suspend fun update(item: IbadahEntity)

    // IS agar jam null juga cocok dengan baris yang jam-nya null
    @Query("SELECT * FROM ibadah WHERE nama = :nama AND tanggal = :tanggal AND jam IS :jam LIMIT 1")
    suspend fun findByNaturalKey(nama: String, tanggal: String, jam: String): IbadahEntity?
}
