package ai.brarivel.mykahalpada.core.notification

import android.app.AlarmManager
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat

/**
 * Sets an alarm for each reminder; when it fires, [ReminderReceiver] posts the notification on the
 * "ibadah_reminders" channel that the application creates.
 */
class AndroidNotificationScheduler(private val context: Context) : NotificationScheduler {
    private val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

    override fun schedule(notificationId: Long, title: String, body: String, triggerAtMillis: Long) {
        val intent = Intent(context, ReminderReceiver::class.java)
            .putExtra(EXTRA_ID, notificationId)
            .putExtra(EXTRA_TITLE, title)
            .putExtra(EXTRA_BODY, body)
        alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAtMillis, pendingIntent(notificationId, intent))
    }

    override fun cancel(notificationId: Long) {
        alarmManager.cancel(pendingIntent(notificationId, Intent(context, ReminderReceiver::class.java)))
        (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(notificationId.toInt())
    }

    private fun pendingIntent(notificationId: Long, intent: Intent): PendingIntent =
        PendingIntent.getBroadcast(
            context,
            notificationId.toInt(),
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
        )

    companion object {
        const val CHANNEL_ID = "ibadah_reminders"
        internal const val EXTRA_ID = "notification_id"
        internal const val EXTRA_TITLE = "title"
        internal const val EXTRA_BODY = "body"
    }
}

/** Posts a reminder when its alarm fires; tapping it opens the app. */
class ReminderReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val id = intent.getLongExtra(AndroidNotificationScheduler.EXTRA_ID, 0L).toInt()
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)
        val builder = NotificationCompat.Builder(context, AndroidNotificationScheduler.CHANNEL_ID)
            .setSmallIcon(android.R.drawable.ic_popup_reminder)
            .setContentTitle(intent.getStringExtra(AndroidNotificationScheduler.EXTRA_TITLE))
            .setContentText(intent.getStringExtra(AndroidNotificationScheduler.EXTRA_BODY))
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setAutoCancel(true)
        if (launch != null) {
            builder.setContentIntent(PendingIntent.getActivity(context, id, launch, PendingIntent.FLAG_IMMUTABLE))
        }
        (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).notify(id, builder.build())
    }
}
