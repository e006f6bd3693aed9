package oblerex

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.navercorp.nng.android.sdk.DismissPopupTask
import com.navercorp.nng.android.sdk.GlobalState
import com.navercorp.nng.android.sdk.PopupUtils
import com.navercorp.nng.android.sdk.api.util.progress.ProgressDialogHelper

/**
 * Receives the posting service's success broadcast while the editor is attached: the progress
 * dialog goes and the editor closes (back to the screen under it, or the popup is dismissed when
 * it is the only one).
 */
class PostingEventReceiver(private val fragment: ObleRexFragment) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        ProgressDialogHelper.dismiss()
        // Only the editor on top is closed; popping runs back through the popup's stack.
        val windowState = GlobalState.loginHelper?.windowState ?: return
        if (windowState.getTopRecord()?.fragment === fragment) {
            PopupUtils.runOnUiThread(DismissPopupTask(false))
        }
    }
}
