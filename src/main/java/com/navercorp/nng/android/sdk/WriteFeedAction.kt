package com.navercorp.nng.android.sdk

import android.app.Activity
import android.net.Uri

/**
 * Opens the editor the same way as the five-argument NNGLink.writeFeed: lounge login, the
 * restriction notice, then the editor prefilled with board, title, body and image.
 */
internal class WriteFeedAction(
    private val activity: Activity,
    private val boardId: Int,
    private val title: String,
    private val body: String,
    private val filePath: Uri?
) : () -> Unit {
    override fun invoke() {
        NNGLink.writeFeed(activity, boardId, title, body, filePath?.toString())
    }
}
