/*
 * Declares the Room queries for kegiatan_items rows, grouped by edition_id. Inserts replace any
 * row with the same id, observeByEdition streams one edition's rows in sorted order,
 * findByNaturalKey looks up a single row by nama, tanggal and jam, and the two deletes clear an
 * edition either fully or except for chosen ids.
 */
package ai.brarivel.mykahalpada.core.data.warta

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow

@Dao
interface KegiatanDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(items: List<KegiatanEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(item: KegiatanEntity): Long

    @Update
    suspend fun update(item: KegiatanEntity)

    @Query("SELECT * FROM kegiatan_items WHERE edition_id = :editionId ORDER BY tanggal, jam, urutan")
    fun observeByEdition(editionId: String): Flow<List<KegiatanEntity>>

    // Natural key match: nama + tanggal + jam (exact).
    @Query("SELECT * FROM kegiatan_items WHERE nama = :nama AND tanggal = :tanggal AND jam = :jam LIMIT 1")
    suspend fun findByNaturalKey(nama: String, tanggal: String, jam: String): KegiatanEntity?

    @Query("DELETE FROM kegiatan_items WHERE edition_id = :editionId")
    suspend fun deleteByEdition(editionId: String)

    /**
     * An empty keepIds matches every row, so the whole edition is deleted.
     */
    @Query("DELETE FROM kegiatan_items WHERE edition_id = :editionId AND id NOT IN (:keepIds)")
    suspend fun deleteByEditionExcept(editionId: String, keepIds: List<Long>)
}
