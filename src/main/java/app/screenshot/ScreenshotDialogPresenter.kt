package app.screenshot

/**
 * Runs the report action when the screenshot dialog's write button is pressed.
 */
class ScreenshotDialogPresenter(private val reportAction: () -> Unit) {
    fun onWriteClick() {
        reportAction()
    }
}
