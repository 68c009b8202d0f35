/*
 * Outcome of a document upload: Success carries the parsed JSON reply and publish details, Error a
 * message for display.
 */
package ai.brarivel.mykahalpada.core.data.warta

import kotlinx.serialization.json.JsonObject

sealed interface DocumentParseResult {
    data class Success(
        val data: JsonObject,
        val editionId: String? = null,
        val published: Boolean = false,
    ) : DocumentParseResult

    data class Error(val message: String) : DocumentParseResult
}
