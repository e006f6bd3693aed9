package screenshotdialog

/**
 * What the screenshot dialog is about: the content uri string of the new image.
 */
class ScreenshotDialogModel(val uri: String)
