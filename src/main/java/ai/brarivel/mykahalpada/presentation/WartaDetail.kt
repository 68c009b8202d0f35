/*
 * Carries one wartaId string, and @Serializable lets kotlinx.serialization encode and decode it.
 */
package ai.brarivel.mykahalpada.presentation

import kotlinx.serialization.Serializable

@Serializable
data class WartaDetail(val wartaId: String)
