package ai.brarivel.mykahalpada.core.data.notifications

import kotlinx.coroutines.flow.Flow

/** Push messaging: the device token to register with the backend and the messages that arrive. */
interface PushNotificationService {
    val incomingMessages: Flow<PushMessage>

    /** The device token, or null while the push service has issued none. */
    suspend fun getFcmToken(): String?

    fun getPlatform(): String
}

/** One push message; [data] holds the message's string entries, its topic among them. */
data class PushMessage(
    val messageId: String,
    val title: String,
    val body: String?,
    val data: Map<String, String>,
) {
    val topic: String? get() = data["topic"]
}
