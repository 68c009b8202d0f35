/*
 * Stores and reads one organisation configuration record in the `org_config` SQLite table through
 * Room, mapping each of the record's 30 columns to and from an `OrgConfigEntity`. Writes go
 * through `upsert`, which uses a paired insert statement and update statement held in one upsert
 * adapter built once in `init`. Reads go through `observe`, which returns a Flow that re-runs a
 * single-row query for the row whose id is `'current'` whenever Room reports the table has
 * changed. Both directions must keep the same column order and nullability, so any change to the
 * entity's fields needs matching edits to both SQL strings, both bind blocks and the read mapping.
 */
package ai.brarivel.mykahalpada.core.data.warta

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

/**
 * Implements `OrgConfigDao` against the given `RoomDatabase`, which it keeps for its whole
 * lifetime and uses for every query and transaction. The only write path is `upsert` and the only
 * read path is `observe`; nothing here deletes rows.
 */
public class OrgConfigDao_Impl(
  __db: RoomDatabase,
) : OrgConfigDao {
  /**
   * Database handle that both `upsert` and `observe` pass to Room's helpers, which use it to
   * obtain connections and run transactions. The change tracking behind `observe` also depends on
   * it.
   */
  private val __db: RoomDatabase

  /**
   * Holds both the insert and the update half of the upsert. It is built once and reused by every
   * call to `upsert`, so its SQL text is fixed for this instance's lifetime.
   */
  private val __upsertAdapterOfOrgConfigEntity: EntityUpsertAdapter<OrgConfigEntity>
  init {
    this.__db = __db
    // Room's upsert adapter runs the insert first and falls back to the update when the insert
    // fails on a unique-key conflict. That is why an insert adapter and an update adapter are both
    // supplied here, and why both must cover the same columns.
    this.__upsertAdapterOfOrgConfigEntity = EntityUpsertAdapter<OrgConfigEntity>(object :
        EntityInsertAdapter<OrgConfigEntity>() {
      // Lists all 30 columns with 30 placeholders; the nth column name pairs with the nth `?`, and
      // `bind` below must fill the same positions in the same order. A plain INSERT with no
      // conflict clause lets a duplicate id raise the conflict that triggers the upsert's update
      // path.
      protected override fun createQuery(): String =
          "INSERT INTO `org_config` (`id`,`org_id`,`church_name`,`greeting_text`,`tagline`,`denomination`,`splash_image_url`,`onboarding_1_url`,`onboarding_2_url`,`onboarding_3_url`,`onboarding_data`,`logo_url`,`app_icon`,`cover_url`,`onboarding_bg_url`,`brand_color`,`address`,`phone`,`email`,`website`,`whatsapp`,`bank_accounts`,`qris_url`,`hero_image_url`,`youtube_channel_id`,`leadership_data`,`terminology_json`,`schema_version`,`data_version`,`synced_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Fills placeholders 1 to 30 of the insert in column order, using 1-based indices: `tagline`
      // is the fifth column, so it goes to index 5. A value bound to the wrong index would end up
      // in a different column without any error, because every nullable field here is text.
      protected override fun bind(statement: SQLiteStatement, entity: OrgConfigEntity) {
        // `id`, `orgId` and `churchName` are bound with no null check, so the entity's types do
        // not let them be null. The table's non-null columns match these fields.
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.orgId)
        statement.bindText(3, entity.churchName)
        // For each nullable text field, a null value is bound as SQL NULL and any other value as
        // text. Binding NULL explicitly clears the column, rather than leaving a value from an
        // earlier use of the statement in place.
        val _tmpGreetingText: String? = entity.greetingText
        if (_tmpGreetingText == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpGreetingText)
        }
        val _tmpTagline: String? = entity.tagline
        if (_tmpTagline == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpTagline)
        }
        val _tmpDenomination: String? = entity.denomination
        if (_tmpDenomination == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpDenomination)
        }
        val _tmpSplashImageUrl: String? = entity.splashImageUrl
        if (_tmpSplashImageUrl == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpSplashImageUrl)
        }
        val _tmpOnboarding1Url: String? = entity.onboarding1Url
        if (_tmpOnboarding1Url == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpOnboarding1Url)
        }
        val _tmpOnboarding2Url: String? = entity.onboarding2Url
        if (_tmpOnboarding2Url == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpOnboarding2Url)
        }
        val _tmpOnboarding3Url: String? = entity.onboarding3Url
        if (_tmpOnboarding3Url == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpOnboarding3Url)
        }
        val _tmpOnboardingData: String? = entity.onboardingData
        if (_tmpOnboardingData == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpOnboardingData)
        }
        val _tmpLogoUrl: String? = entity.logoUrl
        if (_tmpLogoUrl == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpLogoUrl)
        }
        val _tmpAppIcon: String? = entity.appIcon
        if (_tmpAppIcon == null) {
          statement.bindNull(13)
        } else {
          statement.bindText(13, _tmpAppIcon)
        }
        val _tmpCoverUrl: String? = entity.coverUrl
        if (_tmpCoverUrl == null) {
          statement.bindNull(14)
        } else {
          statement.bindText(14, _tmpCoverUrl)
        }
        val _tmpOnboardingBgUrl: String? = entity.onboardingBgUrl
        if (_tmpOnboardingBgUrl == null) {
          statement.bindNull(15)
        } else {
          statement.bindText(15, _tmpOnboardingBgUrl)
        }
        val _tmpBrandColor: String? = entity.brandColor
        if (_tmpBrandColor == null) {
          statement.bindNull(16)
        } else {
          statement.bindText(16, _tmpBrandColor)
        }
        val _tmpAddress: String? = entity.address
        if (_tmpAddress == null) {
          statement.bindNull(17)
        } else {
          statement.bindText(17, _tmpAddress)
        }
        val _tmpPhone: String? = entity.phone
        if (_tmpPhone == null) {
          statement.bindNull(18)
        } else {
          statement.bindText(18, _tmpPhone)
        }
        val _tmpEmail: String? = entity.email
        if (_tmpEmail == null) {
          statement.bindNull(19)
        } else {
          statement.bindText(19, _tmpEmail)
        }
        val _tmpWebsite: String? = entity.website
        if (_tmpWebsite == null) {
          statement.bindNull(20)
        } else {
          statement.bindText(20, _tmpWebsite)
        }
        val _tmpWhatsapp: String? = entity.whatsapp
        if (_tmpWhatsapp == null) {
          statement.bindNull(21)
        } else {
          statement.bindText(21, _tmpWhatsapp)
        }
        val _tmpBankAccounts: String? = entity.bankAccounts
        if (_tmpBankAccounts == null) {
          statement.bindNull(22)
        } else {
          statement.bindText(22, _tmpBankAccounts)
        }
        val _tmpQrisUrl: String? = entity.qrisUrl
        if (_tmpQrisUrl == null) {
          statement.bindNull(23)
        } else {
          statement.bindText(23, _tmpQrisUrl)
        }
        val _tmpHeroImageUrl: String? = entity.heroImageUrl
        if (_tmpHeroImageUrl == null) {
          statement.bindNull(24)
        } else {
          statement.bindText(24, _tmpHeroImageUrl)
        }
        val _tmpYoutubeChannelId: String? = entity.youtubeChannelId
        if (_tmpYoutubeChannelId == null) {
          statement.bindNull(25)
        } else {
          statement.bindText(25, _tmpYoutubeChannelId)
        }
        val _tmpLeadershipData: String? = entity.leadershipData
        if (_tmpLeadershipData == null) {
          statement.bindNull(26)
        } else {
          statement.bindText(26, _tmpLeadershipData)
        }
        val _tmpTerminologyJson: String? = entity.terminologyJson
        if (_tmpTerminologyJson == null) {
          statement.bindNull(27)
        } else {
          statement.bindText(27, _tmpTerminologyJson)
        }
        // `schemaVersion` is an Int widened to a 64-bit integer for SQLite; for example, 2 is
        // stored as the integer 2. `observe` narrows it back with `toInt()`.
        statement.bindLong(28, entity.schemaVersion.toLong())
        // `dataVersion` is nullable text, unlike `schemaVersion` just above, so it follows the
        // null-or-text pattern rather than being bound as a number.
        val _tmpDataVersion: String? = entity.dataVersion
        if (_tmpDataVersion == null) {
          statement.bindNull(29)
        } else {
          statement.bindText(29, _tmpDataVersion)
        }
        // `syncedAt` is a non-null Long stored as an integer with no conversion, so the value read
        // back by `observe` is exactly the value written.
        statement.bindLong(30, entity.syncedAt)
      }
    }, object : EntityDeleteOrUpdateAdapter<OrgConfigEntity>() {
      // Sets all 30 columns, then matches the row with a 31st placeholder in the WHERE clause. The
      // `id` column is assigned the same value it is matched on, so an update never moves a row to
      // a different key.
      protected override fun createQuery(): String =
          "UPDATE `org_config` SET `id` = ?,`org_id` = ?,`church_name` = ?,`greeting_text` = ?,`tagline` = ?,`denomination` = ?,`splash_image_url` = ?,`onboarding_1_url` = ?,`onboarding_2_url` = ?,`onboarding_3_url` = ?,`onboarding_data` = ?,`logo_url` = ?,`app_icon` = ?,`cover_url` = ?,`onboarding_bg_url` = ?,`brand_color` = ?,`address` = ?,`phone` = ?,`email` = ?,`website` = ?,`whatsapp` = ?,`bank_accounts` = ?,`qris_url` = ?,`hero_image_url` = ?,`youtube_channel_id` = ?,`leadership_data` = ?,`terminology_json` = ?,`schema_version` = ?,`data_version` = ?,`synced_at` = ? WHERE `id` = ?"

      // Binds positions 1 to 30 exactly as the insert's `bind` does, so the two halves of the
      // upsert write identical column values. An edit to one of these blocks must be repeated in
      // the other.
      protected override fun bind(statement: SQLiteStatement, entity: OrgConfigEntity) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.orgId)
        statement.bindText(3, entity.churchName)
        val _tmpGreetingText: String? = entity.greetingText
        if (_tmpGreetingText == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpGreetingText)
        }
        val _tmpTagline: String? = entity.tagline
        if (_tmpTagline == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpTagline)
        }
        val _tmpDenomination: String? = entity.denomination
        if (_tmpDenomination == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpDenomination)
        }
        val _tmpSplashImageUrl: String? = entity.splashImageUrl
        if (_tmpSplashImageUrl == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpSplashImageUrl)
        }
        val _tmpOnboarding1Url: String? = entity.onboarding1Url
        if (_tmpOnboarding1Url == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpOnboarding1Url)
        }
        val _tmpOnboarding2Url: String? = entity.onboarding2Url
        if (_tmpOnboarding2Url == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpOnboarding2Url)
        }
        val _tmpOnboarding3Url: String? = entity.onboarding3Url
        if (_tmpOnboarding3Url == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpOnboarding3Url)
        }
        val _tmpOnboardingData: String? = entity.onboardingData
        if (_tmpOnboardingData == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpOnboardingData)
        }
        val _tmpLogoUrl: String? = entity.logoUrl
        if (_tmpLogoUrl == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpLogoUrl)
        }
        val _tmpAppIcon: String? = entity.appIcon
        if (_tmpAppIcon == null) {
          statement.bindNull(13)
        } else {
          statement.bindText(13, _tmpAppIcon)
        }
        val _tmpCoverUrl: String? = entity.coverUrl
        if (_tmpCoverUrl == null) {
          statement.bindNull(14)
        } else {
          statement.bindText(14, _tmpCoverUrl)
        }
        val _tmpOnboardingBgUrl: String? = entity.onboardingBgUrl
        if (_tmpOnboardingBgUrl == null) {
          statement.bindNull(15)
        } else {
          statement.bindText(15, _tmpOnboardingBgUrl)
        }
        val _tmpBrandColor: String? = entity.brandColor
        if (_tmpBrandColor == null) {
          statement.bindNull(16)
        } else {
          statement.bindText(16, _tmpBrandColor)
        }
        val _tmpAddress: String? = entity.address
        if (_tmpAddress == null) {
          statement.bindNull(17)
        } else {
          statement.bindText(17, _tmpAddress)
        }
        val _tmpPhone: String? = entity.phone
        if (_tmpPhone == null) {
          statement.bindNull(18)
        } else {
          statement.bindText(18, _tmpPhone)
        }
        val _tmpEmail: String? = entity.email
        if (_tmpEmail == null) {
          statement.bindNull(19)
        } else {
          statement.bindText(19, _tmpEmail)
        }
        val _tmpWebsite: String? = entity.website
        if (_tmpWebsite == null) {
          statement.bindNull(20)
        } else {
          statement.bindText(20, _tmpWebsite)
        }
        val _tmpWhatsapp: String? = entity.whatsapp
        if (_tmpWhatsapp == null) {
          statement.bindNull(21)
        } else {
          statement.bindText(21, _tmpWhatsapp)
        }
        val _tmpBankAccounts: String? = entity.bankAccounts
        if (_tmpBankAccounts == null) {
          statement.bindNull(22)
        } else {
          statement.bindText(22, _tmpBankAccounts)
        }
        val _tmpQrisUrl: String? = entity.qrisUrl
        if (_tmpQrisUrl == null) {
          statement.bindNull(23)
        } else {
          statement.bindText(23, _tmpQrisUrl)
        }
        val _tmpHeroImageUrl: String? = entity.heroImageUrl
        if (_tmpHeroImageUrl == null) {
          statement.bindNull(24)
        } else {
          statement.bindText(24, _tmpHeroImageUrl)
        }
        val _tmpYoutubeChannelId: String? = entity.youtubeChannelId
        if (_tmpYoutubeChannelId == null) {
          statement.bindNull(25)
        } else {
          statement.bindText(25, _tmpYoutubeChannelId)
        }
        val _tmpLeadershipData: String? = entity.leadershipData
        if (_tmpLeadershipData == null) {
          statement.bindNull(26)
        } else {
          statement.bindText(26, _tmpLeadershipData)
        }
        val _tmpTerminologyJson: String? = entity.terminologyJson
        if (_tmpTerminologyJson == null) {
          statement.bindNull(27)
        } else {
          statement.bindText(27, _tmpTerminologyJson)
        }
        statement.bindLong(28, entity.schemaVersion.toLong())
        val _tmpDataVersion: String? = entity.dataVersion
        if (_tmpDataVersion == null) {
          statement.bindNull(29)
        } else {
          statement.bindText(29, _tmpDataVersion)
        }
        statement.bindLong(30, entity.syncedAt)
        // Position 31 is the WHERE placeholder. It receives the entity's id again, so the update
        // targets the row whose insert just conflicted on that id.
        statement.bindText(31, entity.id)
      }
    })
  }

  /**
   * Runs the upsert inside a write transaction: the second argument marks the work as not
   * read-only and the third asks for a transaction. The insert-then-update pair therefore either
   * completes in full or leaves the table unchanged. Because it is a suspend function, the
   * database work happens on Room's connection rather than blocking the caller's thread.
   */
  public override suspend fun upsert(config: OrgConfigEntity): Unit = performSuspending(__db, false,
      true) { _connection ->
      __upsertAdapterOfOrgConfigEntity.upsert(_connection, config)
  }

  /**
   * Returns a Flow that emits the current `'current'` row, or null when no such row exists. It
   * emits again after each write that Room tracks on `org_config`, including writes made through
   * `upsert`.
   */
  public override fun observe(): Flow<OrgConfigEntity?> {
    // The id is fixed in the SQL, so a row saved by `upsert` appears here only if its entity id is
    // `'current'`. Rows with any other id are stored but never emitted by this method. `LIMIT 1`
    // stops the read after the first row.
    val _sql: String = "SELECT * FROM org_config WHERE id = 'current' LIMIT 1"
    // The table list `org_config` is what Room watches for changes; a query that read other tables
    // would also need their names here to refresh on their changes. The `false` argument runs each
    // read outside a transaction.
    return createFlow(__db, false, arrayOf("org_config")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // The statement is prepared for each emission and closed in the `finally` block, whether
      // mapping succeeds or throws.
      try {
        // Column positions are looked up by name, because `SELECT *` returns columns in the
        // table's own order rather than the entity's. Each lookup throws if the named column is
        // missing, so a schema without one of these 30 columns fails on the first read instead of
        // returning a partial entity.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfOrgId: Int = getColumnIndexOrThrow(_stmt, "org_id")
        val _columnIndexOfChurchName: Int = getColumnIndexOrThrow(_stmt, "church_name")
        val _columnIndexOfGreetingText: Int = getColumnIndexOrThrow(_stmt, "greeting_text")
        val _columnIndexOfTagline: Int = getColumnIndexOrThrow(_stmt, "tagline")
        val _columnIndexOfDenomination: Int = getColumnIndexOrThrow(_stmt, "denomination")
        val _columnIndexOfSplashImageUrl: Int = getColumnIndexOrThrow(_stmt, "splash_image_url")
        val _columnIndexOfOnboarding1Url: Int = getColumnIndexOrThrow(_stmt, "onboarding_1_url")
        val _columnIndexOfOnboarding2Url: Int = getColumnIndexOrThrow(_stmt, "onboarding_2_url")
        val _columnIndexOfOnboarding3Url: Int = getColumnIndexOrThrow(_stmt, "onboarding_3_url")
        val _columnIndexOfOnboardingData: Int = getColumnIndexOrThrow(_stmt, "onboarding_data")
        val _columnIndexOfLogoUrl: Int = getColumnIndexOrThrow(_stmt, "logo_url")
        val _columnIndexOfAppIcon: Int = getColumnIndexOrThrow(_stmt, "app_icon")
        val _columnIndexOfCoverUrl: Int = getColumnIndexOrThrow(_stmt, "cover_url")
        val _columnIndexOfOnboardingBgUrl: Int = getColumnIndexOrThrow(_stmt, "onboarding_bg_url")
        val _columnIndexOfBrandColor: Int = getColumnIndexOrThrow(_stmt, "brand_color")
        val _columnIndexOfAddress: Int = getColumnIndexOrThrow(_stmt, "address")
        val _columnIndexOfPhone: Int = getColumnIndexOrThrow(_stmt, "phone")
        val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "email")
        val _columnIndexOfWebsite: Int = getColumnIndexOrThrow(_stmt, "website")
        val _columnIndexOfWhatsapp: Int = getColumnIndexOrThrow(_stmt, "whatsapp")
        val _columnIndexOfBankAccounts: Int = getColumnIndexOrThrow(_stmt, "bank_accounts")
        val _columnIndexOfQrisUrl: Int = getColumnIndexOrThrow(_stmt, "qris_url")
        val _columnIndexOfHeroImageUrl: Int = getColumnIndexOrThrow(_stmt, "hero_image_url")
        val _columnIndexOfYoutubeChannelId: Int = getColumnIndexOrThrow(_stmt, "youtube_channel_id")
        val _columnIndexOfLeadershipData: Int = getColumnIndexOrThrow(_stmt, "leadership_data")
        val _columnIndexOfTerminologyJson: Int = getColumnIndexOrThrow(_stmt, "terminology_json")
        val _columnIndexOfSchemaVersion: Int = getColumnIndexOrThrow(_stmt, "schema_version")
        val _columnIndexOfDataVersion: Int = getColumnIndexOrThrow(_stmt, "data_version")
        val _columnIndexOfSyncedAt: Int = getColumnIndexOrThrow(_stmt, "synced_at")
        // Assigned on exactly one branch below: an entity when a row exists, or null when none
        // does.
        val _result: OrgConfigEntity?
        if (_stmt.step()) {
          // Reached only after a successful `step()`, which means at least one row matched. The
          // three non-null text columns are read directly, with no null check.
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpOrgId: String
          _tmpOrgId = _stmt.getText(_columnIndexOfOrgId)
          val _tmpChurchName: String
          _tmpChurchName = _stmt.getText(_columnIndexOfChurchName)
          // Each nullable column is checked with `isNull` before it is read, so a SQL NULL becomes
          // a Kotlin null rather than text.
          val _tmpGreetingText: String?
          if (_stmt.isNull(_columnIndexOfGreetingText)) {
            _tmpGreetingText = null
          } else {
            _tmpGreetingText = _stmt.getText(_columnIndexOfGreetingText)
          }
          val _tmpTagline: String?
          if (_stmt.isNull(_columnIndexOfTagline)) {
            _tmpTagline = null
          } else {
            _tmpTagline = _stmt.getText(_columnIndexOfTagline)
          }
          val _tmpDenomination: String?
          if (_stmt.isNull(_columnIndexOfDenomination)) {
            _tmpDenomination = null
          } else {
            _tmpDenomination = _stmt.getText(_columnIndexOfDenomination)
          }
          val _tmpSplashImageUrl: String?
          if (_stmt.isNull(_columnIndexOfSplashImageUrl)) {
            _tmpSplashImageUrl = null
          } else {
            _tmpSplashImageUrl = _stmt.getText(_columnIndexOfSplashImageUrl)
          }
          val _tmpOnboarding1Url: String?
          if (_stmt.isNull(_columnIndexOfOnboarding1Url)) {
            _tmpOnboarding1Url = null
          } else {
            _tmpOnboarding1Url = _stmt.getText(_columnIndexOfOnboarding1Url)
          }
          val _tmpOnboarding2Url: String?
          if (_stmt.isNull(_columnIndexOfOnboarding2Url)) {
            _tmpOnboarding2Url = null
          } else {
            _tmpOnboarding2Url = _stmt.getText(_columnIndexOfOnboarding2Url)
          }
          val _tmpOnboarding3Url: String?
          if (_stmt.isNull(_columnIndexOfOnboarding3Url)) {
            _tmpOnboarding3Url = null
          } else {
            _tmpOnboarding3Url = _stmt.getText(_columnIndexOfOnboarding3Url)
          }
          val _tmpOnboardingData: String?
          if (_stmt.isNull(_columnIndexOfOnboardingData)) {
            _tmpOnboardingData = null
          } else {
            _tmpOnboardingData = _stmt.getText(_columnIndexOfOnboardingData)
          }
          val _tmpLogoUrl: String?
          if (_stmt.isNull(_columnIndexOfLogoUrl)) {
            _tmpLogoUrl = null
          } else {
            _tmpLogoUrl = _stmt.getText(_columnIndexOfLogoUrl)
          }
          val _tmpAppIcon: String?
          if (_stmt.isNull(_columnIndexOfAppIcon)) {
            _tmpAppIcon = null
          } else {
            _tmpAppIcon = _stmt.getText(_columnIndexOfAppIcon)
          }
          val _tmpCoverUrl: String?
          if (_stmt.isNull(_columnIndexOfCoverUrl)) {
            _tmpCoverUrl = null
          } else {
            _tmpCoverUrl = _stmt.getText(_columnIndexOfCoverUrl)
          }
          val _tmpOnboardingBgUrl: String?
          if (_stmt.isNull(_columnIndexOfOnboardingBgUrl)) {
            _tmpOnboardingBgUrl = null
          } else {
            _tmpOnboardingBgUrl = _stmt.getText(_columnIndexOfOnboardingBgUrl)
          }
          val _tmpBrandColor: String?
          if (_stmt.isNull(_columnIndexOfBrandColor)) {
            _tmpBrandColor = null
          } else {
            _tmpBrandColor = _stmt.getText(_columnIndexOfBrandColor)
          }
          val _tmpAddress: String?
          if (_stmt.isNull(_columnIndexOfAddress)) {
            _tmpAddress = null
          } else {
            _tmpAddress = _stmt.getText(_columnIndexOfAddress)
          }
          val _tmpPhone: String?
          if (_stmt.isNull(_columnIndexOfPhone)) {
            _tmpPhone = null
          } else {
            _tmpPhone = _stmt.getText(_columnIndexOfPhone)
          }
          val _tmpEmail: String?
          if (_stmt.isNull(_columnIndexOfEmail)) {
            _tmpEmail = null
          } else {
            _tmpEmail = _stmt.getText(_columnIndexOfEmail)
          }
          val _tmpWebsite: String?
          if (_stmt.isNull(_columnIndexOfWebsite)) {
            _tmpWebsite = null
          } else {
            _tmpWebsite = _stmt.getText(_columnIndexOfWebsite)
          }
          val _tmpWhatsapp: String?
          if (_stmt.isNull(_columnIndexOfWhatsapp)) {
            _tmpWhatsapp = null
          } else {
            _tmpWhatsapp = _stmt.getText(_columnIndexOfWhatsapp)
          }
          val _tmpBankAccounts: String?
          if (_stmt.isNull(_columnIndexOfBankAccounts)) {
            _tmpBankAccounts = null
          } else {
            _tmpBankAccounts = _stmt.getText(_columnIndexOfBankAccounts)
          }
          val _tmpQrisUrl: String?
          if (_stmt.isNull(_columnIndexOfQrisUrl)) {
            _tmpQrisUrl = null
          } else {
            _tmpQrisUrl = _stmt.getText(_columnIndexOfQrisUrl)
          }
          val _tmpHeroImageUrl: String?
          if (_stmt.isNull(_columnIndexOfHeroImageUrl)) {
            _tmpHeroImageUrl = null
          } else {
            _tmpHeroImageUrl = _stmt.getText(_columnIndexOfHeroImageUrl)
          }
          val _tmpYoutubeChannelId: String?
          if (_stmt.isNull(_columnIndexOfYoutubeChannelId)) {
            _tmpYoutubeChannelId = null
          } else {
            _tmpYoutubeChannelId = _stmt.getText(_columnIndexOfYoutubeChannelId)
          }
          val _tmpLeadershipData: String?
          if (_stmt.isNull(_columnIndexOfLeadershipData)) {
            _tmpLeadershipData = null
          } else {
            _tmpLeadershipData = _stmt.getText(_columnIndexOfLeadershipData)
          }
          val _tmpTerminologyJson: String?
          if (_stmt.isNull(_columnIndexOfTerminologyJson)) {
            _tmpTerminologyJson = null
          } else {
            _tmpTerminologyJson = _stmt.getText(_columnIndexOfTerminologyJson)
          }
          val _tmpSchemaVersion: Int
          // Reads the 64-bit integer and narrows it to Int, which keeps only the low 32 bits.
          // Values written by `upsert` started as Ints, so they read back unchanged: a stored 2
          // returns 2.
          _tmpSchemaVersion = _stmt.getLong(_columnIndexOfSchemaVersion).toInt()
          val _tmpDataVersion: String?
          if (_stmt.isNull(_columnIndexOfDataVersion)) {
            _tmpDataVersion = null
          } else {
            _tmpDataVersion = _stmt.getText(_columnIndexOfDataVersion)
          }
          val _tmpSyncedAt: Long
          // Read straight into a Long with no null check, matching the non-null `bindLong` used on
          // write.
          _tmpSyncedAt = _stmt.getLong(_columnIndexOfSyncedAt)
          // The arguments are passed by position in the same 30-field order the bind blocks use,
          // so the constructor's parameter order must match this sequence exactly.
          _result =
              OrgConfigEntity(_tmpId,_tmpOrgId,_tmpChurchName,_tmpGreetingText,_tmpTagline,_tmpDenomination,_tmpSplashImageUrl,_tmpOnboarding1Url,_tmpOnboarding2Url,_tmpOnboarding3Url,_tmpOnboardingData,_tmpLogoUrl,_tmpAppIcon,_tmpCoverUrl,_tmpOnboardingBgUrl,_tmpBrandColor,_tmpAddress,_tmpPhone,_tmpEmail,_tmpWebsite,_tmpWhatsapp,_tmpBankAccounts,_tmpQrisUrl,_tmpHeroImageUrl,_tmpYoutubeChannelId,_tmpLeadershipData,_tmpTerminologyJson,_tmpSchemaVersion,_tmpDataVersion,_tmpSyncedAt)
        } else {
          // No matching row, for example before the first upsert or when only rows with other ids
          // exist, yields null rather than an exception.
          _result = null
        }
        // This value is what the Flow emits for the current state of the table.
        _result
      } finally {
        // Runs on success and on failure, including when a column lookup throws, so the prepared
        // statement is always released.
        _stmt.close()
      }
    }
  }

  /**
   * Room uses the companion to ask which type converters this DAO requires.
   */
  public companion object {
    /**
     * Empty because every column maps directly to text or a 64-bit integer, so no custom type
     * conversion is needed.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
