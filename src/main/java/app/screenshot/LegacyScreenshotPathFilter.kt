/*
 * Receives absolute file paths from queryDataPaths and opens the report dialog for screenshot
 * paths.
 */
package app.screenshot

import android.net.Uri

class LegacyScreenshotPathFilter(private val detector: ScreenshotDetector, private val uri: Uri) : (String) -> Unit {
    override fun invoke(path: String) {
        // Case-insensitive match.
        if (path.contains("screenshot", true)) {
            detector.showScreenshotDialog(uri, ScreenshotReportAction(detector, uri))
        }
    }
}
