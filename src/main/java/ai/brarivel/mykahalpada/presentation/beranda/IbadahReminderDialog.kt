/*
 * Shows a dialog with the details of one worship service and a button that turns a reminder for it
 * on or off. The on/off state comes from observing that service's reminder row through the DAO, so
 * the button's label, icon and colours change once the database emits a new value. Pressing the
 * button either asks for notification permission first or starts toggleIbadahReminder in the
 * composition's coroutine scope. That function writes or deletes the row and schedules or cancels
 * the alarm, both keyed by the service id.
 */
package ai.brarivel.mykahalpada.presentation.beranda

import ai.brarivel.mykahalpada.core.data.warta.IbadahEntity
import ai.brarivel.mykahalpada.core.data.warta.IbadahReminderDao
import ai.brarivel.mykahalpada.core.data.warta.IbadahReminderEntity
import ai.brarivel.mykahalpada.core.notification.NotificationScheduler
import ai.brarivel.mykahalpada.core.notification.computeTriggerTime
import ai.brarivel.mykahalpada.core.notification.rememberNotificationPermissionLauncher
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
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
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

import kotlin.time.Clock

import kotlinx.coroutines.launch

/**
 * Dialog konfirmasi pengingat ibadah.
 *
 * Menggunakan [rememberNotificationPermissionLauncher] agar permission request
 * ditangani di Compose layer.
 *
 * Logika toggle:
 * - Jika reminder **belum** aktif → upsert DB + schedule alarm
 * - Jika reminder **sudah** aktif → hapus dari DB + cancel alarm
 */
@Composable
fun IbadahReminderDialog(
    ibadah: IbadahEntity,
    reminderDao: IbadahReminderDao,
    notificationScheduler: NotificationScheduler,
    onDismiss: () -> Unit
) {
    // The scope belongs to this composition, so a toggle still running when the dialog leaves the
    // composition is cancelled with it.
    val scope = rememberCoroutineScope()
    // The state is null until the flow's first emission, so for a moment the dialog renders as
    // "not enabled" even when a reminder is stored.
    val existingReminder by reminderDao.observeById(ibadah.id)
        .collectAsState(initial = null)
    // A stored row whose enabled is false is treated the same as no row, so the button offers to
    // schedule.
    val isEnabled = existingReminder?.enabled == true

    // Launcher harus dipanggil dari @Composable — bukan dari dalam coroutine/lambda biasa
    val permissionLauncher = rememberNotificationPermissionLauncher { granted ->
        if (granted) {
            // This runs only after the user grants permission, so the enable path never proceeds
            // without it.
            scope.launch {
                toggleIbadahReminder(
                    ibadah = ibadah,
                    reminderDao = reminderDao,
                    notificationScheduler = notificationScheduler,
                    isCurrentlyEnabled = isEnabled
                )
            }
        }
        // Jika ditolak: dialog tetap terbuka, user bisa coba lagi atau batal
    }

    // Dismissing only calls onDismiss and does not cancel a toggle that has already started.
    AlertDialog(
        onDismissRequest = onDismiss,
        shape            = RoundedCornerShape(20.dp),
        icon             = null,
        title = { Text(ibadah.nama, fontWeight = FontWeight.Bold) },
        text  = {
            Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
                // If SimpleDate.parse returns null, the raw date string is shown as it is rather
                // than the line being dropped.
                ibadah.tanggal?.let { rawTgl ->
                    val parsed = SimpleDate.parse(rawTgl)
                    Text(
                        parsed?.labelWithYear() ?: rawTgl,
                        fontWeight = FontWeight.SemiBold,
                        color      = MaterialTheme.colorScheme.primary,
                        style      = MaterialTheme.typography.bodyMedium
                    )
                }
                // The time is always shown, unlike the optional location, theme and preacher lines
                // below it.
                Text("Pukul ${ibadah.jam}", style = MaterialTheme.typography.bodyMedium)
                ibadah.lokasi?.let {
                    Text(
                        it,
                        style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.onSurfaceVariant
                    )
                }
                ibadah.tema?.let {
                    // The spacer sits inside let, so the extra 4.dp gap appears only when a theme
                    // exists.
                    Spacer(Modifier.height(4.dp))
                    Text(
                        "Tema: $it",
                        style      = MaterialTheme.typography.bodySmall,
                        fontWeight = FontWeight.SemiBold
                    )
                }
                ibadah.pelayanFirman?.let {
                    Text(
                        "Pengkhotbah: $it",
                        style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.onSurfaceVariant
                    )
                }
            }
        },
        confirmButton = {
            Button(
                onClick = {
                    if (!isEnabled && !permissionLauncher.isGranted) {
                        // Minta permission dulu jika belum di-grant
                        permissionLauncher.launch()
                    } else {
                        // Disabling never asks for permission. Enabling reaches this branch only
                        // when permission is already granted.
                        scope.launch {
                            toggleIbadahReminder(
                                ibadah = ibadah,
                                reminderDao = reminderDao,
                                notificationScheduler = notificationScheduler,
                                isCurrentlyEnabled = isEnabled
                            )
                        }
                    }
                },
                shape = RoundedCornerShape(12.dp),
                colors = if (isEnabled) ButtonDefaults.buttonColors(
                    containerColor   = MaterialTheme.colorScheme.surfaceVariant,
                    contentColor     = MaterialTheme.colorScheme.onSurfaceVariant
                ) else ButtonDefaults.buttonColors()
            ) {
                // A filled icon marks an active reminder and an outlined icon marks an inactive
                // one.
                Icon(
                    imageVector         = if (isEnabled) Icons.Filled.Notifications else Icons.Outlined.Notifications,
                    contentDescription  = null,
                    modifier            = Modifier.size(16.dp)
                )
                Spacer(Modifier.width(6.dp))
                Text(if (isEnabled) "Batalkan Pengingat" else "Ingatkan Saya")
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) { Text("Tutup") }
        }
    )
}

