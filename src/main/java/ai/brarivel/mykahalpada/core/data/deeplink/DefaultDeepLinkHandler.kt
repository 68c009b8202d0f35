package ai.brarivel.mykahalpada.core.data.deeplink

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** Keeps the last incoming URI; null once it has been consumed. */
class DefaultDeepLinkHandler : DeepLinkHandler {
    private val _pendingDeepLink = MutableStateFlow<String?>(null)
    override val pendingDeepLink: StateFlow<String?> = _pendingDeepLink.asStateFlow()

    override fun handleIncomingUri(uri: String) {
        _pendingDeepLink.value = uri
    }

    override fun consumeDeepLink() {
        _pendingDeepLink.value = null
    }
}
