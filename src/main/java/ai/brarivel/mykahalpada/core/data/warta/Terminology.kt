package ai.brarivel.mykahalpada.core.data.warta

import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Without a provider, readers get a default Terminology; LocalOrgConfig yields null.
 */
val LocalTerminology = staticCompositionLocalOf { Terminology() }
val LocalOrgConfig = staticCompositionLocalOf<OrgConfigEntity?> { null }
