/*
 * Report action for a detected screenshot: calls PopupUtils.writeFeed with the detector's activity
 * and the image URI.
 */
package app.screenshot

import android.net.Uri
import com.navercorp.nng.android.sdk.PopupUtils

class ScreenshotReportAction(
    private val detector: ScreenshotDetector,
    private val uri: Uri,
) : () -> Unit {
    override fun invoke() {
        PopupUtils.writeFeed(detector.activity, filePath = uri)
    }
}
