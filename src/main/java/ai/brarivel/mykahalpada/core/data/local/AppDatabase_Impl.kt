/*
 * Defines the concrete database class that creates, checks and empties fourteen SQLite tables and
 * hands out fourteen lazily built data-access objects. The delegate from createOpenDelegate runs
 * the CREATE statements on a new file and stamps an identity hash into room_master_table. After
 * creation or migration, it compares each live table with the column layout it expects and fails
 * on the first mismatch. The invalidation tracker and clearAllTables name the same fourteen
 * tables. A table added to the schema therefore has to appear in the CREATE list, the DROP list,
 * the validation maps, the tracker list and the clear list together. Each DAO is built around this
 * database instance on first use and reused afterwards.
 */
package ai.brarivel.mykahalpada.core.data.local

import ai.brarivel.mykahalpada.core.data.local.model.UserDao
import ai.brarivel.mykahalpada.core.data.local.model.UserDao_Impl
import ai.brarivel.mykahalpada.core.data.warta.AudioDao
import ai.brarivel.mykahalpada.core.data.warta.AudioDao_Impl
import ai.brarivel.mykahalpada.core.data.warta.DoaDao
import ai.brarivel.mykahalpada.core.data.warta.DoaDao_Impl
import ai.brarivel.mykahalpada.core.data.warta.EditionMetaDao
import ai.brarivel.mykahalpada.core.data.warta.EditionMetaDao_Impl
import ai.brarivel.mykahalpada.core.data.warta.GaleriDao
import ai.brarivel.mykahalpada.core.data.warta.GaleriDao_Impl
import ai.brarivel.mykahalpada.core.data.warta.IbadahDao
import ai.brarivel.mykahalpada.core.data.warta.IbadahDao_Impl
import ai.brarivel.mykahalpada.core.data.warta.IbadahReminderDao
import ai.brarivel.mykahalpada.core.data.warta.IbadahReminderDao_Impl
import ai.brarivel.mykahalpada.core.data.warta.KegiatanDao
import ai.brarivel.mykahalpada.core.data.warta.KegiatanDao_Impl
import ai.brarivel.mykahalpada.core.data.warta.KegiatanReminderDao
import ai.brarivel.mykahalpada.core.data.warta.KegiatanReminderDao_Impl
import ai.brarivel.mykahalpada.core.data.warta.LaguDao
import ai.brarivel.mykahalpada.core.data.warta.LaguDao_Impl
import ai.brarivel.mykahalpada.core.data.warta.OrgConfigDao
import ai.brarivel.mykahalpada.core.data.warta.OrgConfigDao_Impl
import ai.brarivel.mykahalpada.core.data.warta.RenunganDao
import ai.brarivel.mykahalpada.core.data.warta.RenunganDao_Impl
import ai.brarivel.mykahalpada.core.data.warta.VideoDao
import ai.brarivel.mykahalpada.core.data.warta.VideoDao_Impl
import ai.brarivel.mykahalpada.core.data.warta.WartaDao
import ai.brarivel.mykahalpada.core.data.warta.WartaDao_Impl

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

import kotlin.Lazy
import kotlin.reflect.KClass

