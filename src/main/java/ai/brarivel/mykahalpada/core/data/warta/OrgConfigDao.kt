/*
 * Stores the single org_config row that observe reads, which is the one with id 1, and replaces it
 * on upsert.
 */
package ai.brarivel.mykahalpada.core.data.warta

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface OrgConfigDao {
    /**
     * Emits null until a row with id 1 exists, and emits again after each change to the table.
     */
    @Query("SELECT * FROM org_config WHERE id = 1")
    fun observe(): Flow<OrgConfigEntity?>

    /**
     * On a key clash, REPLACE overwrites the existing row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(config: OrgConfigEntity)
}
