/*
 * Bundles an OrgConfigEntity with two counts and an admin flag, defaulting to zeros and false.
 */
package ai.brarivel.mykahalpada.presentation.gereja

import ai.brarivel.mykahalpada.core.data.warta.OrgConfigEntity

data class InfoGerejaUiState(
    val config: OrgConfigEntity = OrgConfigEntity(),
    val editionCount: Int = 0,
    val userCount: Int = 0,
    val isAdmin: Boolean = false,
)
