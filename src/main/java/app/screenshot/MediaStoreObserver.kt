/*
 * Reacts to media store changes while screenshot detection is enabled. With storage read
 * permission it reads the changed row's path, by display name on Android Q and later or by data
 * path before that, and lets a filter open the dialog. Without that permission, any image URI
 * opens a dialog whose report action asks for permission.
 */
package app.screenshot

import android.database.ContentObserver
import android.net.Uri
import android.os.Build
import android.os.Handler
import permission.PermissionHelper

class MediaStoreObserver(
    private val detector: ScreenshotDetector,
    handler: Handler
) : ContentObserver(handler) {
    override fun onChange(selfChange: Boolean, uri: Uri?) {
        super.onChange(selfChange, uri)
        // Null URIs are ignored.
        if (uri != null && ScreenshotDetector.enabled) {
            when {
                PermissionHelper.hasPermission(detector.activity, PermissionType.STORAGE_READ) ->
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                            detector.queryDisplayNames(uri, ScreenshotPathFilter(detector, uri))
                        else
                            detector.queryDataPaths(uri, LegacyScreenshotPathFilter(detector, uri))
                // Without read permission the file name is unknown, so any new media image triggers the dialog
                uri.host.equals("media", true) && uri.path?.contains("images") == true ->
                        detector.showScreenshotDialog(uri, StorageReadRequest(detector, uri))
            }
        }
    }
}
