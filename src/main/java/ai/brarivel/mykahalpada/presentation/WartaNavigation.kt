/*
 * Builds the app's whole navigation: one NavHost with type-safe routes from AppRoutes, a bottom
 * bar for the four tab routes, and screen callbacks wired to NavHostController calls. WartaApp
 * keeps the current route string in state, and the bottom bar's visibility, its selected item and
 * the tab slide direction all come from substring matches of tab class names against that string.
 * Push messages from PushNotificationService are read by two collectors. A pending deep link from
 * DeepLinkHandler is routed once the graph has a destination, then consumed. Guests are sent to
 * LoginGateRoute through AuthViewModel.isLoggedIn checks made at each tap, not held in state.
 */
package ai.brarivel.mykahalpada.presentation

import ai.brarivel.mykahalpada.Res
import ai.brarivel.mykahalpada.label_edisi
import ai.brarivel.mykahalpada.core.data.deeplink.DeepLinkHandler
import ai.brarivel.mykahalpada.core.data.notifications.PushNotificationService
import ai.brarivel.mykahalpada.core.data.warta.KegiatanEntity
import ai.brarivel.mykahalpada.core.presentation.auth.AuthViewModel
import ai.brarivel.mykahalpada.presentation.admin.ReviewParseScreen
import ai.brarivel.mykahalpada.presentation.admin.UploadDokumenScreen
import ai.brarivel.mykahalpada.presentation.arsip.ArsipEdisiScreen
import ai.brarivel.mykahalpada.presentation.auth.DaftarScreen
import ai.brarivel.mykahalpada.presentation.auth.LoginScreen
import ai.brarivel.mykahalpada.presentation.beranda.BerandaScreen
import ai.brarivel.mykahalpada.presentation.beranda.KegiatanReminderDialog
import ai.brarivel.mykahalpada.presentation.doa.PokokDoaScreen
import ai.brarivel.mykahalpada.presentation.edisi.EdisiDetailScreen
import ai.brarivel.mykahalpada.presentation.edisi.WartaDetailScreen
import ai.brarivel.mykahalpada.presentation.gereja.EditOrgSettingsScreen
import ai.brarivel.mykahalpada.presentation.gereja.InfoGerejaScreen
import ai.brarivel.mykahalpada.presentation.guest.LoginGateScreen
import ai.brarivel.mykahalpada.presentation.kebaktian.KebaktianDetailScreen
import ai.brarivel.mykahalpada.presentation.media.MediaScreen
import ai.brarivel.mykahalpada.presentation.media.PemutarKhotbahScreen
import ai.brarivel.mykahalpada.presentation.navigation.AppRoutes
import ai.brarivel.mykahalpada.presentation.persembahan.PersembahanScreen
import ai.brarivel.mykahalpada.presentation.profil.ProfilSayaScreen
import ai.brarivel.mykahalpada.presentation.renungan.RenunganScreen

import android.net.Uri
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Article
import androidx.compose.material.icons.filled.Church
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.PlayCircle
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import androidx.navigation.toRoute

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

import org.jetbrains.compose.resources.stringResource
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel

// ==================== ROUTES ====================

@Composable
fun getBottomNavItems(): List<BottomNavItem> {
    // Composable only so stringResource can resolve the edition label. The list order matches
    // TAB_INDEX, and each route object is compared with == in WartaApp's onClick to tell Beranda,
    // the one tab a guest may open, from the rest.
    return listOf(
        BottomNavItem(
            label = "Beranda",    // bahasa Indonesia
            icon = Icons.Default.Home,
            route = AppRoutes.BerandaRoute
        ),
        BottomNavItem(
            label = stringResource(Res.string.label_edisi),
            icon = Icons.AutoMirrored.Filled.Article,
            route = AppRoutes.ArsipEdisiRoute
        ),
        BottomNavItem(
            label = "Media",
            icon = Icons.Default.PlayCircle,
            route = AppRoutes.MediaRoute
        ),
        BottomNavItem(
            label = "Profil",     // bahasa Indonesia
            icon = Icons.Default.Church,
            route = AppRoutes.InfoGerejaRoute
        )
    )
}

// Tab order for directional slide animations
private val TAB_INDEX = mapOf(
    AppRoutes.BerandaRoute::class.qualifiedName to 0,
    AppRoutes.ArsipEdisiRoute::class.qualifiedName to 1,
    AppRoutes.MediaRoute::class.qualifiedName to 2,
    AppRoutes.InfoGerejaRoute::class.qualifiedName to 3,
)

