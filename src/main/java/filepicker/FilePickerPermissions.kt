package filepicker

import android.Manifest
import android.os.Build

/**
 * The permissions the internal picker needs to read images: media images from Android 13,
 * external storage before.
 */
object FilePickerPermissions {
    val required: Array<String>
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
        } else {
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
}
