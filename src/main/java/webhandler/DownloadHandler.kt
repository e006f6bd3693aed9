package webhandler

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import logging.Logger

/**
 * A download started by a page is handed to the app that opens its URL (the browser downloads
 * it).
 */
class DownloadHandler(callbacks: ViewLifecycleCallbacks) : WebViewHandler(callbacks) {
    private val logger = Logger("DownloadHandler")

    fun onDownloadStart(
        url: String,
        userAgent: String?,
        contentDisposition: String?,
        mimetype: String?,
        contentLength: Long
    ) {
        try {
            callbacks.getParentActivity().startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            logger.log("no app to download %s", url)
        }
    }
}