/**
 * Toggle pengingat ibadah.
 *
 * - Belum aktif → validasi waktu, upsert DB, schedule alarm
 * - Sudah aktif → hapus DB, cancel alarm
 */
private suspend fun toggleIbadahReminder(
    ibadah: IbadahEntity,
    reminderDao: IbadahReminderDao,
    notificationScheduler: NotificationScheduler,
    isCurrentlyEnabled: Boolean
) {
    // The branch follows the caller's snapshot of isEnabled, not a fresh read of the database.
    if (isCurrentlyEnabled) {
        // The database row and the alarm share ibadah.id, so cancel targets the same id that
        // schedule was given.
        reminderDao.delete(ibadah.id)
        notificationScheduler.cancel(ibadah.id)
    } else {
        // When computeTriggerTime yields null, nothing is stored or scheduled, and the call ends
        // without any feedback.
        val triggerTime = computeTriggerTime(ibadah.tanggal, ibadah.jam) ?: return
        val now = Clock.System.now().toEpochMilliseconds()
        // A trigger time equal to now is also skipped, so no row is written for a service that has
        // started. The button then keeps showing "Ingatkan Saya".
        if (triggerTime <= now) return // Sudah lewat, jangan jadwalkan

        // Upsert replaces any existing row for the same ibadahId, so enabling twice leaves one
        // row. Fields other than ibadahId and createdAt take the entity's defaults.
        reminderDao.upsert(
            IbadahReminderEntity(
                ibadahId  = ibadah.id,
                createdAt = now
            )
        )
        // For example, a service named "Ibadah Minggu" at jam "09:00" produces the body "Ibadah
        // Minggu pukul 09:00", shown at triggerTime.
        notificationScheduler.schedule(
            notificationId  = ibadah.id,
            title           = "Ibadah Segera Dimulai",
            body            = "${ibadah.nama} pukul ${ibadah.jam}",
            triggerAtMillis = triggerTime
        )
    }
}
