/*
 * Registers the app's screen ViewModels with Koin. Each dependency is resolved by type through
 * get() from the Koin graph, and four entries also need a value the caller supplies as an
 * injection parameter.
 */
package ai.brarivel.mykahalpada.presentation.di

import ai.brarivel.mykahalpada.presentation.admin.UploadDokumenViewModel
import ai.brarivel.mykahalpada.presentation.arsip.ArsipEdisiViewModel
import ai.brarivel.mykahalpada.presentation.beranda.BerandaViewModel
import ai.brarivel.mykahalpada.presentation.doa.PokokDoaViewModel
import ai.brarivel.mykahalpada.presentation.edisi.EdisiDetailViewModel
import ai.brarivel.mykahalpada.presentation.edisi.WartaDetailViewModel
import ai.brarivel.mykahalpada.presentation.gereja.EditOrgSettingsViewModel
import ai.brarivel.mykahalpada.presentation.gereja.InfoGerejaViewModel
import ai.brarivel.mykahalpada.presentation.kebaktian.KebaktianDetailViewModel
import ai.brarivel.mykahalpada.presentation.media.MediaViewModel
import ai.brarivel.mykahalpada.presentation.media.PemutarKhotbahViewModel
import ai.brarivel.mykahalpada.presentation.onboarding.OnboardingViewModel
import ai.brarivel.mykahalpada.presentation.persembahan.PersembahanViewModel
import ai.brarivel.mykahalpada.presentation.profil.ProfilSayaViewModel
import ai.brarivel.mykahalpada.presentation.renungan.RenunganViewModel
import ai.brarivel.mykahalpada.presentation.splash.SplashViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Each viewModel entry builds a new instance per ViewModel owner, not a shared singleton.
 */
val wartaScreensModule = module {
    viewModel { SplashViewModel(get(), get(), get()) }
    viewModel { OnboardingViewModel(get()) }
    // Each get() takes its type from the matching constructor parameter, so these nine calls must
    // stay in step with the constructor; a missing definition makes Koin throw when the screen is
    // created.
    viewModel { BerandaViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    viewModel { ArsipEdisiViewModel(get(), get()) }
    viewModel { MediaViewModel(get(), get(), get(), get(), get()) }
    viewModel { ProfilSayaViewModel(get(), get(), get(), get()) }
    viewModel { RenunganViewModel(get(), get()) }
    viewModel { InfoGerejaViewModel(get(), get(), get()) }
    viewModel { EditOrgSettingsViewModel(get(), get()) }
    viewModel { PokokDoaViewModel(get(), get()) }
    viewModel { PersembahanViewModel(get()) }
    // The first argument comes from parameters the caller passes, as in parametersOf(id);
    // injecting without one fails at creation.
    viewModel { params -> EdisiDetailViewModel(params.get<String>(), get()) }
    viewModel { params -> WartaDetailViewModel(params.get<String>(), get()) }
    // This parameter must be a Long, so a String id will not match.
    viewModel { params -> KebaktianDetailViewModel(params.get<Long>(), get(), get(), get(), get()) }
    viewModel { params -> PemutarKhotbahViewModel(params.get<Long>(), get(), get()) }
    viewModel { UploadDokumenViewModel(get()) }
}
