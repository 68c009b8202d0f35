/*
 * Groups one edition's metadata with its ibadah, kegiatan, warta and renungan records into a
 * single immutable value.
 */
package ai.brarivel.mykahalpada.presentation.beranda

import ai.brarivel.mykahalpada.core.data.warta.EditionMetaEntity
import ai.brarivel.mykahalpada.core.data.warta.IbadahEntity
import ai.brarivel.mykahalpada.core.data.warta.KegiatanEntity
import ai.brarivel.mykahalpada.core.data.warta.RenunganEntity
import ai.brarivel.mykahalpada.core.data.warta.WartaEntity

/**
 * Every field has a default, so EditionBundle() means nothing loaded: null metadata and renungan,
 * empty lists.
 */
internal data class EditionBundle(
  val edition: EditionMetaEntity? = null,
  val ibadah: List<IbadahEntity> = emptyList(),
  val kegiatan: List<KegiatanEntity> = emptyList(),
  val warta: List<WartaEntity> = emptyList(),
  val renungan: RenunganEntity? = null,
)
