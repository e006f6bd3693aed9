/*
 * Shows the shared screenshot dialog, if one exists, when invoked.
 */
package app.screenshot

object DialogShowAction : () -> Unit{
    override fun invoke() {
        ScreenshotDetector.dialog?.show()
    }
}
