/*
 * Room DAO for the warta table: it reads one edition as a live Flow, looks up single rows, and
 * bulk-writes with replace-on-conflict.
 */
package ai.brarivel.mykahalpada.core.data.warta

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

// ── DAO ───────────────────────────────────────────────────────────────────────
@Dao
interface WartaDao {

    /**
     * Re-emits the edition's rows, sorted by urutan ascending, whenever the table changes.
     */
    @Query("SELECT * FROM warta WHERE editionId = :editionId ORDER BY urutan ASC")
    fun observeByEdition(editionId: String): Flow<List<WartaEntity>>

    /**
     * Null when no row matches; if several rows share this serverId, LIMIT 1 returns just one of
     * them.
     */
    @Query("SELECT * FROM warta WHERE serverId = :serverId LIMIT 1")
    suspend fun getByServerId(serverId: String): WartaEntity?

    @Query("SELECT * FROM warta WHERE id = :id LIMIT 1")
    suspend fun getById(id: Long): WartaEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(items: List<WartaEntity>)

    @Query("DELETE FROM warta WHERE editionId = :editionId")
    suspend fun deleteByEdition(editionId: String)
}
