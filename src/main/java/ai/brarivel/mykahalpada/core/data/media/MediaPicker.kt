package ai.brarivel.mykahalpada.core.data.media

import android.net.Uri
import android.provider.OpenableColumns
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

/**
 * Opens the device's picker for [type] and hands the picked file to [onResult]; null when the
 * user picks nothing or the file cannot be read. Returns the function that opens the picker.
 */
@Composable
fun rememberMediaPicker(type: MediaPickerType, onResult: (MediaResult?) -> Unit): () -> Unit {
    val context = LocalContext.current
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
        onResult(
            uri?.let {
                runCatching {
                    val resolver = context.contentResolver
                    val bytes = resolver.openInputStream(it)!!.use { input -> input.readBytes() }
                    val name = resolver.query(it, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
                        ?.use { cursor -> if (cursor.moveToFirst()) cursor.getString(0) else null }
                        ?: it.lastPathSegment ?: "file"
                    MediaResult(bytes, name, resolver.getType(it) ?: "application/octet-stream", bytes.size.toLong())
                }.getOrNull()
            },
        )
    }
    val mime = when (type) {
        MediaPickerType.IMAGE -> "image/*"
        MediaPickerType.VIDEO -> "video/*"
        MediaPickerType.IMAGE_AND_VIDEO -> "*/*"
        MediaPickerType.FILE -> "*/*"
    }
    return { launcher.launch(mime) }
}
