/*
 * Collects the Koin modules into one list to be loaded together.
 */
package ai.brarivel.mykahalpada.di

import ai.brarivel.mykahalpada.core.data.warta.wartaModule
import ai.brarivel.mykahalpada.core.di.coreModule
import ai.brarivel.mykahalpada.core.di.platformModule
import ai.brarivel.mykahalpada.presentation.di.wartaScreensModule
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Builds a new list on each call, with platform and core modules placed before the app and warta
 * modules.
 */
fun moduleList(): List<Module> = listOf(
    platformModule(),
    coreModule(),
    appModule(),
    wartaModule,
    wartaScreensModule
)

/**
 * Declares no definitions, so it adds nothing to the Koin graph.
 */
fun appModule() = module {
}
