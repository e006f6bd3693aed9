package oblerex

import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.navercorp.nng.android.sdk.api.entity.community.Content

/**
 * A row of the feed editor. Rows with a text field keep it and its watcher here, so the editor
 * can detach every watcher when its view goes.
 */
abstract class ObleRexBaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var textView: TextView? = null
    var textWatcher: TextWatcher? = null

    abstract fun bind(content: Content)
}