// Which routes show the bottom nav
private val BOTTOM_NAV_ROUTES = setOf(
    AppRoutes.BerandaRoute::class.qualifiedName,
    AppRoutes.ArsipEdisiRoute::class.qualifiedName,
    AppRoutes.MediaRoute::class.qualifiedName,
    AppRoutes.InfoGerejaRoute::class.qualifiedName,
)

// Slides in from the side of the tab we came from; plain fade when not coming from a tab
private fun AnimatedContentTransitionScope<NavBackStackEntry>.tabEnter(myIndex: Int): EnterTransition {
    // Finds the tab index of the screen being left by checking whether its route string contains a
    // tab's qualified class name. mapOf keeps insertion order, so the first match wins, and a
    // non-tab route gives null.
    val fromIdx = TAB_INDEX.entries.firstOrNull {
        initialState.destination.route?.contains(it.key ?: "") == true
    }?.value
    return if (fromIdx != null) {
        // Example: going from Media (2) into Beranda (myIndex 0), 0 <= 2 gives -1, so Beranda
        // starts one full width to the left. Going from Beranda into Media, 2 <= 0 fails, so Media
        // enters from the right. Equal indices also give -1.
        val dir = if (myIndex <= fromIdx) -1 else 1
        slideInHorizontally(animationSpec = tween(300)) { it * dir } +
            fadeIn(animationSpec = tween(300))
    } else {
        // Coming from a detail screen, login or the gate there is no slide, so the tab only fades
        // in over 300 ms.
        fadeIn(animationSpec = tween(300))
    }
}

// Slides out toward the side of the target tab; plain fade when not going to a tab
private fun AnimatedContentTransitionScope<NavBackStackEntry>.tabExit(myIndex: Int): ExitTransition {
    // Same lookup as tabEnter, but on the destination being entered.
    val toIdx = TAB_INDEX.entries.firstOrNull {
        targetState.destination.route?.contains(it.key ?: "") == true
    }?.value
    return if (toIdx != null) {
        // Mirrors tabEnter so both screens move the same way: leaving Beranda (0) for Media (2), 2
        // > 0 gives -1, so Beranda exits left while Media enters from the right.
        val dir = if (toIdx > myIndex) -1 else 1
        slideOutHorizontally(animationSpec = tween(300)) { it * dir } +
            fadeOut(animationSpec = tween(300))
    } else {
        // Going from a tab to a non-tab screen, the tab only fades out, over 200 ms, while the
        // pushed screen uses the NavHost default slide.
        fadeOut(animationSpec = tween(200))
    }
}

// ==================== MAIN NAV HOST ====================

