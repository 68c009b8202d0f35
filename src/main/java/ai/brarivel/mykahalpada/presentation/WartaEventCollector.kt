/*
 * Turns incoming push messages into navigation or a snackbar, chosen by the message's data["type"]
 * entry. The kebaktian, renungan, profile and edisi types navigate straight away with
 * launchSingleTop. The warta_edition_update type shows a long snackbar in the injected scope and
 * navigates to BerandaRoute only when its action is tapped. An unknown or missing type does
 * nothing.
 */
package ai.brarivel.mykahalpada.presentation

import ai.brarivel.mykahalpada.core.data.notifications.PushMessage
import ai.brarivel.mykahalpada.presentation.navigation.AppRoutes

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.navigation.NavHostController

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

internal class WartaEventCollector(
    private val navController: NavHostController,
    private val coroutineScope: CoroutineScope,
    private val snackbarHostState: SnackbarHostState,
) : FlowCollector<PushMessage> {
    override suspend fun emit(message: PushMessage) {
        when (message.data["type"]) {
            "kebaktian" -> {
                // A missing or non-numeric id, such as "abc", yields null, and then the message is
                // ignored.
                val id = message.data["id"]?.toLongOrNull()
                if (id != null) {
                    navController.navigate(
                        AppRoutes.KebaktianDetailRoute(ibadahId = id),
                    ) {
                        // launchSingleTop stops a second copy of the route being stacked when it
                        // is already on top.
                        launchSingleTop = true
                    }
                }
            }
            "renungan" -> {
                navController.navigate(AppRoutes.RenunganRoute) { launchSingleTop = true }
            }
            "profile" -> {
                navController.navigate(AppRoutes.ProfilSayaRoute) { launchSingleTop = true }
            }
            "warta_edition_update" -> {
                // showSnackbar suspends until the snackbar closes, so it runs in its own coroutine
                // and emit returns at once.
                coroutineScope.launch {
                    val snackbarResult = snackbarHostState.showSnackbar(
                        message = message.title ?: "Edisi Warta terbaru telah diterbitkan!",
                        actionLabel = "Lihat",
                        withDismissAction = true,
                        duration = SnackbarDuration.Long,
                    )
                    // A dismissal or timeout returns Dismissed, which leaves the current screen as
                    // it is.
                    if (snackbarResult == SnackbarResult.ActionPerformed) {
                        navController.navigate(AppRoutes.BerandaRoute) { launchSingleTop = true }
                    }
                }
            }
            "edisi" -> message.data["id"]?.let { id ->
                navController.navigate(AppRoutes.EdisiDetailRoute(editionId = id)) {
                    launchSingleTop = true
                }
            }
        }
    }
}
