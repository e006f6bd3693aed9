package oblerex

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Receives the posting service's success broadcast while the editor is attached and hands the
 * editor result 0 (posted): its onEvent takes the progress dialog away and closes the editor.
 */
class PostingEventReceiver(private val fragment: ObleRexFragment) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        fragment.onEvent(0)
    }
}