/**
 * Concrete AppDatabase that supplies what the abstract base needs to open the file: table SQL,
 * schema checks, change tracking, and converter and migration metadata. It also provides the DAO
 * accessors declared by the base class. The suppressions cover unchecked casts and deprecated API
 * use anywhere in the body.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class AppDatabase_Impl : AppDatabase() {
  /**
   * Each DAO field wraps its implementation in Kotlin's default lazy, which is synchronized. The
   * first access from any thread builds the DAO exactly once and passes this database so the DAO
   * runs its queries through it. Every later access returns that same instance. The thirteen
   * fields below follow the same pattern.
   */
  private val _userDao: Lazy<UserDao> = lazy {
    UserDao_Impl(this)
  }

  private val _editionMetaDao: Lazy<EditionMetaDao> = lazy {
    EditionMetaDao_Impl(this)
  }

  private val _ibadahDao: Lazy<IbadahDao> = lazy {
    IbadahDao_Impl(this)
  }

  private val _wartaDao: Lazy<WartaDao> = lazy {
    WartaDao_Impl(this)
  }

  private val _renunganDao: Lazy<RenunganDao> = lazy {
    RenunganDao_Impl(this)
  }

  private val _laguDao: Lazy<LaguDao> = lazy {
    LaguDao_Impl(this)
  }

  private val _doaDao: Lazy<DoaDao> = lazy {
    DoaDao_Impl(this)
  }

  private val _videoDao: Lazy<VideoDao> = lazy {
    VideoDao_Impl(this)
  }

  private val _audioDao: Lazy<AudioDao> = lazy {
    AudioDao_Impl(this)
  }

  private val _kegiatanDao: Lazy<KegiatanDao> = lazy {
    KegiatanDao_Impl(this)
  }

  private val _galeriDao: Lazy<GaleriDao> = lazy {
    GaleriDao_Impl(this)
  }

  private val _orgConfigDao: Lazy<OrgConfigDao> = lazy {
    OrgConfigDao_Impl(this)
  }

  private val _ibadahReminderDao: Lazy<IbadahReminderDao> = lazy {
    IbadahReminderDao_Impl(this)
  }

  private val _kegiatanReminderDao: Lazy<KegiatanReminderDao> = lazy {
    KegiatanReminderDao_Impl(this)
  }

  /**
   * Exposed as a property override, where the other DAOs are exposed as functions, because that is
   * how the base class declares it. Reading it resolves the lazy field on first use.
   */
  public override val userDao: UserDao
    get() = _userDao.value

  /**
   * Builds the delegate the base class drives while opening the file. The first argument, 2, is
   * the schema version. The two strings are identity hashes that are compared with what the file
   * stores. The first hash is the same literal createAllTables writes into room_master_table, and
   * the two must stay equal or a freshly created file will not match on its next open.
   */
  protected override fun createOpenDelegate(): RoomOpenDelegate {
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(2,
        "a9c784c93841769d1728af8fb2882e53", "d60bceff9a4829967e829c8a9198077d") {
      // Runs when the file is brand new. Every statement uses IF NOT EXISTS, so a table that
      // already exists under the same name is left as it is rather than raising an error, and its
      // shape is then judged by onValidateSchema. Ids declared INTEGER PRIMARY KEY AUTOINCREMENT
      // are assigned by SQLite and, per SQLite's rules, are never reused after rows are deleted.
      public override fun createAllTables(connection: SQLiteConnection) {
        // users has an auto-numbered id. name, email, auth_provider and provider_user_id must be
        // non-null, while role may be NULL. No unique constraint exists on email or
        // provider_user_id, so the schema itself allows two rows with the same values.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `users` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `email` TEXT NOT NULL, `auth_provider` TEXT NOT NULL, `provider_user_id` TEXT NOT NULL, `role` TEXT)")
        // edition_meta is keyed by a caller-supplied text id rather than an auto-numbered one, so
        // inserting an id that is already present conflicts on the primary key. is_published,
        // is_current and synced_at are all INTEGER NOT NULL. Nothing in the schema limits how many
        // rows may have is_current set.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `edition_meta` (`id` TEXT NOT NULL, `org_id` TEXT NOT NULL, `edition_date` TEXT NOT NULL, `title` TEXT, `is_published` INTEGER NOT NULL, `is_current` INTEGER NOT NULL, `synced_at` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // ibadah_items rows point at an edition through the text edition_id, which has no foreign
        // key or index. Removing an edition_meta row therefore leaves these rows in place unless
        // some code deletes them too. nama, jam and urutan are required; every other detail column
        // accepts NULL.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `ibadah_items` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `edition_id` TEXT NOT NULL, `nama` TEXT NOT NULL, `jam` TEXT NOT NULL, `tanggal` TEXT, `lokasi` TEXT, `tema` TEXT, `pelayan_firman` TEXT, `koordinator` TEXT, `liturgi` TEXT, `pelantun_mazmur_label` TEXT, `pelantun_mazmur` TEXT, `bacaan_alkitab` TEXT, `majelis_bertugas` TEXT, `prokantor` TEXT, `pemusik` TEXT, `multimedia` TEXT, `youtube_url` TEXT, `kategori` TEXT, `urutan` INTEGER NOT NULL)")
        // warta_items keeps its own auto-numbered id alongside a nullable server_id. The two are
        // independent, and server_id has no unique constraint, so more than one row may carry the
        // same server_id.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `warta_items` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `server_id` TEXT, `edition_id` TEXT NOT NULL, `judul` TEXT NOT NULL, `isi` TEXT NOT NULL, `kategori` TEXT, `tanggal` TEXT, `jam` TEXT, `lokasi` TEXT, `image_url` TEXT, `urutan` INTEGER NOT NULL)")
        // renungan_items has no urutan column, unlike most item tables here, so any ordering of
        // these rows has to come from another column. judul, ayat_ref and isi are required, while
        // ayat_teks and penulis may be NULL.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `renungan_items` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `edition_id` TEXT NOT NULL, `judul` TEXT NOT NULL, `ayat_ref` TEXT NOT NULL, `ayat_teks` TEXT, `isi` TEXT NOT NULL, `penulis` TEXT)")
        // lagu_items carries a nullable INTEGER ibadah_id, so a row can exist with no ibadah.
        // There is no foreign key, so a non-null value is not checked against ibadah_items.id by
        // the database.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `lagu_items` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `edition_id` TEXT NOT NULL, `ibadah_id` INTEGER, `nomor` TEXT, `judul` TEXT NOT NULL, `buku` TEXT, `ayat` TEXT, `nada_dasar` TEXT, `urutan` INTEGER NOT NULL)")
        // doa_items requires nama, isi and urutan; status is free text that may be NULL.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `doa_items` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `edition_id` TEXT NOT NULL, `nama` TEXT NOT NULL, `isi` TEXT NOT NULL, `status` TEXT, `urutan` INTEGER NOT NULL)")
        // video_items and the following audio_items have identical column lists. Only edition_id,
        // judul and urutan are required, and url may be NULL.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `video_items` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `edition_id` TEXT NOT NULL, `judul` TEXT NOT NULL, `pembicara` TEXT, `durasi` TEXT, `url` TEXT, `tanggal` TEXT, `urutan` INTEGER NOT NULL)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `audio_items` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `edition_id` TEXT NOT NULL, `judul` TEXT NOT NULL, `pembicara` TEXT, `durasi` TEXT, `url` TEXT, `tanggal` TEXT, `urutan` INTEGER NOT NULL)")
        // kegiatan_items requires nama and urutan; date, time, place and keterangan are all
        // optional text.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `kegiatan_items` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `edition_id` TEXT NOT NULL, `nama` TEXT NOT NULL, `tanggal` TEXT, `jam` TEXT, `lokasi` TEXT, `keterangan` TEXT, `urutan` INTEGER NOT NULL)")
        // galeri_items differs from video and audio in that url and tipe are both NOT NULL, so an
        // insert without them fails.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `galeri_items` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `edition_id` TEXT NOT NULL, `judul` TEXT NOT NULL, `url` TEXT NOT NULL, `tipe` TEXT NOT NULL, `urutan` INTEGER NOT NULL)")
        // org_config is keyed by a caller-supplied text id, with org_id as a separate required
        // column. church_name, schema_version and synced_at are the only other NOT NULL columns.
        // Columns such as onboarding_data, leadership_data, bank_accounts and terminology_json are
        // plain TEXT to the database, and any structure inside them is up to the code that writes
        // and reads them.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `org_config` (`id` TEXT NOT NULL, `org_id` TEXT NOT NULL, `church_name` TEXT NOT NULL, `greeting_text` TEXT, `tagline` TEXT, `denomination` TEXT, `splash_image_url` TEXT, `onboarding_1_url` TEXT, `onboarding_2_url` TEXT, `onboarding_3_url` TEXT, `onboarding_data` TEXT, `logo_url` TEXT, `app_icon` TEXT, `cover_url` TEXT, `onboarding_bg_url` TEXT, `brand_color` TEXT, `address` TEXT, `phone` TEXT, `email` TEXT, `website` TEXT, `whatsapp` TEXT, `bank_accounts` TEXT, `qris_url` TEXT, `hero_image_url` TEXT, `youtube_channel_id` TEXT, `leadership_data` TEXT, `terminology_json` TEXT, `schema_version` INTEGER NOT NULL, `data_version` TEXT, `synced_at` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // ibadah_reminders uses ibadah_id as its whole primary key without AUTOINCREMENT, so there
        // can be at most one reminder row per ibadah_id. A second insert with the same id
        // conflicts. enabled and created_at are required integers.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `ibadah_reminders` (`ibadah_id` INTEGER NOT NULL, `enabled` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, PRIMARY KEY(`ibadah_id`))")
        // kegiatan_reminders mirrors ibadah_reminders: one row per kegiatan_id, with required
        // enabled and created_at.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `kegiatan_reminders` (`kegiatan_id` INTEGER NOT NULL, `enabled` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, PRIMARY KEY(`kegiatan_id`))")
        // room_master_table holds the identity hash that the base class reads on later opens. This
        // lets it detect a schema that changed without a version change.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE writes a single row under a fixed id, so running it again overwrites
        // the hash instead of adding a second row. The literal must match the first hash given to
        // RoomOpenDelegate above.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a9c784c93841769d1728af8fb2882e53')")
      }

      // Used when the base class rebuilds the file instead of migrating it. It drops the same
      // fourteen tables createAllTables makes, and createAllTables then recreates them empty, so
      // every stored row is lost. room_master_table is not dropped here; the INSERT OR REPLACE in
      // createAllTables overwrites its row instead.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `users`")
        connection.execSQL("DROP TABLE IF EXISTS `edition_meta`")
        connection.execSQL("DROP TABLE IF EXISTS `ibadah_items`")
        connection.execSQL("DROP TABLE IF EXISTS `warta_items`")
        connection.execSQL("DROP TABLE IF EXISTS `renungan_items`")
        connection.execSQL("DROP TABLE IF EXISTS `lagu_items`")
        connection.execSQL("DROP TABLE IF EXISTS `doa_items`")
        connection.execSQL("DROP TABLE IF EXISTS `video_items`")
        connection.execSQL("DROP TABLE IF EXISTS `audio_items`")
        connection.execSQL("DROP TABLE IF EXISTS `kegiatan_items`")
        connection.execSQL("DROP TABLE IF EXISTS `galeri_items`")
        connection.execSQL("DROP TABLE IF EXISTS `org_config`")
        connection.execSQL("DROP TABLE IF EXISTS `ibadah_reminders`")
        connection.execSQL("DROP TABLE IF EXISTS `kegiatan_reminders`")
      }

      // Empty hook that runs after the tables are created. No seed rows are inserted, so a fresh
      // database starts with every table empty.
      public override fun onCreate(connection: SQLiteConnection) {
      }

      // Runs each time the database is opened, before any DAO query uses the connection.
      public override fun onOpen(connection: SQLiteConnection) {
        // Sets up change tracking on this connection for the tables listed in
        // createInvalidationTracker. Without this call, observable queries would not be told about
        // writes and would not refresh.
        internalInitInvalidationTracker(connection)
      }

      // Runs before any migration step is applied.
      public override fun onPreMigrate(connection: SQLiteConnection) {
        // Removes any FTS content-sync triggers before tables are altered. This schema declares no
        // FTS tables (see the empty shadow-table map below), so the call only has an effect if
        // such triggers already exist in the file.
        dropFtsSyncTriggers(connection)
      }

      // Empty hook after migrations. Checking the migrated tables is left to onValidateSchema.
      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Checks the file's actual tables against the layout this class expects, one table at a time
      // in the same order as createAllTables. For each table it builds a column map plus empty
      // foreign-key and index sets, then compares that description with what read() finds in the
      // database. The first difference returns a failed result whose message prints both
      // descriptions, and no later table is checked. Success is returned only when all fourteen
      // match.
      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsUsers: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // TableInfo.Column takes the name, declared type, not-null flag, primary-key position,
        // default value and origin. Position 1 marks the first and here only key column; 0 marks a
        // column outside the key. The default is null because no CREATE statement declares
        // DEFAULT. Example: id becomes ("id", "INTEGER", true, 1), while role becomes ("role",
        // "TEXT", false, 0) because role allows NULL.
        _columnsUsers.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUsers.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUsers.put("email", TableInfo.Column("email", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUsers.put("auth_provider", TableInfo.Column("auth_provider", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUsers.put("provider_user_id", TableInfo.Column("provider_user_id", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUsers.put("role", TableInfo.Column("role", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // The empty sets mean the check expects users to have no foreign keys and no indices,
        // matching its CREATE statement.
        val _foreignKeysUsers: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesUsers: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoUsers: TableInfo = TableInfo("users", _columnsUsers, _foreignKeysUsers, _indicesUsers)
        // read() asks the live database for the table's columns, foreign keys and indices. A table
        // that does not exist yields a description with no columns, which cannot equal the
        // expected one.
        val _existingUsers: TableInfo = read(connection, "users")
        // Worked case: if an installed users table lacked role, read() would return five columns
        // against the six built here. equals() is then false and the method returns a failed
        // result, so opening stops with this message instead of DAO queries running against a
        // mismatched table.
        if (!_infoUsers.equals(_existingUsers)) {
          // The message names the table and its entity class, then the expected and found
          // descriptions. trimMargin strips the leading | markers from each literal piece.
          return RoomOpenDelegate.ValidationResult(false, """
              |users(ai.brarivel.mykahalpada.core.data.local.model.UserEntity).
              | Expected:
              |""".trimMargin() + _infoUsers + """
              |
              | Found:
              |""".trimMargin() + _existingUsers)
        }
        // edition_meta expects id as TEXT with key position 1, matching PRIMARY KEY(`id`) in its
        // CREATE statement. A file whose id column were INTEGER would fail here.
        val _columnsEditionMeta: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsEditionMeta.put("id", TableInfo.Column("id", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsEditionMeta.put("org_id", TableInfo.Column("org_id", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsEditionMeta.put("edition_date", TableInfo.Column("edition_date", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEditionMeta.put("title", TableInfo.Column("title", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsEditionMeta.put("is_published", TableInfo.Column("is_published", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEditionMeta.put("is_current", TableInfo.Column("is_current", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsEditionMeta.put("synced_at", TableInfo.Column("synced_at", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysEditionMeta: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesEditionMeta: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoEditionMeta: TableInfo = TableInfo("edition_meta", _columnsEditionMeta,
            _foreignKeysEditionMeta, _indicesEditionMeta)
        val _existingEditionMeta: TableInfo = read(connection, "edition_meta")
        if (!_infoEditionMeta.equals(_existingEditionMeta)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |edition_meta(ai.brarivel.mykahalpada.core.data.warta.EditionMetaEntity).
              | Expected:
              |""".trimMargin() + _infoEditionMeta + """
              |
              | Found:
              |""".trimMargin() + _existingEditionMeta)
        }
        // Twenty columns, matching the ibadah_items CREATE statement one for one. Entry order does
        // not matter because the map is keyed by column name.
        val _columnsIbadahItems: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsIbadahItems.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsIbadahItems.put("edition_id", TableInfo.Column("edition_id", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsIbadahItems.put("nama", TableInfo.Column("nama", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsIbadahItems.put("jam", TableInfo.Column("jam", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsIbadahItems.put("tanggal", TableInfo.Column("tanggal", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsIbadahItems.put("lokasi", TableInfo.Column("lokasi", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsIbadahItems.put("tema", TableInfo.Column("tema", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsIbadahItems.put("pelayan_firman", TableInfo.Column("pelayan_firman", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsIbadahItems.put("koordinator", TableInfo.Column("koordinator", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsIbadahItems.put("liturgi", TableInfo.Column("liturgi", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsIbadahItems.put("pelantun_mazmur_label", TableInfo.Column("pelantun_mazmur_label",
            "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsIbadahItems.put("pelantun_mazmur", TableInfo.Column("pelantun_mazmur", "TEXT", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsIbadahItems.put("bacaan_alkitab", TableInfo.Column("bacaan_alkitab", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsIbadahItems.put("majelis_bertugas", TableInfo.Column("majelis_bertugas", "TEXT", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsIbadahItems.put("prokantor", TableInfo.Column("prokantor", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsIbadahItems.put("pemusik", TableInfo.Column("pemusik", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsIbadahItems.put("multimedia", TableInfo.Column("multimedia", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsIbadahItems.put("youtube_url", TableInfo.Column("youtube_url", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsIbadahItems.put("kategori", TableInfo.Column("kategori", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsIbadahItems.put("urutan", TableInfo.Column("urutan", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysIbadahItems: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesIbadahItems: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoIbadahItems: TableInfo = TableInfo("ibadah_items", _columnsIbadahItems,
            _foreignKeysIbadahItems, _indicesIbadahItems)
        val _existingIbadahItems: TableInfo = read(connection, "ibadah_items")
        if (!_infoIbadahItems.equals(_existingIbadahItems)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |ibadah_items(ai.brarivel.mykahalpada.core.data.warta.IbadahEntity).
              | Expected:
              |""".trimMargin() + _infoIbadahItems + """
              |
              | Found:
              |""".trimMargin() + _existingIbadahItems)
        }
        // server_id is registered with not-null false, so NULL values pass. judul and isi are
        // registered as true, matching their NOT NULL.
        val _columnsWartaItems: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsWartaItems.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsWartaItems.put("server_id", TableInfo.Column("server_id", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsWartaItems.put("edition_id", TableInfo.Column("edition_id", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsWartaItems.put("judul", TableInfo.Column("judul", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsWartaItems.put("isi", TableInfo.Column("isi", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsWartaItems.put("kategori", TableInfo.Column("kategori", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsWartaItems.put("tanggal", TableInfo.Column("tanggal", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsWartaItems.put("jam", TableInfo.Column("jam", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsWartaItems.put("lokasi", TableInfo.Column("lokasi", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsWartaItems.put("image_url", TableInfo.Column("image_url", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsWartaItems.put("urutan", TableInfo.Column("urutan", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysWartaItems: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesWartaItems: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoWartaItems: TableInfo = TableInfo("warta_items", _columnsWartaItems,
            _foreignKeysWartaItems, _indicesWartaItems)
        val _existingWartaItems: TableInfo = read(connection, "warta_items")
        if (!_infoWartaItems.equals(_existingWartaItems)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |warta_items(ai.brarivel.mykahalpada.core.data.warta.WartaEntity).
              | Expected:
              |""".trimMargin() + _infoWartaItems + """
              |
              | Found:
              |""".trimMargin() + _existingWartaItems)
        }
        // Seven expected columns, with no urutan, matching renungan_items as created above.
        val _columnsRenunganItems: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsRenunganItems.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsRenunganItems.put("edition_id", TableInfo.Column("edition_id", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsRenunganItems.put("judul", TableInfo.Column("judul", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsRenunganItems.put("ayat_ref", TableInfo.Column("ayat_ref", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsRenunganItems.put("ayat_teks", TableInfo.Column("ayat_teks", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsRenunganItems.put("isi", TableInfo.Column("isi", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsRenunganItems.put("penulis", TableInfo.Column("penulis", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysRenunganItems: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesRenunganItems: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoRenunganItems: TableInfo = TableInfo("renungan_items", _columnsRenunganItems,
            _foreignKeysRenunganItems, _indicesRenunganItems)
        val _existingRenunganItems: TableInfo = read(connection, "renungan_items")
        if (!_infoRenunganItems.equals(_existingRenunganItems)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |renungan_items(ai.brarivel.mykahalpada.core.data.warta.RenunganEntity).
              | Expected:
              |""".trimMargin() + _infoRenunganItems + """
              |
              | Found:
              |""".trimMargin() + _existingRenunganItems)
        }
        // ibadah_id is expected as a nullable INTEGER, so a lagu_items table with ibadah_id
        // declared NOT NULL would be reported as a mismatch.
        val _columnsLaguItems: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsLaguItems.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsLaguItems.put("edition_id", TableInfo.Column("edition_id", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsLaguItems.put("ibadah_id", TableInfo.Column("ibadah_id", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsLaguItems.put("nomor", TableInfo.Column("nomor", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsLaguItems.put("judul", TableInfo.Column("judul", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsLaguItems.put("buku", TableInfo.Column("buku", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsLaguItems.put("ayat", TableInfo.Column("ayat", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsLaguItems.put("nada_dasar", TableInfo.Column("nada_dasar", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsLaguItems.put("urutan", TableInfo.Column("urutan", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysLaguItems: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesLaguItems: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoLaguItems: TableInfo = TableInfo("lagu_items", _columnsLaguItems,
            _foreignKeysLaguItems, _indicesLaguItems)
        val _existingLaguItems: TableInfo = read(connection, "lagu_items")
        if (!_infoLaguItems.equals(_existingLaguItems)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |lagu_items(ai.brarivel.mykahalpada.core.data.warta.LaguEntity).
              | Expected:
              |""".trimMargin() + _infoLaguItems + """
              |
              | Found:
              |""".trimMargin() + _existingLaguItems)
        }
        // doa_items expects six columns, with status the only nullable one.
        val _columnsDoaItems: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsDoaItems.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDoaItems.put("edition_id", TableInfo.Column("edition_id", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDoaItems.put("nama", TableInfo.Column("nama", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDoaItems.put("isi", TableInfo.Column("isi", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDoaItems.put("status", TableInfo.Column("status", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDoaItems.put("urutan", TableInfo.Column("urutan", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDoaItems: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesDoaItems: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoDoaItems: TableInfo = TableInfo("doa_items", _columnsDoaItems, _foreignKeysDoaItems,
            _indicesDoaItems)
        val _existingDoaItems: TableInfo = read(connection, "doa_items")
        if (!_infoDoaItems.equals(_existingDoaItems)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |doa_items(ai.brarivel.mykahalpada.core.data.warta.DoaEntity).
              | Expected:
              |""".trimMargin() + _infoDoaItems + """
              |
              | Found:
              |""".trimMargin() + _existingDoaItems)
        }
        // Same eight-column layout that audio_items checks next. Only url, pembicara, durasi and
        // tanggal are nullable.
        val _columnsVideoItems: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsVideoItems.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsVideoItems.put("edition_id", TableInfo.Column("edition_id", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsVideoItems.put("judul", TableInfo.Column("judul", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsVideoItems.put("pembicara", TableInfo.Column("pembicara", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsVideoItems.put("durasi", TableInfo.Column("durasi", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsVideoItems.put("url", TableInfo.Column("url", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsVideoItems.put("tanggal", TableInfo.Column("tanggal", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsVideoItems.put("urutan", TableInfo.Column("urutan", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysVideoItems: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesVideoItems: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoVideoItems: TableInfo = TableInfo("video_items", _columnsVideoItems,
            _foreignKeysVideoItems, _indicesVideoItems)
        val _existingVideoItems: TableInfo = read(connection, "video_items")
        if (!_infoVideoItems.equals(_existingVideoItems)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |video_items(ai.brarivel.mykahalpada.core.data.warta.VideoEntity).
              | Expected:
              |""".trimMargin() + _infoVideoItems + """
              |
              | Found:
              |""".trimMargin() + _existingVideoItems)
        }
        // Identical expectations to video_items, checked separately because each table is compared
        // on its own.
        val _columnsAudioItems: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsAudioItems.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAudioItems.put("edition_id", TableInfo.Column("edition_id", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAudioItems.put("judul", TableInfo.Column("judul", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAudioItems.put("pembicara", TableInfo.Column("pembicara", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAudioItems.put("durasi", TableInfo.Column("durasi", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAudioItems.put("url", TableInfo.Column("url", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAudioItems.put("tanggal", TableInfo.Column("tanggal", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAudioItems.put("urutan", TableInfo.Column("urutan", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysAudioItems: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesAudioItems: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoAudioItems: TableInfo = TableInfo("audio_items", _columnsAudioItems,
            _foreignKeysAudioItems, _indicesAudioItems)
        val _existingAudioItems: TableInfo = read(connection, "audio_items")
        if (!_infoAudioItems.equals(_existingAudioItems)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |audio_items(ai.brarivel.mykahalpada.core.data.warta.AudioEntity).
              | Expected:
              |""".trimMargin() + _infoAudioItems + """
              |
              | Found:
              |""".trimMargin() + _existingAudioItems)
        }
        // kegiatan_items expects keterangan and the date, time and place columns to be nullable,
        // and nama and urutan to be required.
        val _columnsKegiatanItems: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsKegiatanItems.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsKegiatanItems.put("edition_id", TableInfo.Column("edition_id", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsKegiatanItems.put("nama", TableInfo.Column("nama", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsKegiatanItems.put("tanggal", TableInfo.Column("tanggal", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsKegiatanItems.put("jam", TableInfo.Column("jam", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsKegiatanItems.put("lokasi", TableInfo.Column("lokasi", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsKegiatanItems.put("keterangan", TableInfo.Column("keterangan", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsKegiatanItems.put("urutan", TableInfo.Column("urutan", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysKegiatanItems: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesKegiatanItems: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoKegiatanItems: TableInfo = TableInfo("kegiatan_items", _columnsKegiatanItems,
            _foreignKeysKegiatanItems, _indicesKegiatanItems)
        val _existingKegiatanItems: TableInfo = read(connection, "kegiatan_items")
        if (!_infoKegiatanItems.equals(_existingKegiatanItems)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |kegiatan_items(ai.brarivel.mykahalpada.core.data.warta.KegiatanEntity).
              | Expected:
              |""".trimMargin() + _infoKegiatanItems + """
              |
              | Found:
              |""".trimMargin() + _existingKegiatanItems)
        }
        // galeri_items expects url and tipe as not-null, so an older layout where either allowed
        // NULL would fail this comparison.
        val _columnsGaleriItems: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsGaleriItems.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsGaleriItems.put("edition_id", TableInfo.Column("edition_id", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsGaleriItems.put("judul", TableInfo.Column("judul", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsGaleriItems.put("url", TableInfo.Column("url", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsGaleriItems.put("tipe", TableInfo.Column("tipe", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsGaleriItems.put("urutan", TableInfo.Column("urutan", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysGaleriItems: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesGaleriItems: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoGaleriItems: TableInfo = TableInfo("galeri_items", _columnsGaleriItems,
            _foreignKeysGaleriItems, _indicesGaleriItems)
        val _existingGaleriItems: TableInfo = read(connection, "galeri_items")
        if (!_infoGaleriItems.equals(_existingGaleriItems)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |galeri_items(ai.brarivel.mykahalpada.core.data.warta.GaleriEntity).
              | Expected:
              |""".trimMargin() + _infoGaleriItems + """
              |
              | Found:
              |""".trimMargin() + _existingGaleriItems)
        }
        // org_config expects thirty columns, text key id at position 1, and only org_id,
        // church_name, schema_version and synced_at as not-null.
        val _columnsOrgConfig: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsOrgConfig.put("id", TableInfo.Column("id", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsOrgConfig.put("org_id", TableInfo.Column("org_id", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsOrgConfig.put("church_name", TableInfo.Column("church_name", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsOrgConfig.put("greeting_text", TableInfo.Column("greeting_text", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOrgConfig.put("tagline", TableInfo.Column("tagline", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsOrgConfig.put("denomination", TableInfo.Column("denomination", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsOrgConfig.put("splash_image_url", TableInfo.Column("splash_image_url", "TEXT", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOrgConfig.put("onboarding_1_url", TableInfo.Column("onboarding_1_url", "TEXT", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOrgConfig.put("onboarding_2_url", TableInfo.Column("onboarding_2_url", "TEXT", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOrgConfig.put("onboarding_3_url", TableInfo.Column("onboarding_3_url", "TEXT", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOrgConfig.put("onboarding_data", TableInfo.Column("onboarding_data", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOrgConfig.put("logo_url", TableInfo.Column("logo_url", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsOrgConfig.put("app_icon", TableInfo.Column("app_icon", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsOrgConfig.put("cover_url", TableInfo.Column("cover_url", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsOrgConfig.put("onboarding_bg_url", TableInfo.Column("onboarding_bg_url", "TEXT", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOrgConfig.put("brand_color", TableInfo.Column("brand_color", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsOrgConfig.put("address", TableInfo.Column("address", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsOrgConfig.put("phone", TableInfo.Column("phone", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsOrgConfig.put("email", TableInfo.Column("email", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsOrgConfig.put("website", TableInfo.Column("website", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsOrgConfig.put("whatsapp", TableInfo.Column("whatsapp", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsOrgConfig.put("bank_accounts", TableInfo.Column("bank_accounts", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOrgConfig.put("qris_url", TableInfo.Column("qris_url", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsOrgConfig.put("hero_image_url", TableInfo.Column("hero_image_url", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOrgConfig.put("youtube_channel_id", TableInfo.Column("youtube_channel_id", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOrgConfig.put("leadership_data", TableInfo.Column("leadership_data", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOrgConfig.put("terminology_json", TableInfo.Column("terminology_json", "TEXT", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOrgConfig.put("schema_version", TableInfo.Column("schema_version", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOrgConfig.put("data_version", TableInfo.Column("data_version", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsOrgConfig.put("synced_at", TableInfo.Column("synced_at", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysOrgConfig: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesOrgConfig: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoOrgConfig: TableInfo = TableInfo("org_config", _columnsOrgConfig, _foreignKeysOrgConfig,
            _indicesOrgConfig)
        val _existingOrgConfig: TableInfo = read(connection, "org_config")
        if (!_infoOrgConfig.equals(_existingOrgConfig)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |org_config(ai.brarivel.mykahalpada.core.data.warta.OrgConfigEntity).
              | Expected:
              |""".trimMargin() + _infoOrgConfig + """
              |
              | Found:
              |""".trimMargin() + _existingOrgConfig)
        }
        // ibadah_id has key position 1. The column description records type, nullability and key
        // position but nothing about AUTOINCREMENT, so this check neither requires nor rejects it.
        val _columnsIbadahReminders: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsIbadahReminders.put("ibadah_id", TableInfo.Column("ibadah_id", "INTEGER", true, 1,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsIbadahReminders.put("enabled", TableInfo.Column("enabled", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsIbadahReminders.put("created_at", TableInfo.Column("created_at", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysIbadahReminders: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesIbadahReminders: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoIbadahReminders: TableInfo = TableInfo("ibadah_reminders", _columnsIbadahReminders,
            _foreignKeysIbadahReminders, _indicesIbadahReminders)
        val _existingIbadahReminders: TableInfo = read(connection, "ibadah_reminders")
        if (!_infoIbadahReminders.equals(_existingIbadahReminders)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |ibadah_reminders(ai.brarivel.mykahalpada.core.data.warta.IbadahReminderEntity).
              | Expected:
              |""".trimMargin() + _infoIbadahReminders + """
              |
              | Found:
              |""".trimMargin() + _existingIbadahReminders)
        }
        // Mirrors the ibadah_reminders check with kegiatan_id as the key column.
        val _columnsKegiatanReminders: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsKegiatanReminders.put("kegiatan_id", TableInfo.Column("kegiatan_id", "INTEGER", true,
            1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsKegiatanReminders.put("enabled", TableInfo.Column("enabled", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsKegiatanReminders.put("created_at", TableInfo.Column("created_at", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysKegiatanReminders: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesKegiatanReminders: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoKegiatanReminders: TableInfo = TableInfo("kegiatan_reminders", _columnsKegiatanReminders,
            _foreignKeysKegiatanReminders, _indicesKegiatanReminders)
        val _existingKegiatanReminders: TableInfo = read(connection, "kegiatan_reminders")
        if (!_infoKegiatanReminders.equals(_existingKegiatanReminders)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |kegiatan_reminders(ai.brarivel.mykahalpada.core.data.warta.KegiatanReminderEntity).
              | Expected:
              |""".trimMargin() + _infoKegiatanReminders + """
              |
              | Found:
              |""".trimMargin() + _existingKegiatanReminders)
        }
        // Reached only after every table matched. A null message means there is no error to
        // report.
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  /**
   * Lists every table whose writes should notify observers.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    // Empty because no FTS tables are declared, so no table has a shadow content table to map.
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    // Empty because no database views are declared, so no view needs to be tied to the tables it
    // reads.
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // The same fourteen table names as createAllTables. A table missing from this list would never
    // cause refreshes of queries that read it.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "users", "edition_meta",
        "ibadah_items", "warta_items", "renungan_items", "lagu_items", "doa_items", "video_items",
        "audio_items", "kegiatan_items", "galeri_items", "org_config", "ibadah_reminders",
        "kegiatan_reminders")
  }

  /**
   * Deletes every row from the fourteen tables but keeps the tables themselves.
   */
  public override fun clearAllTables() {
    // false tells the base class the schema has no foreign keys, so no foreign-key handling is
    // needed around the deletes. room_master_table is not listed, so the identity hash survives.
    // AUTOINCREMENT counters are kept by SQLite in sqlite_sequence, which is not cleared, so new
    // ids continue after the highest one used before clearing.
    super.performClear(false, "users", "edition_meta", "ibadah_items", "warta_items", "renungan_items",
        "lagu_items", "doa_items", "video_items", "audio_items", "kegiatan_items", "galeri_items",
        "org_config", "ibadah_reminders", "kegiatan_reminders")
  }

  /**
   * Maps each DAO interface to the converter classes its implementation reports needing. This lets
   * the base class check at startup that each required converter was supplied.
   */
  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    // Every one of the fourteen DAOs is entered, so a new DAO needs its own line here.
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(UserDao::class, UserDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(EditionMetaDao::class, EditionMetaDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(IbadahDao::class, IbadahDao_Impl.getRequiredConverters())
    // WartaDao_Impl, and VideoDao_Impl below, expose the converter list as a property rather than
    // through a getter call. The value is stored the same way as the others.
    _typeConvertersMap.put(WartaDao::class, WartaDao_Impl.requiredConverters)
    _typeConvertersMap.put(RenunganDao::class, RenunganDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(LaguDao::class, LaguDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(DoaDao::class, DoaDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(VideoDao::class, VideoDao_Impl.requiredConverters)
    _typeConvertersMap.put(AudioDao::class, AudioDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(KegiatanDao::class, KegiatanDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(GaleriDao::class, GaleriDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(OrgConfigDao::class, OrgConfigDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(IbadahReminderDao::class, IbadahReminderDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(KegiatanReminderDao::class, KegiatanReminderDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * Returns an empty set, so there are no auto-migration spec classes for the base class to create
   * or to require from the builder.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  /**
   * Returns no auto-migrations. Moving a file from an older version to version 2 therefore depends
   * entirely on migrations supplied when the database is built, or on the destructive rebuild
   * handled by dropAllTables and createAllTables.
   */
  public override
      fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Each accessor returns its lazily built DAO. The first call constructs it, and later calls from
   * any thread return the same instance.
   */
  public override fun editionMetaDao(): EditionMetaDao = _editionMetaDao.value

  public override fun ibadahDao(): IbadahDao = _ibadahDao.value

  public override fun wartaDao(): WartaDao = _wartaDao.value

  public override fun renunganDao(): RenunganDao = _renunganDao.value

  public override fun laguDao(): LaguDao = _laguDao.value

  public override fun doaDao(): DoaDao = _doaDao.value

  public override fun videoDao(): VideoDao = _videoDao.value

  public override fun audioDao(): AudioDao = _audioDao.value

  public override fun kegiatanDao(): KegiatanDao = _kegiatanDao.value

  public override fun galeriDao(): GaleriDao = _galeriDao.value

  public override fun orgConfigDao(): OrgConfigDao = _orgConfigDao.value

  public override fun ibadahReminderDao(): IbadahReminderDao = _ibadahReminderDao.value

  /**
   * Last accessor. A new DAO follows the same pattern: a lazy field above, an accessor here, and
   * an entry in getRequiredTypeConverterClasses.
   */
  public override fun kegiatanReminderDao(): KegiatanReminderDao = _kegiatanReminderDao.value
}
