package ai.brarivel.mykahalpada.core.data.media

/**
 * Kind of media the user wants to pick.
 *
 * - [IMAGE]: still images
 * - [VIDEO]: video clips
 * - [IMAGE_AND_VIDEO]: any visual media
 * - [FILE]: any document
 */
enum class MediaPickerType { IMAGE, VIDEO, IMAGE_AND_VIDEO, FILE }
