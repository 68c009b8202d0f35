package ai.brarivel.mykahalpada.presentation.edisi

/** Tanggal sederhana dari string "yyyy-MM-dd" beserta label hari dan bulannya. */
data class SimpleDate(val year: Int, val month: Int, val day: Int, val raw: String) : Comparable<SimpleDate> {
    /**
     * Ordering uses the raw string, which matches date order only for zero-padded "yyyy-MM-dd"
     * input.
     */
    override fun compareTo(other: SimpleDate): Int = raw.compareTo(other.raw)

    /** 0 = Senin ... 6 = Minggu */
    fun dayOfWeekIndex(): Int {
        // Tabel offset bulan untuk rumus hari dalam minggu.
        val t = intArrayOf(0, 3, 2, 5, 0, 3, 5, 1, 4, 6, 2, 4)
        var y = year
        if (month < 3) y -= 1
        // The +6 shifts the Sunday-based result so that Monday maps to 0; e.g. 2024-01-01 gives 0
        // (Senin).
        val dow = (y + y / 4 - y / 100 + y / 400 + t[month - 1] + day) % 7 + 6
        return dow % 7
    }

    fun dayOfWeekName(): String = when (dayOfWeekIndex()) {
        0 -> "Senin"; 1 -> "Selasa"; 2 -> "Rabu"; 3 -> "Kamis"
        4 -> "Jumat"; 5 -> "Sabtu"; 6 -> "Minggu"; else -> ""
    }

    fun monthName(): String = when (month) {
        1 -> "Januari"; 2 -> "Februari"; 3 -> "Maret"; 4 -> "April"
        5 -> "Mei"; 6 -> "Juni"; 7 -> "Juli"; 8 -> "Agustus"
        9 -> "September"; 10 -> "Oktober"; 11 -> "November"; 12 -> "Desember"
        else -> ""
    }

    fun label(): String = "${dayOfWeekName()}, $day ${monthName()}"
    fun labelWithYear(): String = "${dayOfWeekName()}, $day ${monthName()} $year"

    /** Nomor minggu dalam tahun (minggu dimulai hari Minggu, minggu pertama memuat 1 Januari). */
    fun weekOfYear(): Int {
        // The empty raw is fine because only the numeric fields are used here.
        val start = SimpleDate(year, 1, 1, "")
        val dowOffset = start.sundayBasedDow()
        // Adding the weekday of 1 January makes days before the first Sunday fall in week 1; e.g.
        // a Monday start (offset 1) puts 7 January in week 2.
        return (daysSinceEpoch() - start.daysSinceEpoch() + 1 + dowOffset - 1) / 7 + 1
    }

    /** 0 = Minggu, 6 = Sabtu */
    private fun sundayBasedDow(): Int {
        // 0=Senin..6=Minggu dari dayOfWeekIndex -> 0=Minggu..6=Sabtu: geser satu.
        return (dayOfWeekIndex() + 1) % 7
    }

    /** Jumlah hari dari titik awal tetap (bukan real epoch), untuk menghitung selisih dua tanggal. */
    private fun daysSinceEpoch(): Int {
        // Counting months from March puts the leap day at the end of the year, so the month term
        // ignores February length.
        val m = if (month <= 2) month + 9 else month - 3
        val y = if (month <= 2) year - 1 else year
        return (y * 365) + y / 4 - y / 100 + y / 400 +
                (m * 306 + 5) / 10 + day - 1
    }

    companion object {
        fun parse(s: String): SimpleDate? {
            // "yyyy-MM-dd"
            val parts = s.split("-")
            if (parts.size != 3) return null
            val y = parts[0].toIntOrNull() ?: return null
            val m = parts[1].toIntOrNull() ?: return null
            val d = parts[2].toIntOrNull() ?: return null
            // Day is checked only against 1..31, so 31 February still parses.
            if (m !in 1..12 || d !in 1..31) return null
            return SimpleDate(y, m, d, s)
        }
    }
}
