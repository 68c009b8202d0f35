package ai.brarivel.mykahalpada.presentation.edisi

import ai.brarivel.mykahalpada.core.data.warta.IbadahEntity

/** Sekelompok ibadah untuk satu hari yang sama. */
data class JadwalDay(
    val date: SimpleDate?,
    val items: List<IbadahEntity>,
)
