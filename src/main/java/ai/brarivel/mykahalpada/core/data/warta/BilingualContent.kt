package ai.brarivel.mykahalpada.core.data.warta

import kotlinx.serialization.Serializable

/** Konten bilingual — `title` boleh null, `content` default-nya [EditionContent] kosong. */
@Serializable
data class BilingualContent(
    val title: String? = null,
    val content: EditionContent = EditionContent(),
)
