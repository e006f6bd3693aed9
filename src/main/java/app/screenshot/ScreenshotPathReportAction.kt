/*
 * Per-row callback of queryDisplayNames after permission is granted; passes the screenshot URI to
 * PopupUtils.writeFeed.
 */
package app.screenshot

import android.net.Uri
import com.navercorp.nng.android.sdk.PopupUtils

class ScreenshotPathReportAction(
    private val detector: ScreenshotDetector,
    private val uri: Uri,
) : (String) -> Unit {
    override fun invoke(path: String) {
        PopupUtils.writeFeed(detector.activity, filePath = uri)
    }
}
