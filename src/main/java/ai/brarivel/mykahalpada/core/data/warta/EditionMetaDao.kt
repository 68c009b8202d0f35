package ai.brarivel.mykahalpada.core.data.warta

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import kotlinx.coroutines.flow.Flow

@Dao
interface EditionMetaDao {

    /**
     * Inserts the row, or overwrites the row with the same id if one already exists.
     */
    @Upsert
    suspend fun upsert(entity: EditionMetaEntity)

    @Upsert
    suspend fun upsertAll(entities: List<EditionMetaEntity>)

    /**
     * Rows are not kept to a single current flag by the schema, so LIMIT 1 returns just one of
     * them when several are set.
     */
    @Query("SELECT * FROM edition_meta WHERE is_current = 1 LIMIT 1")
    fun observeCurrent(): Flow<EditionMetaEntity?>

    /**
     * Sorts edition_date as text, so newest-first order relies on dates being stored in a form
     * that sorts lexically.
     */
    @Query("SELECT * FROM edition_meta ORDER BY edition_date DESC")
    fun observeAll(): Flow<List<EditionMetaEntity>>

    @Query("SELECT COUNT(*) FROM edition_meta")
    fun observeCount(): Flow<Int>

    /** Returns all cached edition IDs. */
    @Query("SELECT id FROM edition_meta")
    suspend fun getAllIds(): List<String>

    /** Sets is_current = 0 on all rows. */
    @Query("UPDATE edition_meta SET is_current = 0")
    suspend fun clearCurrent()

    /** Sets is_current = 1 on the row with the given [id]. */
    @Query("UPDATE edition_meta SET is_current = 1 WHERE id = :id")
    suspend fun setCurrent(id: String)

    /** Deletes all rows whose id is NOT in [keepIds]. */
    @Query("DELETE FROM edition_meta WHERE id NOT IN (:keepIds)")
    suspend fun deleteExcept(keepIds: List<String>)

    /** Deletes all rows. */
    @Query("DELETE FROM edition_meta")
    suspend fun deleteAll()
}
