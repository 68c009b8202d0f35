/*
 * Declares fourteen string resources as lazily built extension properties on Res.string, each
 * pointing at one slice of the shared strings.commonMain.cvr file under the MD directory. A
 * property builds its StringResource on first read and reuses it afterwards. The collector
 * function at the end reads every property into a map keyed by its key text, so calling it creates
 * all of them. The file-level opt-in lets these declarations use InternalResourceApi types.
 */
@file:OptIn(InternalResourceApi::class)

package ai.brarivel.mykahalpada

import kotlin.collections.setOf
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * Directory prefix shared by every item path below; each path interpolates this constant, so
 * changing it moves all fourteen lookups at once.
 */
private const val MD: String = "composeResources/ai.brarivel.mykahalpada/"

/**
 * Kotlin's lazy runs the initializer once, on first access, in its default synchronized mode, so
 * concurrent readers get the same instance. The single ResourceItem has an empty qualifier set, so
 * this key has no locale or configuration variants.
 */
internal val Res.string.action_kirim_doa: StringResource by
    lazy {
      // id is the key with a "string:" prefix, and the same key text is used for this entry in the
      // collector map below.
      StringResource(
        id = "string:action_kirim_doa",
        key = "action_kirim_doa",
        items = setOf(
          ResourceItem(setOf(),
              "${MD}values/strings.commonMain.cvr", 10, 36),
        )
      )
    }

internal val Res.string.empty_pokok_doa: StringResource by
    lazy {
      // The two numbers are the byte offset and length of this entry inside the .cvr file. Entries
      // sit back to back with one byte between them: the previous entry spans 10 to 45 (10 + 36),
      // so this one starts at 47, and its 51 bytes end at 97, one before label_ayat at 99.
      StringResource(
        id = "string:empty_pokok_doa",
        key = "empty_pokok_doa",
        items = setOf(
          ResourceItem(setOf(),
              "${MD}values/strings.commonMain.cvr", 47, 51),
        )
      )
    }

internal val Res.string.label_ayat: StringResource by
    lazy {
      StringResource(
        id = "string:label_ayat",
        key = "label_ayat",
        items = setOf(
          ResourceItem(setOf(),
              "${MD}values/strings.commonMain.cvr", 99, 26),
        )
      )
    }

internal val Res.string.label_edisi: StringResource by
    lazy {
      StringResource(
        id = "string:label_edisi",
        key = "label_edisi",
        items = setOf(
          ResourceItem(setOf(),
              "${MD}values/strings.commonMain.cvr", 126, 27),
        )
      )
    }

internal val Res.string.label_lagu: StringResource by
    lazy {
      StringResource(
        id = "string:label_lagu",
        key = "label_lagu",
        items = setOf(
          ResourceItem(setOf(),
              "${MD}values/strings.commonMain.cvr", 154, 26),
        )
      )
    }

internal val Res.string.label_penulis: StringResource by
    lazy {
      StringResource(
        id = "string:label_penulis",
        key = "label_penulis",
        items = setOf(
          ResourceItem(setOf(),
              "${MD}values/strings.commonMain.cvr", 181, 33),
        )
      )
    }

internal val Res.string.subtitle_pokok_doa: StringResource by
    lazy {
      StringResource(
        id = "string:subtitle_pokok_doa",
        key = "subtitle_pokok_doa",
        items = setOf(
          ResourceItem(setOf(),
              "${MD}values/strings.commonMain.cvr", 215, 66),
        )
      )
    }

internal val Res.string.tab_doa: StringResource by
    lazy {
      StringResource(
        id = "string:tab_doa",
        key = "tab_doa",
        items = setOf(
          ResourceItem(setOf(),
              "${MD}values/strings.commonMain.cvr", 282, 19),
        )
      )
    }

internal val Res.string.tab_kegiatan: StringResource by
    lazy {
      StringResource(
        id = "string:tab_kegiatan",
        key = "tab_kegiatan",
        items = setOf(
          ResourceItem(setOf(),
              "${MD}values/strings.commonMain.cvr", 302, 32),
        )
      )
    }

internal val Res.string.tab_persembahan: StringResource by
    lazy {
      StringResource(
        id = "string:tab_persembahan",
        key = "tab_persembahan",
        items = setOf(
          ResourceItem(setOf(),
              "${MD}values/strings.commonMain.cvr", 335, 39),
        )
      )
    }

internal val Res.string.tab_renungan: StringResource by
    lazy {
      StringResource(
        id = "string:tab_renungan",
        key = "tab_renungan",
        items = setOf(
          ResourceItem(setOf(),
              "${MD}values/strings.commonMain.cvr", 375, 32),
        )
      )
    }

internal val Res.string.tab_warta: StringResource by
    lazy {
      StringResource(
        id = "string:tab_warta",
        key = "tab_warta",
        items = setOf(
          ResourceItem(setOf(),
              "${MD}values/strings.commonMain.cvr", 408, 25),
        )
      )
    }

internal val Res.string.title_edisi_detail: StringResource by
    lazy {
      StringResource(
        id = "string:title_edisi_detail",
        key = "title_edisi_detail",
        items = setOf(
          ResourceItem(setOf(),
              "${MD}values/strings.commonMain.cvr", 434, 42),
        )
      )
    }

internal val Res.string.title_pokok_doa: StringResource by
    lazy {
      StringResource(
        id = "string:title_pokok_doa",
        key = "title_pokok_doa",
        items = setOf(
          ResourceItem(setOf(),
              "${MD}values/strings.commonMain.cvr", 477, 35),
        )
      )
    }

/**
 * Adds all fourteen resources under their key text. Because put overwrites an existing value for
 * the same key, a repeated call or a prefilled map still ends with one entry per key.
 */
@InternalResourceApi
internal fun _collectCommonMainString0Resources(map: MutableMap<String, StringResource>) {
  map.put("action_kirim_doa", Res.string.action_kirim_doa)
  map.put("empty_pokok_doa", Res.string.empty_pokok_doa)
  map.put("label_ayat", Res.string.label_ayat)
  map.put("label_edisi", Res.string.label_edisi)
  map.put("label_lagu", Res.string.label_lagu)
  map.put("label_penulis", Res.string.label_penulis)
  map.put("subtitle_pokok_doa", Res.string.subtitle_pokok_doa)
  map.put("tab_doa", Res.string.tab_doa)
  map.put("tab_kegiatan", Res.string.tab_kegiatan)
  map.put("tab_persembahan", Res.string.tab_persembahan)
  map.put("tab_renungan", Res.string.tab_renungan)
  map.put("tab_warta", Res.string.tab_warta)
  map.put("title_edisi_detail", Res.string.title_edisi_detail)
  // Keys come in alphabetical order, which is also the order of the properties and of their rising
  // offsets in the .cvr file.
  map.put("title_pokok_doa", Res.string.title_pokok_doa)
}
