/*
 * Shows the screenshot dialog and reads the names of media rows. showScreenshotDialog keeps at
 * most one dialog in shared companion state and logs a scene event. Both query methods pass each
 * row's path to a callback and log errors instead of throwing.
 */
package app.screenshot

import android.app.Activity
import android.app.Dialog
import android.net.Uri
import android.provider.MediaStore
import android.provider.MediaStore.MediaColumns.DISPLAY_NAME
import android.provider.MediaStore.MediaColumns.RELATIVE_PATH
import com.navercorp.nng.android.core.jackpot.JackpotSendType
import com.navercorp.nng.android.core.jackpot.JackpotLog
import logging.Logger
import sdk.jackpot.SceneEvent
import screenshotdialog.ScreenshotDialog
import screenshotdialog.ScreenshotDialogModel

class ScreenshotDetector(val context: Activity) {
    val activity: Activity = context

    /**
     * Shared across all detector instances; DialogShowAction and MediaStoreObserver read these
     * fields.
     */
    companion object {
        val logger = Logger("ScreenshotDetector")
        var enabled = true
        var dialog: Dialog? = null
        var observer: MediaStoreObserver? = null
    }

    fun showScreenshotDialog(uri: Uri, reportAction: () -> Unit) {
        // Returns early while a dialog is showing, so repeated change events for one image don't
        // stack dialogs and aren't logged again.
        if (dialog?.isShowing == true) return
        dialog = when {
            // No dialog is built for a finishing activity, and the shared reference is cleared.
            activity.isFinishing -> {
                null
            }
            else -> {
                val uriString = uri.toString()
                ScreenshotDialog(activity).apply {
                    model = ScreenshotDialogModel(uriString)
                    presenter = ScreenshotDialogPresenter(reportAction)
                    show()
                }
            }
        }

        // The scene-enter event is sent whenever the method gets past the early return, including
        // when the activity was finishing.
        val event = SceneEvent.SCREENSHOT
        val extraParams = HashMap<String, String>()
        val jackpotEvent = JackpotLog()
        jackpotEvent.params["action_id"] = "scene_enter"
        jackpotEvent.params["scene_id"] = event.sceneId
        jackpotEvent.params["classifier"] = event.classifier
        jackpotEvent.params.putAll(extraParams)
        jackpotEvent.send(JackpotSendType.DIRECT)
    }

    fun queryDataPaths(uri: Uri, callback: (String) -> Unit) {
        // The DATA column gives the full file path; it is used before Android Q.
        val columns = arrayOf(MediaStore.MediaColumns.DATA)
        try {
            // A null cursor skips the loop, and use closes the cursor afterwards.
            activity.contentResolver.query(uri, columns, null, null, null)?.use {
                val dataColumn = it.getColumnIndex(MediaStore.MediaColumns.DATA)
                while (it.moveToNext()) {
                    val path = it.getString(dataColumn)
                    callback(path)
                }
            }
        } catch (e: Exception) {
            logger.logError(e, e.message)
        }
    }

    fun queryDisplayNames(uri: Uri, callback: (String) -> Unit) {
        val columns = arrayOf(DISPLAY_NAME, RELATIVE_PATH)
        try {
            activity.contentResolver.query(uri, columns, null, null, null)?.use {
                val nameColumn = it.getColumnIndex(DISPLAY_NAME)
                val pathColumn = it.getColumnIndex(RELATIVE_PATH)
                while (it.moveToNext()) {
                    val displayName = it.getString(nameColumn)
                    val relativePath = it.getString(pathColumn)
                    // RELATIVE_PATH ends with a slash, so Pictures/Screenshots/ plus shot.png
                    // gives Pictures/Screenshots/shot.png.
                    val path = relativePath + displayName
                    callback(path)
                }
            }
        } catch (e: Exception) {
            logger.logException(e)
        }
    }

}
