package ai.brarivel.mykahalpada.presentation.edisi

/**
 * Sekelompok hari dalam satu minggu bernomor [weekNum].
 */
data class JadwalWeek(
    val weekNum: Int,
    val days: List<JadwalDay>,
) {
    /**
     * Null when the week has no days or its first day has no date.
     */
    val firstDate get() = days.firstOrNull()?.date
    val lastDate get() = days.lastOrNull()?.date
}
