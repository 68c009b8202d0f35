/*
 * Drives the service detail screen by merging the service record, its songs and its reminder row
 * into one StateFlow, and lets the user switch the reminder on or off. Turning it on stores a
 * reminder row and schedules a notification at the computed trigger time. Turning it off deletes
 * the row and cancels the notification. Both the row and the notification are keyed by ibadahId.
 */
package ai.brarivel.mykahalpada.presentation.kebaktian

import ai.brarivel.mykahalpada.core.data.warta.IbadahDao
import ai.brarivel.mykahalpada.core.data.warta.IbadahReminderDao
import ai.brarivel.mykahalpada.core.data.warta.IbadahReminderEntity
import ai.brarivel.mykahalpada.core.data.warta.LaguDao
import ai.brarivel.mykahalpada.core.notification.NotificationScheduler
import ai.brarivel.mykahalpada.core.notification.computeTriggerTime
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlin.time.Clock
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class KebaktianDetailViewModel(
    private val ibadahId: Long,
    ibadahDao: IbadahDao,
    laguDao: LaguDao,
    private val reminderDao: IbadahReminderDao,
    private val notificationScheduler: NotificationScheduler,
) : ViewModel() {

    /**
     * isLiveNow is evaluated only when one of the three flows emits, so it does not change on its
     * own as the clock crosses the window edges.
     */
    val uiState: StateFlow<KebaktianUiState> = combine(
        ibadahDao.observeById(ibadahId),
        laguDao.observeByIbadah(ibadahId),
        reminderDao.observeById(ibadahId),
    ) { ibadah, laguList, reminder ->
        KebaktianUiState(
            ibadah = ibadah,
            laguList = laguList,
            isReminderEnabled = reminder?.enabled == true,
            isLiveNow = ibadah != null && isWithinIbadahWindow(ibadah.tanggal, ibadah.jam),
        )
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5_000),
        initialValue = KebaktianUiState(),
    )

    // The reminder row is written first; the alarm is scheduled only after the write completes.
    fun toggleReminder() {
        viewModelScope.launch {
            // Reads the shared state rather than querying the database; while that state still
            // holds its initial value with no ibadah, the call does nothing.
            val ibadah = uiState.value.ibadah ?: return@launch
            if (uiState.value.isReminderEnabled) {
                reminderDao.delete(ibadahId)
                notificationScheduler.cancel(ibadahId)
            } else {
                val triggerTime = computeTriggerTime(ibadah.tanggal, ibadah.jam) ?: return@launch
                // Skip scheduling when the trigger time has already passed.
                val nowMillis = Clock.System.now().toEpochMilliseconds()
                // Returning here, or above when no trigger time can be computed, also leaves no
                // reminder row, so the toggle stays off.
                if (triggerTime <= nowMillis) return@launch
                reminderDao.upsert(
                    IbadahReminderEntity(
                        ibadahId = ibadahId,
                        createdAt = nowMillis,
                    )
                )
                notificationScheduler.schedule(
                    notificationId = ibadahId,
                    title = "Ibadah Segera Dimulai",
                    body = "${ibadah.nama} pukul ${ibadah.jam}",
                    triggerAtMillis = triggerTime,
                )
            }
        }
    }
}

/**
 * Returns true when now falls in the inclusive window from 30 to 135 minutes after the trigger
 * time, so a trigger at 09:00 gives 09:30 through 11:15. Blank inputs or a trigger time that
 * cannot be computed give false.
 */
internal fun isWithinIbadahWindow(tanggal: String?, jam: String?): Boolean {
    if (tanggal.isNullOrBlank() || jam.isNullOrBlank()) return false
    val triggerMillis = computeTriggerTime(tanggal, jam) ?: return false
    val now = Clock.System.now().toEpochMilliseconds()
    val live = triggerMillis + 30L * 60_000L      // 30 min after trigger time
    val end = triggerMillis + 135L * 60_000L      // 135 min after trigger time
    return now in live..end
}
