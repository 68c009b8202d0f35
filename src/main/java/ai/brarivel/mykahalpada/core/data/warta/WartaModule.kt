/*
 * Registers data-layer singletons in Koin: each DAO is taken once from the shared AppDatabase, and
 * repositories get their constructor arguments resolved by type from the same graph.
 */
package ai.brarivel.mykahalpada.core.data.warta

import ai.brarivel.mykahalpada.core.data.local.AppDatabase
import org.koin.dsl.module

/**
 * Koin creates these lazily, so AppDatabase must be defined in some loaded module before first
 * use.
 */
val wartaModule = module {
    // DAOs
    single { get<AppDatabase>().editionMetaDao() }
    single { get<AppDatabase>().ibadahDao() }
    single { get<AppDatabase>().wartaDao() }
    single { get<AppDatabase>().renunganDao() }
    single { get<AppDatabase>().laguDao() }
    single { get<AppDatabase>().doaDao() }
    single { get<AppDatabase>().videoDao() }
    single { get<AppDatabase>().audioDao() }
    single { get<AppDatabase>().kegiatanDao() }
    single { get<AppDatabase>().galeriDao() }
    single { get<AppDatabase>().orgConfigDao() }
    single { get<AppDatabase>().ibadahReminderDao() }
    single { get<AppDatabase>().kegiatanReminderDao() }
    // Accessed as a property, unlike the DAO calls above.
    single { get<AppDatabase>().userDao }

    // Repositories
    single { WartaSyncRepository(get(), get(), get()) }
    single { YouTubeRepository(get(), get()) }  // HttpClient, BuildProperties
    single { DocumentParseRepository(get(), get(), get(), get()) }
    single { OrgSettingsRepository(get(), get(), get(), get()) }
}
