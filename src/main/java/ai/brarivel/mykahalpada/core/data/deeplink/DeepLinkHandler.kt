package ai.brarivel.mykahalpada.core.data.deeplink

import kotlinx.coroutines.flow.StateFlow

/**
 * Receives incoming deep-link URIs via [handleIncomingUri] and exposes them
 * through [pendingDeepLink] until [consumeDeepLink] is called.
 */
interface DeepLinkHandler {
    /**
     * Holds the latest unconsumed URI, or null when there is none.
     */
    val pendingDeepLink: StateFlow<String?>
    fun handleIncomingUri(uri: String)
    fun consumeDeepLink()
}
