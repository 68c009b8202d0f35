package ai.brarivel.mykahalpada.core.data.notifications

import android.content.Context
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * The push service of the app. The push messaging service hands it the device token through
 * [onNewToken], which keeps it in the app's preferences; messages reach it through [emitMessage].
 */
class AndroidPushNotificationService(private val context: Context) : PushNotificationService {
    private val _incomingMessages = MutableSharedFlow<PushMessage>(extraBufferCapacity = 16)
    override val incomingMessages: SharedFlow<PushMessage> = _incomingMessages.asSharedFlow()

    override suspend fun getFcmToken(): String? = tokenPrefs(context).getString(KEY_TOKEN, null)

    override fun getPlatform(): String = "android"

    fun emitMessage(message: PushMessage) {
        _incomingMessages.tryEmit(message)
    }

    companion object {
        private const val KEY_TOKEN = "fcm_token"

        @Volatile
        private var instance: AndroidPushNotificationService? = null

        fun setInstance(service: AndroidPushNotificationService) {
            instance = service
        }

        fun getInstance(): AndroidPushNotificationService? = instance

        /** Called by the push messaging service whenever it issues a new device token. */
        fun onNewToken(context: Context, token: String) {
            tokenPrefs(context).edit().putString(KEY_TOKEN, token).apply()
        }

        private fun tokenPrefs(context: Context) =
            context.getSharedPreferences("push_notifications", Context.MODE_PRIVATE)
    }
}
