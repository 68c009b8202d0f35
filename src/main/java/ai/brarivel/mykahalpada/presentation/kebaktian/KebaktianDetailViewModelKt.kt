package ai.brarivel.mykahalpada.presentation.kebaktian

import ai.brarivel.mykahalpada.core.notification.computeTriggerTime
import kotlin.time.Clock

/**
 * Missing date or time means never live.
 */
internal fun isWithinIbadahWindow(tanggal: String?, jam: String?): Boolean {
    if (tanggal.isNullOrBlank() || jam.isNullOrBlank()) return false
    val triggerMillis = computeTriggerTime(tanggal, jam) ?: return false
    val now = Clock.System.now().toEpochMilliseconds()
    val live = triggerMillis + 30L * 60_000L      // 30 min after trigger time
    val end = triggerMillis + 135L * 60_000L      // 135 min after trigger time
    // Inclusive range: true from 30 to 135 minutes after the trigger time, e.g. trigger 09:00
    // gives 09:30 to 11:15.
    return now in live..end
}
