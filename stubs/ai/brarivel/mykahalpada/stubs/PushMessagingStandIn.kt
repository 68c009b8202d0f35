// Stand-in for the push messaging service (FCM), which is a host service and is not rebuilt here.
// It does the one thing the app takes from it at start: it issues a device token and hands it to
// the app's push service, as the real service does when it issues or rotates one.
package ai.brarivel.mykahalpada.stubs

import ai.brarivel.mykahalpada.core.data.notifications.AndroidPushNotificationService
import android.content.Context
import java.util.UUID

object PushMessagingStandIn {
    /** Issues a new device token for this app and returns it. */
    fun issueToken(context: Context): String {
        // A fresh token every call, unlike FCM.
        val token = "standin-" + UUID.randomUUID()
        AndroidPushNotificationService.onNewToken(context, token)
        return token
    }
}
