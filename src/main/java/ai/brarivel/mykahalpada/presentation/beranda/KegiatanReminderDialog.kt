/*
 * Shows one activity's details in a dialog, with a button that turns a reminder for that activity
 * on or off. The enabled state is read from the reminder DAO's flow for this activity's id, so the
 * button's label, icon and colours update once the stored row changes. The button calls
 * toggleReminder, which both changes the stored reminder row and schedules or cancels the matching
 * notification. Turning a reminder on first needs notification permission: if it is missing, the
 * launcher asks for it and its callback runs the toggle only when permission is granted.
 */
package ai.brarivel.mykahalpada.presentation.beranda

import ai.brarivel.mykahalpada.core.data.warta.KegiatanEntity
import ai.brarivel.mykahalpada.core.data.warta.KegiatanReminderDao
import ai.brarivel.mykahalpada.core.data.warta.KegiatanReminderEntity
import ai.brarivel.mykahalpada.core.notification.rememberNotificationPermissionLauncher
import ai.brarivel.mykahalpada.core.notification.NotificationScheduler
import ai.brarivel.mykahalpada.core.notification.computeTriggerTime
import ai.brarivel.mykahalpada.presentation.edisi.SimpleDate

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.outlined.Notifications
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import kotlinx.coroutines.launch

import kotlin.time.Clock

@Composable
fun KegiatanReminderDialog(
    kegiatan: KegiatanEntity,
    reminderDao: KegiatanReminderDao,
    notificationScheduler: NotificationScheduler,
    onDismiss: () -> Unit,
) {
    val scope = rememberCoroutineScope()
    // The flow starts at null, so until the DAO emits, the dialog treats the reminder as off.
    val reminder by reminderDao.observeById(kegiatan.id).collectAsState(initial = null)
    // Only a stored row whose enabled flag is true counts as on; a missing row or a false flag
    // both show "Ingatkan Saya".
    val isEnabled = reminder?.enabled == true

    // Runs the toggle only when the user grants permission; a denial leaves the reminder unchanged
    // and shows no message.
    val permissionLauncher = rememberNotificationPermissionLauncher { granted ->
        if (granted) {
            scope.launch {
                toggleReminder(kegiatan, reminderDao, notificationScheduler, isEnabled)
            }
        }
    }

    AlertDialog(
        onDismissRequest = onDismiss,
        shape = RoundedCornerShape(20.dp),
        title = {
            Text(
                text = kegiatan.nama,
                fontWeight = FontWeight.Bold,
            )
        },
        text = {
            Column(
                verticalArrangement = Arrangement.spacedBy(6.dp),
            ) {
                kegiatan.tanggal?.let { tgl ->
                    val label = SimpleDate.parse(tgl)?.labelWithYear() ?: tgl
                    Text(
                        text = label,
                        style = MaterialTheme.typography.bodyMedium,
                        color = MaterialTheme.colorScheme.primary,
                        fontWeight = FontWeight.SemiBold,
                    )
                }
                kegiatan.jam?.let { j ->
                    Text(
                        text = "Pukul $j",
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }
                kegiatan.lokasi?.let { loc ->
                    Text(
                        text = loc,
                        style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                }
                kegiatan.keterangan?.let { ket ->
                    Spacer(Modifier.height(4.dp))
                    Text(
                        text = ket,
                        style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        lineHeight = 18.sp,
                    )
                }
            }
        },
        confirmButton = {
            Button(
                onClick = {
                    if (!isEnabled && !permissionLauncher.isGranted) {
                        // Permission is requested only when turning a reminder on; cancelling goes
                        // straight to the toggle even without permission.
                        permissionLauncher.launch()
                    } else {
                        scope.launch {
                            toggleReminder(kegiatan, reminderDao, notificationScheduler, isEnabled)
                        }
                    }
                },
                shape = RoundedCornerShape(12.dp),
                colors = if (isEnabled) {
                    // The enabled state uses muted surface colours, so the cancel action looks
                    // secondary to the default "Ingatkan Saya" button.
                    ButtonDefaults.buttonColors(
                        containerColor = MaterialTheme.colorScheme.surfaceVariant,
                        contentColor = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                } else {
                    ButtonDefaults.buttonColors()
                },
            ) {
                Icon(
                    if (isEnabled) Icons.Filled.Notifications else Icons.Outlined.Notifications,
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                )
                Spacer(Modifier.width(6.dp))
                Text(if (isEnabled) "Batalkan Pengingat" else "Ingatkan Saya")
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) {
                Text("Tutup")
            }
        },
    )
}

/**
 * Flips the reminder for one activity based on the state the caller saw. When on, it deletes the
 * row and cancels the notification. When off, it stores a row and schedules a notification, but
 * only if a future trigger time can be computed.
 */
private suspend fun toggleReminder(
    kegiatan: KegiatanEntity,
    reminderDao: KegiatanReminderDao,
    notificationScheduler: NotificationScheduler,
    isCurrentlyEnabled: Boolean,
) {
    // Both branches derive the same id, so cancel targets the notification that schedule created;
    // for example, activity id 7 gives notification id 100007.
    val notificationId = kegiatan.id + 100_000
    if (isCurrentlyEnabled) {
        reminderDao.delete(kegiatan.id)
        notificationScheduler.cancel(notificationId)
    } else {
        // With no time set, it returns without storing or scheduling anything, and the button
        // keeps offering "Ingatkan Saya".
        val jam = kegiatan.jam ?: return
        // A null result from computeTriggerTime, such as for a missing or unusable date, also ends
        // the toggle silently.
        val triggerTime = computeTriggerTime(kegiatan.tanggal, jam) ?: return
        val now = Clock.System.now().toEpochMilliseconds()
        // A trigger time at or before now is skipped, so no reminder is stored for an activity
        // that has already started.
        if (triggerTime <= now) return

        // The row is written before scheduling; the observed flow then switches the dialog to its
        // enabled state.
        reminderDao.upsert(
            KegiatanReminderEntity(
                kegiatanId = kegiatan.id,
                createdAt = now,
            ),
        )
        notificationScheduler.schedule(
            notificationId = notificationId,
            title = "Kegiatan Segera Dimulai",
            body = "${kegiatan.nama} pukul $jam",
            triggerAtMillis = triggerTime,
        )
    }
}
