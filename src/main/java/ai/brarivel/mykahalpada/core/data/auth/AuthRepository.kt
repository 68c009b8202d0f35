package ai.brarivel.mykahalpada.core.data.auth

/**
 * Returns true if the error message indicates a user-initiated cancellation
 * rather than a real failure.
 */
internal fun isCancellation(message: String): Boolean {
    // Lowercasing makes the match case-insensitive, so "Canceled" and "CANCELLED" both count.
    val msg = message.lowercase()
    return "cancel" in msg || "user denied" in msg || "dismissed" in msg
}
