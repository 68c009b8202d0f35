package ai.brarivel.mykahalpada.core.data.warta

import ai.brarivel.mykahalpada.core.data.local.AppDatabase

class WartaSyncRepository(
    private val db: AppDatabase,
) {

    // Replaces the rows of one edition in the local database with its content, table by table.
    private suspend fun flattenEdition(e: WartaEdition) {
        val edId = e.id
        val c = e.content

        val ibadahIds = mutableListOf<Long>()
        c.ibadah?.forEachIndexed { idx, it ->
            val existing = if (it.tanggal == null) null
            else db.ibadahDao().findByNaturalKey(it.nama, it.tanggal, it.jam)
            val newEntity = IbadahEntity(
                id = existing?.id ?: 0,
                editionId = edId,
                nama = it.nama,
                jam = it.jam,
                tanggal = it.tanggal,
                lokasi = it.lokasi,
                tema = it.tema,
                pelayanFirman = it.pelayanFirman,
                koordinator = it.koordinator,
                liturgi = it.liturgi,
                pelantunLabel = it.pelantunMazmur?.label,
                pelantunNama = it.pelantunMazmur?.nama,
                bacaanAlkitab = it.bacaanAlkitab?.filter { b -> b.isNotBlank() }?.joinToString("\n"),
                majelisBertugas = it.majelisBertugas?.filter { m -> m.isNotBlank() }?.joinToString("\n"),
                prokantor = it.prokantor?.filter { p -> p.isNotBlank() }?.joinToString(", "),
                pemusik = it.pemusik?.filter { p -> p.isNotBlank() }?.joinToString(", "),
                multimedia = it.multimedia?.filter { p -> p.isNotBlank() }?.joinToString(", "),
                youtubeUrl = it.youtubeUrl,
                kategori = it.kategori,
                sortOrder = idx,
            )
            // Matching on nama, tanggal and jam keeps the row id stable across syncs, so lagu rows
            // and anything else keyed by ibadahId still point at the same service.
            val ibadahId = if (existing != null) {
                // An existing row keeps its own natural key.
                db.ibadahDao().update(
                    newEntity.copy(nama = existing.nama, jam = existing.jam, tanggal = existing.tanggal),
                )
                existing.id
            } else {
                db.ibadahDao().insert(newEntity)
            }
            ibadahIds += ibadahId

            // The songs are rebuilt from scratch for each ibadah, so a removed or reordered lagu
            // never lingers; sortOrder follows the list index.
            db.laguDao().deleteByIbadah(ibadahId)
            it.lagu?.forEachIndexed { lidx, l ->
                db.laguDao().insert(
                    LaguEntity(
                        editionId = edId,
                        ibadahId = ibadahId,
                        nomor = l.nomor,
                        judul = l.judul,
                        buku = l.buku,
                        ayat = l.ayat,
                        nadaDasar = l.nadaDasar,
                        sortOrder = lidx,
                    ),
                )
            }
        }
        if (ibadahIds.isNotEmpty()) {
            // With no ibadah in the content, this delete is skipped, so the edition's earlier
            // ibadah rows stay; the kegiatan delete below behaves the same way.
            db.ibadahDao().deleteByEditionExcept(edId, ibadahIds)
        }

        // The child tables below have no natural key, so each is cleared for the edition and then
        // refilled; a null list leaves the table empty for this edition.
        db.wartaDao().deleteByEdition(edId)
        c.warta?.let { ws ->
            db.wartaDao().insertAll(
                ws.mapIndexed { idx, w ->
                    WartaEntity(
                        remoteId = w.id,
                        editionId = edId,
                        judul = w.judul,
                        isi = w.isi,
                        kategori = w.kategori,
                        tanggal = w.tanggal,
                        jam = w.jam,
                        lokasi = w.lokasi,
                        imageUrl = w.imageUrl,
                        sortOrder = idx,
                    )
                },
            )
        }

        db.renunganDao().deleteByEdition(edId)
        c.renungan?.let { r ->
            db.renunganDao().insert(
                RenunganEntity(
                    editionId = edId,
                    judul = r.judul,
                    ayatRef = r.ayatRef,
                    ayatTeks = r.ayatTeks,
                    isi = r.isi,
                    penulis = r.penulis,
                ),
            )
        }

        db.doaDao().deleteByEdition(edId)
        c.doa?.let { ds ->
            db.doaDao().insertAll(
                ds.mapIndexed { idx, d ->
                    DoaEntity(
                        editionId = edId,
                        nama = d.nama,
                        isi = d.isi,
                        status = d.status,
                        sortOrder = idx,
                    )
                },
            )
        }

        db.videoDao().deleteByEdition(edId)
        c.video?.let { vs ->
            db.videoDao().insertAll(
                vs.mapIndexed { idx, v ->
                    VideoEntity(
                        editionId = edId,
                        judul = v.judul,
                        pembicara = v.pembicara,
                        durasi = v.durasi,
                        url = v.url,
                        tanggal = v.tanggal,
                        sortOrder = idx,
                    )
                },
            )
        }

        db.audioDao().deleteByEdition(edId)
        c.audio?.let { auds ->
            db.audioDao().insertAll(
                auds.mapIndexed { idx, a ->
                    AudioEntity(
                        editionId = edId,
                        judul = a.judul,
                        pembicara = a.pembicara,
                        durasi = a.durasi,
                        url = a.url,
                        tanggal = a.tanggal,
                        sortOrder = idx,
                    )
                },
            )
        }

        val kegIds = mutableListOf<Long>()
        c.kegiatan?.forEachIndexed { idx, k ->
            val existing = if (k.tanggal == null || k.jam == null) null
            else db.kegiatanDao().findByNaturalKey(k.nama, k.tanggal, k.jam)
            if (existing != null) {
                // Only editionId, lokasi, keterangan and sortOrder are overwritten; nama, tanggal,
                // jam and the id come from the matched row, so a matched kegiatan can move from
                // another edition into this one.
                db.kegiatanDao().update(
                    existing.copy(
                        editionId = edId,
                        lokasi = k.lokasi,
                        keterangan = k.keterangan,
                        sortOrder = idx,
                    ),
                )
                kegIds += existing.id
            } else {
                kegIds += db.kegiatanDao().insert(
                    KegiatanEntity(
                        editionId = edId,
                        nama = k.nama,
                        tanggal = k.tanggal,
                        jam = k.jam,
                        lokasi = k.lokasi,
                        keterangan = k.keterangan,
                        sortOrder = idx,
                    ),
                )
            }
        }
        // Rows of this edition that were neither matched nor inserted in this pass are dropped;
        // rows just moved in from another edition survive because their ids are in kegIds.
        if (kegIds.isNotEmpty()) db.kegiatanDao().deleteByEditionExcept(edId, kegIds)

        db.galeriDao().deleteByEdition(edId)
        c.galeri?.let { gs ->
            db.galeriDao().insertAll(
                gs.mapIndexed { idx, g ->
                    GaleriEntity(
                        editionId = edId,
                        judul = g.judul,
                        url = g.url,
                        tipe = g.tipe,
                        sortOrder = idx,
                    )
                },
            )
        }
    }
}
