/*
 * Per-row callback of queryDataPaths after permission is granted; hands the screenshot URI to
 * PopupUtils.writeFeed.
 */
package app.screenshot

import android.net.Uri
import com.navercorp.nng.android.sdk.PopupUtils

class ScreenshotItemReportAction(
    private val detector: ScreenshotDetector,
    private val uri: Uri,
) : (String) -> Unit {
    override fun invoke(path: String) {
        PopupUtils.writeFeed(detector.activity, filePath = uri)
    }
}
