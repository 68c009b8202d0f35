/*
 * Defines the Room row for one service in table ibadah_items. It is indexed on edition_id and
 * kategori, so queries that filter by either column can use an index. Apart from id, editionId,
 * nama, jam, urutan and the mazmur label, every column is nullable and defaults to null.
 */
package ai.brarivel.mykahalpada.core.data.warta

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Services belong to an edition by edition_id; the schema has no foreign key to the edition.
 */
@Entity(
    tableName = "ibadah_items",
    indices = [Index("edition_id"), Index("kategori")],
)
/**
 * An id of 0 lets SQLite assign the key on insert. The label has the same default in the schema as
 * in Kotlin, so a row inserted without that column still reads back as Pelantun Mazmur.
 */
data class IbadahEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    @ColumnInfo(name = "edition_id") val editionId: String,
    val nama: String,
    val jam: String,
    val tanggal: String? = null,
    val lokasi: String? = null,
    val tema: String? = null,
    @ColumnInfo(name = "pelayan_firman") val pelayanFirman: String? = null,
    val koordinator: String? = null,
    val liturgi: String? = null,
    @ColumnInfo(name = "pelantun_mazmur_label", defaultValue = "Pelantun Mazmur")
    val pelantunMazmurLabel: String? = "Pelantun Mazmur",
    @ColumnInfo(name = "pelantun_mazmur") val pelantunMazmur: String? = null,
    @ColumnInfo(name = "bacaan_alkitab") val bacaanAlkitab: String? = null,
    @ColumnInfo(name = "majelis_bertugas") val majelisBertugas: String? = null,
    val prokantor: String? = null,
    val pemusik: String? = null,
    val multimedia: String? = null,
    @ColumnInfo(name = "youtube_url") val youtubeUrl: String? = null,
    val kategori: String? = null,
    val urutan: Int = 0,
)
