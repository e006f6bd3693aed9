/*
 * Handles the answer to the storage-read request. It stores the detector's activity in GlobalState
 * and posts ClosePopupAction to the UI thread. If access was granted, it queries the screenshot's
 * row so a report action runs; on denial nothing more happens.
 */
package app.screenshot

import android.net.Uri
import android.os.Build
import com.navercorp.nng.android.sdk.ClosePopupAction
import com.navercorp.nng.android.sdk.GlobalState
import com.navercorp.nng.android.sdk.PopupUtils

class StoragePermissionResult(
    private val detector: ScreenshotDetector,
    private val uri: Uri,
) : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        GlobalState.activity = detector.activity
        PopupUtils.runOnUiThread(ClosePopupAction(detector.activity))
        if (result) {
            // Q and later read the display name and relative path; earlier versions read the data
            // path.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                detector.queryDisplayNames(uri, ScreenshotPathReportAction(detector, uri))
            else
                detector.queryDataPaths(uri, ScreenshotItemReportAction(detector, uri))
        }
    }

}
