/*
 * Report action used when read access is missing; it requests storage read permission and passes
 * the outcome to StoragePermissionResult for the same URI.
 */
package app.screenshot

import android.net.Uri
import permission.PermissionHelper

class StorageReadRequest(
    private val detector: ScreenshotDetector,
    private val uri: Uri,
) : () -> Unit {
    override fun invoke() {
        PermissionHelper.requestPermission(
            detector.activity,
            PermissionType.STORAGE_READ,
            StoragePermissionResult(detector, uri),
        )
    }
}
