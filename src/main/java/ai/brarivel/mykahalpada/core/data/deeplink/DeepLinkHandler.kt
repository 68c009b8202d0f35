package ai.brarivel.mykahalpada.core.data.deeplink

import kotlinx.coroutines.flow.StateFlow

/**
 * Receives incoming deep-link URIs via [handleIncomingUri] and exposes them
 * through [pendingDeepLink] until [consumeDeepLink] is called.
 */
interface DeepLinkHandler {
    /**
     * Holds the latest unconsumed URI; its empty or reset value depends on the implementation.
     */
    val pendingDeepLink: StateFlow<String>
    fun handleIncomingUri(uri: String)
    fun consumeDeepLink()
}
