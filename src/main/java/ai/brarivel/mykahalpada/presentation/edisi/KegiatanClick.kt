/*
 * Binds one KegiatanEntity to a no-argument callback that passes it to onKegiatanClick each time
 * it is invoked.
 */
package ai.brarivel.mykahalpada.presentation.edisi

import ai.brarivel.mykahalpada.core.data.warta.KegiatanEntity

private class KegiatanClick(
    private val onKegiatanClick: (KegiatanEntity) -> Unit,
    private val kegiatan: KegiatanEntity,
) : () -> Unit {
    override fun invoke() {
        onKegiatanClick(kegiatan)
    }
}
