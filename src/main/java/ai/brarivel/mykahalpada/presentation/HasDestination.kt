/*
 * Reports whether a navigation destination is present, treating null as absent.
 */
package ai.brarivel.mykahalpada.presentation

import androidx.navigation.NavDestination

internal suspend fun hasDestination(destination: NavDestination?) =
    destination != null
