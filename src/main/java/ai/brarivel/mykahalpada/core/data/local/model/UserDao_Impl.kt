package ai.brarivel.mykahalpada.core.data.local.model

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "LocalVariableName", "REDUNDANT_PROJECTION")
public class UserDao_Impl(
  __db: RoomDatabase,
) : UserDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfUserEntity: EntityInsertAdapter<UserEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfUserEntity = object : EntityInsertAdapter<UserEntity>() {
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `users` (`id`,`name`,`email`,`auth_provider`,`provider_user_id`,`role`) VALUES (nullif(?, 0),?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: UserEntity) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindText(2, entity.name)
        statement.bindText(3, entity.email)
        statement.bindText(4, entity.authProvider)
        statement.bindText(5, entity.providerUserId)
        val _tmpRole: String? = entity.role
        if (_tmpRole == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpRole)
        }
      }
    }
  }

  public override suspend fun insert(user: UserEntity): Unit = performSuspending(__db, false,
      true) { _connection ->
    __insertAdapterOfUserEntity.insert(_connection, user)
  }

  public override fun observeRole(): Flow<String?> {
    val _sql: String = "SELECT role FROM users ORDER BY id ASC LIMIT 1"
    return createFlow(__db, false, arrayOf("users")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: String?
        if (_stmt.step() && !_stmt.isNull(0)) {
          _result = _stmt.getText(0)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getByProviderId(provider: String, providerUserId: String): UserEntity? {
    val _sql: String = "SELECT * FROM users WHERE auth_provider = ? AND provider_user_id = ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindText(1, provider)
        _stmt.bindText(2, providerUserId)
        if (_stmt.step()) readUser(_stmt) else null
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun observeUserCount(): Flow<Int> {
    val _sql: String = "SELECT COUNT(*) FROM users"
    return createFlow(__db, false, arrayOf("users")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        if (_stmt.step()) _stmt.getLong(0).toInt() else 0
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun observeFirst(): Flow<UserEntity?> {
    val _sql: String = "SELECT * FROM users ORDER BY id ASC LIMIT 1"
    return createFlow(__db, false, arrayOf("users")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        if (_stmt.step()) readUser(_stmt) else null
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getAll(): List<UserEntity> {
    val _sql: String = "SELECT * FROM users ORDER BY id ASC"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: MutableList<UserEntity> = mutableListOf()
        while (_stmt.step()) {
          _result.add(readUser(_stmt))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteUser(id: Int): Unit = performSuspending(__db, false, true) {
      _connection ->
    val _sql: String = "DELETE FROM users WHERE id = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.bindLong(1, id.toLong())
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /** Reads the current row of a `SELECT *` on users; columns are looked up by name. */
  private fun readUser(_stmt: SQLiteStatement): UserEntity {
    val _item = UserEntity()
    _item.id = _stmt.getLong(getColumnIndexOrThrow(_stmt, "id")).toInt()
    _item.name = _stmt.getText(getColumnIndexOrThrow(_stmt, "name"))
    _item.email = _stmt.getText(getColumnIndexOrThrow(_stmt, "email"))
    _item.authProvider = _stmt.getText(getColumnIndexOrThrow(_stmt, "auth_provider"))
    _item.providerUserId = _stmt.getText(getColumnIndexOrThrow(_stmt, "provider_user_id"))
    val _columnIndexOfRole: Int = getColumnIndexOrThrow(_stmt, "role")
    _item.role = if (_stmt.isNull(_columnIndexOfRole)) null else _stmt.getText(_columnIndexOfRole)
    return _item
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
