/*
 * Turns incoming push messages and pending deep links into navigation events for the UI. On
 * construction, two coroutines in viewModelScope collect the push and deep-link streams, and each
 * item goes to a handler that launches its own coroutine, matches the link prefix or the message's
 * type entry, and emits a NavigationEvent on navigationEvents. The login and home links read the
 * stored is_logged_in flag to choose between the home route and the login route. The sync link
 * runs a sync whose failures are ignored. Inputs that match no case, or whose id cannot be read,
 * emit nothing.
 */
package ai.brarivel.mykahalpada.presentation

import ai.brarivel.mykahalpada.core.data.deeplink.DeepLinkHandler
import ai.brarivel.mykahalpada.core.data.notifications.PushMessage
import ai.brarivel.mykahalpada.core.data.notifications.PushNotificationService
import ai.brarivel.mykahalpada.core.data.warta.WartaSyncRepository
import ai.brarivel.mykahalpada.presentation.navigation.AppRoutes
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * Main ViewModel for the application
 * Handles deep links, push notifications, and navigation
 */
class MainViewModel(
    private val deepLinkHandler: DeepLinkHandler,
    private val pushService: PushNotificationService,
    private val authViewModel: AuthViewModel,
    private val syncRepository: WartaSyncRepository
) : ViewModel() {

    /**
     * Created with no replay or buffer, so an event emitted while nothing collects
     * navigationEvents is lost, and emit suspends until the current collectors have taken it.
     */
    private val _navigationEvents = MutableSharedFlow<NavigationEvent>()
    val navigationEvents: SharedFlow<NavigationEvent> = _navigationEvents.asSharedFlow()

    init {
        observePushNotifications()
        observeDeepLinks()
    }

    /**
     * Observe push notifications
     */
    private fun observePushNotifications() {
        viewModelScope.launch {
            pushService.incomingMessages.collect { message ->
                handlePushMessage(message)
            }
        }
    }

    /**
     * Observe deep links
     */
    private fun observeDeepLinks() {
        viewModelScope.launch {
            // Null values are skipped, so only a non-null link reaches handleDeepLink.
            deepLinkHandler.pendingDeepLink.collect { deepLink ->
                deepLink?.let { handleDeepLink(it) }
            }
        }
    }

    /**
     * Handle deep link navigation
     */
    private fun handleDeepLink(deepLink: String) {
        // Each link gets its own coroutine, so a suspended emit or a long sync does not hold up
        // the collector.
        viewModelScope.launch {
            when {
                deepLink.startsWith("mismaiti://kebaktian/") -> {
                    val id = deepLink.removePrefix("mismaiti://kebaktian/").toLongOrNull()
                    if (id != null) {
                        _navigationEvents.emit(NavigationEvent.Navigate(AppRoutes.KebaktianDetailRoute(id)))
                    }
                }
                deepLink.startsWith("mismaiti://login") || deepLink.startsWith("mismaiti://home") -> {
                    // The flag defaults to false, so a missing preference sends the user to the
                    // login route.
                    if (authViewModel.preferences.getBoolean("is_logged_in", false)) {
                        _navigationEvents.emit(NavigationEvent.Navigate(AppRoutes.BerandaRoute, bottomNavIndex = 0))
                    } else {
                        _navigationEvents.emit(NavigationEvent.Navigate(AppRoutes.LoginRoute))
                    }
                }
                deepLink.startsWith("mismaiti://sync") -> {
                    try {
                        syncRepository.sync()
                    } catch (_: Exception) {
                        // Sync errors are ignored
                    }
                }
            }
        }
    }

    /**
     * Handle incoming push message
     */
    private fun handlePushMessage(message: PushMessage) {
        viewModelScope.launch {
            // A message without a type entry, or with a type not listed below, emits nothing.
            message.data["type"]?.let { type ->
                when (type) {
                    "kebaktian" -> {
                        // An id that is missing or not a valid Long drops the message.
                        message.data["id"]?.toLongOrNull()?.let { id ->
                            _navigationEvents.emit(NavigationEvent.Navigate(AppRoutes.KebaktianDetailRoute(id)))
                        }
                    }
                    "edisi" -> {
                        // Unlike the kebaktian case, the edition id is passed on as the raw string
                        // without parsing.
                        message.data["id"]?.let { id ->
                            _navigationEvents.emit(NavigationEvent.Navigate(AppRoutes.EdisiDetailRoute(id)))
                        }
                    }
                    "renungan" -> {
                        _navigationEvents.emit(NavigationEvent.Navigate(AppRoutes.RenunganRoute()))
                    }
                    "profile" -> {
                        _navigationEvents.emit(NavigationEvent.Navigate(AppRoutes.ProfilSayaRoute))
                    }
                    "warta_edition_update" -> {
                        // Show an in-app alert for the new edition
                        _navigationEvents.emit(
                            NavigationEvent.ShowUpdateDialog(
                                title = message.title,
                                action = UpdateAction(this@MainViewModel)
                            )
                        )
                    }
                }
            }
        }
    }
}
