package permission

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import app.screenshot.PermissionType
import com.navercorp.nng.android.sdk.PopupUtils
import com.navercorp.nng.android.sdk.ShowWithCallbackAction

/**
 * Checks and asks for runtime permissions. A request goes through the hidden permission fragment,
 * whose result reaches the callback: true only when every permission was granted.
 */
object PermissionHelper {
    private const val PERMISSION_FRAGMENT_TAG = "LIFECYCLE_PERMISSION_FRAGMENT_TAG"
    private const val REQUEST_CODE = 1001

    fun hasPermission(context: Context, type: PermissionType): Boolean =
        hasPermissions(context, type.permissions)

    fun requestPermission(activity: Activity, type: PermissionType, callback: (Boolean) -> Unit) {
        request(activity, type.permissions, callback)
    }

    /**
     * Already granted, the callback gets true at once; otherwise the hidden fragment is attached
     * and asks for the permissions.
     */
    fun request(activity: Activity, permissions: Array<String>, callback: (Boolean) -> Unit) {
        if (hasPermissions(activity, permissions)) {
            callback(true)
            return
        }
        PopupUtils.runOnUiThread {
            ShowWithCallbackAction(activity) { granted -> callback(granted == true) }.invoke()
            val fragmentManager = activity.fragmentManager
            fragmentManager.executePendingTransactions()
            fragmentManager.findFragmentByTag(PERMISSION_FRAGMENT_TAG)
                ?.requestPermissions(permissions, REQUEST_CODE)
        }
    }

    private fun hasPermissions(context: Context, permissions: Array<String>): Boolean =
        permissions.all {
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }
}
