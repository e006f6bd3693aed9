/*
 * Receives relative paths from queryDisplayNames on Android Q and later, and opens the report
 * dialog when one contains screenshot, ignoring case.
 */
package app.screenshot

import android.net.Uri

class ScreenshotPathFilter(private val detector: ScreenshotDetector, private val uri: Uri) : (String) -> Unit {
    override fun invoke(path: String) {
        if (path.contains("screenshot", true)) {
            detector.showScreenshotDialog(uri, ScreenshotReportAction(detector, uri))
        }
    }
}
