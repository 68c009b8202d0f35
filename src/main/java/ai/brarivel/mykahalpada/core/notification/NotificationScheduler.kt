package ai.brarivel.mykahalpada.core.notification

/** Schedules local reminders; each reminder is known by its notification id. */
interface NotificationScheduler {
    fun schedule(notificationId: Long, title: String, body: String, triggerAtMillis: Long)

    /** Removes the pending alarm and any posted notification of this id. */
    fun cancel(notificationId: Long)
}

/** Whether the app may post notifications. */
interface NotificationPermissionHandler {
    fun isGranted(): Boolean
}
