package oblerex

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.navercorp.nng.android.sdk.api.entity.community.Content
import com.navercorp.nng.android.sdk.api.entity.community.TextContent

/**
 * The title row or the body row: its field edits the bound content's text.
 */
class ObleRexTextViewHolder(
    itemView: View,
    textViewId: Int,
    private val fragment: ObleRexFragment
) : ObleRexBaseViewHolder(itemView) {

    init {
        textView = itemView.findViewById(textViewId)
    }

    override fun bind(content: Content) {
        val textContent = content as TextContent
        // The old watcher goes first, so setting the text does not write into the old content.
        textView?.removeTextChangedListener(textWatcher)
        textView?.text = textContent.text
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                textContent.text = s?.toString()
                fragment.dataChangedObserver.onChanged()
            }
        }
        textWatcher = watcher
        textView?.addTextChangedListener(watcher)
    }
}
