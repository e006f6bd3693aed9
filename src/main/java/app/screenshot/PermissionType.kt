package app.screenshot

import android.Manifest
import android.os.Build

/**
 * The permissions the SDK asks for, by purpose.
 */
enum class PermissionType {
    STORAGE_READ;

    /**
     * From Android 13 images are read with READ_MEDIA_IMAGES; before that with
     * READ_EXTERNAL_STORAGE.
     */
    val permissions: Array<String>
        get() = when (this) {
            STORAGE_READ ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                    arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
                else
                    arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
}
