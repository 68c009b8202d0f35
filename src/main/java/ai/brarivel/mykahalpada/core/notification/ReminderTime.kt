package ai.brarivel.mykahalpada.core.notification

import android.Manifest
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.LocalTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant
import org.koin.compose.koinInject

/** Reminders go off this long before the service or activity starts. */
private const val REMINDER_LEAD_MILLIS = 30L * 60_000L

/**
 * The moment a reminder for [tanggal] (yyyy-MM-dd) at [jam] (HH:mm or HH.mm, text after it such as
 * "WIB" ignored) goes off, in the device's time zone; null when either cannot be read.
 */
fun computeTriggerTime(tanggal: String?, jam: String): Long? {
    val date = tanggal?.trim()?.let { runCatching { LocalDate.parse(it) }.getOrNull() } ?: return null
    val match = Regex("""^(\d{1,2})[.:](\d{2})""").find(jam.trim()) ?: return null
    val hour = match.groupValues[1].toInt()
    val minute = match.groupValues[2].toInt()
    if (hour > 23 || minute > 59) return null
    val start = LocalDateTime(date, LocalTime(hour, minute)).toInstant(TimeZone.currentSystemDefault())
    return start.toEpochMilliseconds() - REMINDER_LEAD_MILLIS
}

/** Asks for the notification permission when [launch] is called; [isGranted] tells whether it is held. */
class NotificationPermissionLauncher(
    private val handler: NotificationPermissionHandler,
    private val request: () -> Unit,
) {
    val isGranted: Boolean get() = handler.isGranted()

    fun launch() = request()
}

@Composable
fun rememberNotificationPermissionLauncher(onResult: (Boolean) -> Unit): NotificationPermissionLauncher {
    val handler = koinInject<NotificationPermissionHandler>()
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission(), onResult)
    return remember(handler, launcher) {
        NotificationPermissionLauncher(handler) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                launcher.launch(Manifest.permission.POST_NOTIFICATIONS)
            } else {
                onResult(true)
            }
        }
    }
}
