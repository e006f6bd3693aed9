package oblerex

import androidx.recyclerview.widget.RecyclerView
import com.navercorp.nng.android.sdk.api.entity.community.PhotoUriContent

/**
 * Follows the editor's contents: the done button is selected while the post holds a title, body
 * or photo, and a newly attached photo is scrolled into view.
 */
class ObleRexDataObserver(private val fragment: ObleRexFragment) : RecyclerView.AdapterDataObserver() {
    private var hadPhoto = false

    override fun onChanged() {
        fragment.doneTv.isSelected = fragment.hasContent()
        val adapter = fragment.adapter ?: return
        val photoIndex = adapter.contents.indexOfFirst { it is PhotoUriContent }
        if (photoIndex >= 0 && !hadPhoto) {
            fragment.rv.layoutManager?.scrollToPosition(photoIndex)
        }
        hadPhoto = photoIndex >= 0
    }

    override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
        onChanged()
    }

    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        onChanged()
    }

    override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
        onChanged()
    }
}
