/*
 * Room row for a user; id 0 lets Room assign the key on insert, and role may stay null.
 */
package ai.brarivel.mykahalpada.core.data.local.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "users")
class UserEntity {
    @PrimaryKey(autoGenerate = true) var id: Int = 0
    var role: String? = null
    var name: String = ""
    var email: String = ""
    var authProvider: String = "email"
    var providerUserId: String = ""
}
