/*
 * Room DAO for the users table. observeRole and observeFirst treat the row with the lowest id as
 * the current user, and insert replaces a row on a primary-key conflict.
 */
package ai.brarivel.mykahalpada.core.data.local.model

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface UserDao {
    /**
     * Current signed-in user's role, or null if signed out / profile missing.
     */
    @Query("SELECT role FROM users ORDER BY id ASC LIMIT 1")
    fun observeRole(): Flow<String?>

    /**
     * REPLACE only triggers on a primary-key clash. A new entity with id 0 gets a generated id, so
     * a row with the same provider ids is added rather than overwritten.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(user: UserEntity)

    @Query(
        "SELECT * FROM users WHERE authProvider = :provider AND providerUserId = :providerUserId LIMIT 1"
    )
    suspend fun getByProviderId(provider: String, providerUserId: String): UserEntity?

    @Query("SELECT COUNT(*) FROM users")
    fun observeUserCount(): Flow<Int>

    @Query("SELECT * FROM users ORDER BY id ASC LIMIT 1")
    fun observeFirst(): Flow<UserEntity?>

    @Query(
        "SELECT * FROM users ORDER BY id ASC",
    )
    suspend fun getAll(): List<UserEntity>

    @Query("DELETE FROM users WHERE id = :id")
    suspend fun deleteUser(id: Int)
}
