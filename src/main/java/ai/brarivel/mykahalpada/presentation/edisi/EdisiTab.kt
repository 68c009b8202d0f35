package ai.brarivel.mykahalpada.presentation.edisi

/**
 * Tab pada tampilan detail edisi; [label] dipakai sebagai judul tab.
 */
sealed class EdisiTab(val label: String) {
    data object Doa : EdisiTab("Doa")
    /**
     * The category name itself becomes the tab label, so two categories with the same name give
     * equal tabs.
     */
    data class WartaKategori(val kategori: String) : EdisiTab(kategori)
    data object Kegiatan : EdisiTab("Kegiatan")
    data object Jadwal : EdisiTab("Jadwal")
}
