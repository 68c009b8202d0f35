/*
 * Declares the Room database that holds fourteen entity tables: users plus the tables from the
 * warta package. Room generates the concrete subclass and implements every abstract accessor
 * below. Callers get each DAO from one built instance, and all their queries run against this same
 * database.
 */
package ai.brarivel.mykahalpada.core.data.local

import ai.brarivel.mykahalpada.core.data.local.model.UserDao
import ai.brarivel.mykahalpada.core.data.local.model.UserEntity
import ai.brarivel.mykahalpada.core.data.warta.AudioDao
import ai.brarivel.mykahalpada.core.data.warta.AudioEntity
import ai.brarivel.mykahalpada.core.data.warta.DoaDao
import ai.brarivel.mykahalpada.core.data.warta.DoaEntity
import ai.brarivel.mykahalpada.core.data.warta.EditionMetaDao
import ai.brarivel.mykahalpada.core.data.warta.EditionMetaEntity
import ai.brarivel.mykahalpada.core.data.warta.GaleriDao
import ai.brarivel.mykahalpada.core.data.warta.GaleriEntity
import ai.brarivel.mykahalpada.core.data.warta.IbadahDao
import ai.brarivel.mykahalpada.core.data.warta.IbadahEntity
import ai.brarivel.mykahalpada.core.data.warta.IbadahReminderDao
import ai.brarivel.mykahalpada.core.data.warta.IbadahReminderEntity
import ai.brarivel.mykahalpada.core.data.warta.KegiatanDao
import ai.brarivel.mykahalpada.core.data.warta.KegiatanEntity
import ai.brarivel.mykahalpada.core.data.warta.KegiatanReminderDao
import ai.brarivel.mykahalpada.core.data.warta.KegiatanReminderEntity
import ai.brarivel.mykahalpada.core.data.warta.LaguDao
import ai.brarivel.mykahalpada.core.data.warta.LaguEntity
import ai.brarivel.mykahalpada.core.data.warta.OrgConfigDao
import ai.brarivel.mykahalpada.core.data.warta.OrgConfigEntity
import ai.brarivel.mykahalpada.core.data.warta.RenunganDao
import ai.brarivel.mykahalpada.core.data.warta.RenunganEntity
import ai.brarivel.mykahalpada.core.data.warta.VideoDao
import ai.brarivel.mykahalpada.core.data.warta.VideoEntity
import ai.brarivel.mykahalpada.core.data.warta.WartaDao
import ai.brarivel.mykahalpada.core.data.warta.WartaEntity

import androidx.room.Database
import androidx.room.RoomDatabase

/**
 * Room compares version 14 with the version stored on the device. Changing any listed entity's
 * columns therefore needs this number raised, or Room refuses to open an existing database whose
 * schema no longer matches. Because exportSchema is false, no schema file is written to check
 * migrations against.
 */
@Database(
    entities = [
        WartaEntity::class,
        IbadahEntity::class,
        KegiatanEntity::class,
        IbadahReminderEntity::class,
        KegiatanReminderEntity::class,
        GaleriEntity::class,
        LaguEntity::class,
        RenunganEntity::class,
        DoaEntity::class,
        UserEntity::class,
        EditionMetaEntity::class,
        OrgConfigEntity::class,
        VideoEntity::class,
        AudioEntity::class
    ],
    version = 14,
    exportSchema = false
)
abstract class AppDatabase : RoomDatabase() {
    /**
     * Each accessor returns the DAO that Room generates for this database instance, so adding a
     * DAO means adding a matching abstract member here.
     */
    abstract fun wartaDao(): WartaDao
    abstract fun ibadahDao(): IbadahDao
    abstract fun kegiatanDao(): KegiatanDao
    abstract fun ibadahReminderDao(): IbadahReminderDao
    abstract fun kegiatanReminderDao(): KegiatanReminderDao
    abstract fun galeriDao(): GaleriDao
    abstract fun laguDao(): LaguDao
    abstract fun renunganDao(): RenunganDao
    abstract fun doaDao(): DoaDao
    /**
     * userDao is an abstract property rather than a function; Room generates its getter the same
     * way it implements the other accessors.
     */
    abstract val userDao: UserDao
    abstract fun editionMetaDao(): EditionMetaDao
    abstract fun orgConfigDao(): OrgConfigDao
    abstract fun videoDao(): VideoDao
    abstract fun audioDao(): AudioDao
}
