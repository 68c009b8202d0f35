// Host shim, not the project's code. On Android, androidx.sqlite.SQLiteException is a typealias of
// android.database.SQLException, and Room catches that type (a conflicting upsert retries as an
// update). The JVM build of the bundled driver that runs here has a class of its own instead,
// which Room would not catch. Tests load this class first, so the driver's errors are, as on a
// device, android.database.SQLException.
package androidx.sqlite

class SQLiteException(message: String) : android.database.SQLException(message)
