package ai.brarivel.mykahalpada.core.data.media

/**
 * Result of a media pick operation.
 *
 * @param bytes Raw file bytes.
 * @param fileName File name.
 * @param mimeType MIME type of [bytes].
 * @param size File size in bytes.
 * @param thumbnailBytes Optional thumbnail bytes.
 */
data class MediaResult(
    val bytes: ByteArray,
    val fileName: String,
    val mimeType: String,
    val size: Long,
    val thumbnailBytes: ByteArray? = null,
) {
    /**
     * Arrays are compared by content here because the generated data-class equals would compare
     * them by reference.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MediaResult) return false
        return bytes.contentEquals(other.bytes) &&
                fileName == other.fileName &&
                mimeType == other.mimeType &&
                size == other.size &&
                when {
                    // A non-null thumbnail never equals a null one, even an empty one; two empty
                    // arrays still compare equal.
                    thumbnailBytes != null -> thumbnailBytes.contentEquals(other.thumbnailBytes)
                    else -> other.thumbnailBytes == null
                }
    }

    /**
     * Uses content hashes so equal results hash alike; a null thumbnail contributes 0.
     */
    override fun hashCode(): Int {
        var result = bytes.contentHashCode()
        result = 31 * result + fileName.hashCode()
        result = 31 * result + mimeType.hashCode()
        result = 31 * result + size.hashCode()
        result = 31 * result + (thumbnailBytes?.contentHashCode() ?: 0)
        return result
    }
}