@Composable
fun WartaApp() {
    val navController = rememberNavController()
    val authViewModel = koinViewModel<AuthViewModel>()
    val deepLinkHandler = koinInject<DeepLinkHandler>()
    val notificationService = koinInject<PushNotificationService>()
    // Observed as state so the LaunchedEffect below restarts whenever the top destination changes.
    val navBackStackEntry by navController.currentBackStackEntryAsState()
    // Null until the first destination is set. Every route check in this function reads this copy
    // of the route string.
    val currentRoute = remember { mutableStateOf<String?>(null) }
    val snackbarHostState = remember { SnackbarHostState() }
    val snackbarScope = rememberCoroutineScope()

    // Copies the destination's route pattern after composition has committed, so the bar and the
    // selection update one recomposition after the navigation itself.
    LaunchedEffect(navBackStackEntry?.destination) {
        currentRoute.value = navBackStackEntry?.destination?.route
    }

    // Reads messages for as long as WartaApp stays composed. A message without a topic is skipped
    // by this collector.
    LaunchedEffect(Unit) {
        notificationService.incomingMessages.collect { msg ->
            val topic = msg.topic ?: return@collect
            // Each snackbar gets its own coroutine because showSnackbar suspends until the
            // snackbar is dismissed and would otherwise hold up later messages. The host state
            // still shows queued snackbars one at a time.
            snackbarScope.launch {
                // For 'warta', and for any topic not listed, this collector shows nothing.
                when (topic) {
                    "khotbah" -> {
                        val result = snackbarHostState.showSnackbar(
                            message = msg.title,
                            actionLabel = "Buka",
                            duration = SnackbarDuration.Long,
                        )
                        // Only a tap on 'Buka' navigates. A timeout or a swipe returns Dismissed,
                        // and nothing else happens.
                        if (result == SnackbarResult.ActionPerformed) {
                            // launchSingleTop keeps a second Beranda from being stacked when
                            // Beranda is already on top.
                            navController.navigate(AppRoutes.BerandaRoute) {
                                launchSingleTop = true
                            }
                        }
                    }
                    "warta" -> {}
                    "persembahan" -> {
                        // A short snackbar with no action, so this message only informs and never
                        // navigates.
                        snackbarHostState.showSnackbar(message = msg.title, duration = SnackbarDuration.Short)
                    }
                }
            }
        }
    }

    // The same messages by their "type" entry: kebaktian, edisi, renungan, profile, edition updates.
    LaunchedEffect(Unit) {
        notificationService.incomingMessages.collect(
            WartaEventCollector(navController, snackbarScope, snackbarHostState),
        )
    }

    // Handle deep links for kebaktian and login
    val pendingUri by deepLinkHandler.pendingDeepLink.collectAsState()
    // Restarts for every new pending value. A null value means no link is waiting.
    LaunchedEffect(pendingUri) {
        val uri = pendingUri ?: return@LaunchedEffect
        // Wait for nav controller to be ready
        snapshotFlow { navController.currentDestination }.first { it != null }

        when {
            // mismaiti://kebaktian/{id}
            uri.startsWith("mismaiti://kebaktian/") -> {
                val id = uri.removePrefix("mismaiti://kebaktian/").toLongOrNull()
                if (id != null) {
                    navController.navigate(AppRoutes.KebaktianDetailRoute(id)) { launchSingleTop = true }
                }
            }
            // mismaiti://login or mismaiti://home
            uri.startsWith("mismaiti://login") || uri.startsWith("mismaiti://home") -> {
                // The login check runs when the link is handled, so the same link takes a guest to
                // the login form and a signed-in user straight to Beranda.
                if (authViewModel.isLoggedIn()) {
                    navController.navigate(AppRoutes.BerandaRoute) {
                        popUpTo(0)
                        launchSingleTop = true
                    }
                } else {
                    navController.navigate(AppRoutes.LoginRoute) { launchSingleTop = true }
                }
            }
        }
        // Called for every URI once handling is done, whether it matched or not. A URI outside the
        // two prefixes causes no navigation at all.
        deepLinkHandler.consumeDeepLink()
    }

    // True when the current route contains any tab class name, so detail screens, login and the
    // gate hide the bar.
    val showBottomBar = BOTTOM_NAV_ROUTES.any { currentRoute.value?.contains(it ?: "") == true }

    Scaffold(
        bottomBar = {
            if (showBottomBar) {
                NavigationBar {
                    // Rebuilt on each recomposition of the bar, reading the localized edition
                    // label afresh.
                    getBottomNavItems().forEach { item ->
                        val routeName = item.route::class.qualifiedName ?: ""
                        // Uses the same substring test as showBottomBar to decide which item is
                        // highlighted.
                        val selected = currentRoute.value?.contains(routeName) == true

                        NavigationBarItem(
                            selected = selected,
                            onClick = {
                                val isGuest = !authViewModel.isLoggedIn()
                                val isPublicRoute = item.route == AppRoutes.BerandaRoute

                                if (isGuest && !isPublicRoute) {
                                    // A guest tapping any tab but Beranda gets the gate pushed on
                                    // top of the current screen, and no tab state is saved.
                                    navController.navigate(AppRoutes.LoginGateRoute)
                                } else {
                                    // Tab switch: pops everything above the start destination
                                    // while saving the popped entries' state, avoids a duplicate
                                    // tab on top, and restores the target tab's saved stack. As a
                                    // result, Back from any tab returns to Beranda.
                                    navController.navigate(item.route) {
                                        popUpTo(navController.graph.findStartDestination().id) {
                                            saveState = true
                                        }
                                        launchSingleTop = true
                                        restoreState = true
                                    }
                                }
                            },
                            icon = { Icon(item.icon, item.label) },
                            label = { Text(item.label, style = MaterialTheme.typography.labelSmall) }
                        )
                    }
                }
            }
        },
        snackbarHost = { SnackbarHost(snackbarHostState) }
    ) { paddingValues ->
        val uriHandler = LocalUriHandler.current
        // These defaults apply to every screen without its own transitions: a pushed screen slides
        // in a full width from the right while the old one drifts a quarter width left, and a pop
        // reverses both. All of them run 300 ms with a fade.
        NavHost(
            navController = navController,
            startDestination = AppRoutes.BerandaRoute,
            modifier = Modifier.padding(paddingValues),
            enterTransition = {
                slideInHorizontally(animationSpec = tween(300)) { fullWidth -> fullWidth } +
                    fadeIn(animationSpec = tween(300))
            },
            exitTransition = {
                slideOutHorizontally(animationSpec = tween(300)) { fullWidth -> -fullWidth / 4 } +
                    fadeOut(animationSpec = tween(300))
            },
            popEnterTransition = {
                slideInHorizontally(animationSpec = tween(300)) { fullWidth -> -fullWidth / 4 } +
                    fadeIn(animationSpec = tween(300))
            },
            popExitTransition = {
                slideOutHorizontally(animationSpec = tween(300)) { fullWidth -> fullWidth } +
                    fadeOut(animationSpec = tween(300))
            },
        ) {
            // Login
            composable<AppRoutes.LoginRoute> {
                // Shares WartaApp's AuthViewModel instance, the same one that every isLoggedIn
                // check in this function reads.
                LoginScreen(
                    authViewModel = authViewModel,
                    onLoginSuccess = {
                        navController.navigate(AppRoutes.BerandaRoute) {
                            // popUpTo(0) with inclusive clears the back stack under the new
                            // Beranda, so Back after login does not return to the form.
                            popUpTo(0) { inclusive = true }
                        }
                    },
                    onRegisterOpen = { navController.navigate(AppRoutes.DaftarRoute) },
                    onForgotPassword = {
                        try {
                            // openUri throws when no app can handle the link. The catch drops the
                            // tap instead of crashing.
                            uriHandler.openUri("https://portal.example/reset-password?org_id=YOUR_ORG_ID")
                        } catch (_: Exception) {}
                    },
                )
            }

            // Daftar / Register
            composable<AppRoutes.DaftarRoute> {
                // Registration ends like login, with Beranda on a cleared stack. Both back actions
                // only pop, returning to whatever screen opened registration.
                DaftarScreen(
                    model = authViewModel,
                    onRegistered = {
                        navController.navigate(AppRoutes.BerandaRoute) {
                            popUpTo(0) { inclusive = true }
                        }
                    },
                    onNavigateToLogin = { navController.popBackStack() },
                    onBack = { navController.popBackStack() },
                )
            }

            // Bottom nav tabs
            composable<AppRoutes.BerandaRoute>(
                enterTransition = { tabEnter(0) },
                exitTransition = { tabExit(0) },
                popEnterTransition = { tabEnter(0) },
                popExitTransition = { tabExit(0) },
            ) {
                // Beranda itself is public, but the edition, service and action callbacks check
                // login first and send guests to the gate. Login, gate, upload and warta detail
                // open without that check.
                BerandaScreen(
                    onNavigateToEdisi = { editionId, initialTab ->
                        if (!authViewModel.isLoggedIn()) navController.navigate(AppRoutes.LoginGateRoute)
                        else navController.navigate(AppRoutes.EdisiDetailRoute(editionId, initialTab))
                    },
                    onNavigateToKebaktian = { kebaktianId ->
                        if (!authViewModel.isLoggedIn()) navController.navigate(AppRoutes.LoginGateRoute)
                        else navController.navigate(AppRoutes.KebaktianDetailRoute(kebaktianId))
                    },
                    onNavigateToAction = { action ->
                        // Media is a bottom nav tab — navigate to it with tab semantics
                        if (!authViewModel.isLoggedIn()) navController.navigate(AppRoutes.LoginGateRoute)
                        else if (action == "media") {
                            // Opened with the same options as the bottom bar, so the Media tab
                            // keeps one saved stack and shows as selected. Other action names go
                            // through navigateByName.
                            navController.navigate(AppRoutes.MediaRoute) {
                                popUpTo(navController.graph.findStartDestination().id) { saveState = true }
                                launchSingleTop = true
                                restoreState = true
                            }
                        }
                        else navigateByName(navController, action)
                    },
                    onNavigateToLogin = { navController.navigate(AppRoutes.LoginRoute) },
                    onNavigateToGate = { navController.navigate(AppRoutes.LoginGateRoute) },
                    onNavigateToUpload = { navController.navigate(AppRoutes.UploadDokumenRoute) },
                    onNavigateToWarta = { wartaId -> navController.navigate(WartaDetail(wartaId)) },
                )
            }

            // The index passed to tabEnter and tabExit must match this route's TAB_INDEX entry, or
            // the slides point the wrong way.
            composable<AppRoutes.ArsipEdisiRoute>(
                enterTransition = { tabEnter(1) },
                exitTransition = { tabExit(1) },
                popEnterTransition = { tabEnter(1) },
                popExitTransition = { tabExit(1) },
            ) {
                // Archive callbacks navigate directly, with no login check here. Only the edition
                // id is passed, so any initial tab comes from the route's own default.
                ArsipEdisiScreen(
                    onNavigateToDetail = { editionId ->
                        navController.navigate(AppRoutes.EdisiDetailRoute(editionId))
                    },
                    onNavigateToUpload = { navController.navigate(AppRoutes.UploadDokumenRoute) },
                )
            }

            composable<AppRoutes.MediaRoute>(
                enterTransition = { tabEnter(2) },
                exitTransition = { tabExit(2) },
                popEnterTransition = { tabEnter(2) },
                popExitTransition = { tabExit(2) },
            ) {
                // The second argument of onOpenExternal is ignored; only the URL is opened, and a
                // launch failure is swallowed.
                MediaScreen(
                    onNavigateToPemutar = { mediaId -> navController.navigate(AppRoutes.PemutarKhotbahRoute(mediaId)) },
                    onOpenExternal = { url, _ ->
                        try {
                            uriHandler.openUri(url)
                        } catch (_: Exception) {}
                    },
                )
            }

            composable<AppRoutes.InfoGerejaRoute>(
                enterTransition = { tabEnter(3) },
                exitTransition = { tabExit(3) },
                popEnterTransition = { tabEnter(3) },
                popExitTransition = { tabExit(3) },
            ) {
                // Reads LocalUriHandler again inside this destination, shadowing the one read in
                // the Scaffold content.
                val uriHandler = LocalUriHandler.current
                InfoGerejaScreen(
                    onNavigateToProfil = { navController.navigate(AppRoutes.ProfilSayaRoute) },
                    onNavigateToOrgSettings = { navController.navigate(AppRoutes.EditOrgSettingsRoute) },
                    onOpenMaps = { address ->
                        try {
                            // The address is URL-encoded, so a "#" or "&" in it stays part of the query.
                            uriHandler.openUri("geo:0,0?q=${Uri.encode(address)}")
                        } catch (_: Exception) {}
                    },
                    onOpenDialer = { phone ->
                        try {
                            // tel: and mailto: hand the value to the system dialer or mail app.
                            // Each call is wrapped so that a device with no such app does not
                            // crash.
                            uriHandler.openUri("tel:$phone")
                        } catch (_: Exception) {}
                    },
                    onOpenEmail = { email ->
                        try {
                            uriHandler.openUri("mailto:$email")
                        } catch (_: Exception) {}
                    },
                    onOpenLink = { url ->
                        try {
                            uriHandler.openUri(url)
                        } catch (_: Exception) {}
                    },
                )
            }

            // Edisi Detail
            composable<AppRoutes.EdisiDetailRoute> { backStack ->
                val route = backStack.toRoute<AppRoutes.EdisiDetailRoute>()
                // Plain remember, so a chosen activity and its open dialog are lost on leaving
                // this destination or on a configuration change.
                var kegiatanToRemind by remember { mutableStateOf<KegiatanEntity?>(null) }
                // The dialog shows whenever onSelectKegiatan sets an activity and closes when
                // onDismiss sets it back to null. koinInject resolves its DAO and scheduler at
                // that point.
                kegiatanToRemind?.let { k ->
                    KegiatanReminderDialog(
                        kegiatan = k,
                        reminderDao = koinInject(),
                        notificationScheduler = koinInject(),
                        onDismiss = { kegiatanToRemind = null },
                    )
                }
                // initialTab comes from the route, which lets Beranda open an edition on a chosen
                // tab.
                EdisiDetailScreen(
                    editionId = route.editionId,
                    initialTab = route.initialTab,
                    onBack = { navController.popBackStack() },
                    onNavigateToKebaktian = { kebaktianId ->
                        navController.navigate(AppRoutes.KebaktianDetailRoute(kebaktianId))
                    },
                    onSelectKegiatan = { kegiatan ->
                        kegiatanToRemind = kegiatan
                    },
                    onNavigateToWarta = { wartaId -> navController.navigate(WartaDetail(wartaId)) },
                )
            }

            // Warta Detail
            composable<WartaDetail> { backStack ->
                val wartaId = backStack.toRoute<WartaDetail>().wartaId
                WartaDetailScreen(
                    wartaId = wartaId,
                    onBack = { navController.popBackStack() },
                )
            }

            // Renungan Hari Ini
            composable<AppRoutes.RenunganRoute> {
                RenunganScreen(
                    onBack = { navController.popBackStack() },
                )
            }

            // Kebaktian Detail
            composable<AppRoutes.KebaktianDetailRoute> { backStack ->
                val ibadahId = backStack.toRoute<AppRoutes.KebaktianDetailRoute>().ibadahId
                // External links from the service detail swallow launch failures, like the other
                // openUri calls.
                KebaktianDetailScreen(
                    ibadahId = ibadahId,
                    onBack = { navController.popBackStack() },
                    onOpenExternal = { url ->
                        try { uriHandler.openUri(url) } catch (_: Exception) {}
                    },
                )
            }

            composable<AppRoutes.PemutarKhotbahRoute> { backStack ->
                val mediaId = backStack.toRoute<AppRoutes.PemutarKhotbahRoute>().mediaId
                PemutarKhotbahScreen(
                    mediaId = mediaId,
                    onBack = { navController.popBackStack() },
                )
            }

            composable<AppRoutes.ProfilSayaRoute> {
                // logout runs first, and then Beranda replaces the whole back stack, so Back
                // cannot reach the profile again.
                ProfilSayaScreen(
                    onNavigateBack = { navController.popBackStack() },
                    onLogout = {
                        authViewModel.logout()
                        navController.navigate(AppRoutes.BerandaRoute) {
                            popUpTo(0) { inclusive = true }
                        }
                    }
                )
            }

            // Settings, offerings and prayer screens have one way out each, a plain popBackStack.
            composable<AppRoutes.EditOrgSettingsRoute> {
                EditOrgSettingsScreen(
                    onNavigateBack = { navController.popBackStack() }
                )
            }

            composable<AppRoutes.PersembahanRoute> {
                PersembahanScreen(
                    onNavigateBack = { navController.popBackStack() }
                )
            }

            composable<AppRoutes.PokokDoaRoute> {
                PokokDoaScreen(
                    onBack = { navController.popBackStack() }
                )
            }

            composable<AppRoutes.UploadDokumenRoute> {
                // After a successful upload the stack is cleared down to a fresh Beranda, instead
                // of popping back to where the upload started.
                UploadDokumenScreen(
                    onNavigateBack = { navController.popBackStack() },
                    onUploadSuccess = {
                        navController.navigate(AppRoutes.BerandaRoute) {
                            popUpTo(0) { inclusive = true }
                        }
                    }
                )
            }

            composable<AppRoutes.ReviewParseRoute> { backStack ->
                val route = backStack.toRoute<AppRoutes.ReviewParseRoute>()
                // documentId comes from the typed route. Finishing the review also resets to a
                // fresh Beranda on a cleared stack.
                ReviewParseScreen(
                    documentId = route.documentId,
                    onNavigateBack = { navController.popBackStack() },
                    onNavigateToEdisi = {
                        navController.navigate(AppRoutes.BerandaRoute) {
                            popUpTo(0) { inclusive = true }
                        }
                    }
                )
            }

            // Login Gate (non-login users landing on protected tabs)
            composable<AppRoutes.LoginGateRoute> {
                // Login is pushed over the gate, so Back from the login form returns to the gate.
                LoginGateScreen(
                    onLoginClick = { navController.navigate(AppRoutes.LoginRoute) },
                    onBackClick = { navController.popBackStack() },
                )
            }
        }
    }
}

// ==================== HELPERS ====================

private fun navigateByName(navController: NavHostController, routeName: String) {
    // Maps action names to routes with a plain navigate, and a name not listed does nothing. Here
    // 'media' and 'info_gereja' push the tab without the save and restore options the bottom bar
    // uses.
    when (routeName) {
        "pokok_doa" -> navController.navigate(AppRoutes.PokokDoaRoute)
        "persembahan" -> navController.navigate(AppRoutes.PersembahanRoute)
        "upload_dokumen" -> navController.navigate(AppRoutes.UploadDokumenRoute)
        "renungan" -> navController.navigate(AppRoutes.RenunganRoute)
        "media" -> navController.navigate(AppRoutes.MediaRoute)
        "info_gereja" -> navController.navigate(AppRoutes.InfoGerejaRoute)
    }
}
