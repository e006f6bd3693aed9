package permission

import android.os.Build

object PermissionPolicy {
    /**
     * From Android 13 the system picker hands over the chosen image without any storage
     * permission, while the storage read permission the internal picker needs is no longer granted.
     */
    fun canUseSystemPicker(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
}
