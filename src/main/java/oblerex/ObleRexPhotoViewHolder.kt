/*
 * Shows an attached photo in a row: Glide loads the bound content's uri into the preview, and the
 * remove button takes that content out of the adapter's list and redraws every row.
 */
package oblerex

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.navercorp.nng.android.sdk.R
import com.navercorp.nng.android.sdk.api.entity.community.Content
import com.navercorp.nng.android.sdk.api.entity.community.PhotoUriContent

/**
 * The attached photo's row: a preview and a button that removes the photo from the post.
 */
class ObleRexPhotoViewHolder(
    itemView: View,
    private val adapter: ObleRexRecyclerViewAdapter
) : ObleRexBaseViewHolder(itemView) {
    private val photoIv: ImageView = itemView.findViewById(R.id.item_feed_write_photo_iv)
    private val removeButton: View = itemView.findViewById(R.id.remove_photo)

    override fun bind(content: Content) {
        val photoUriContent = content as PhotoUriContent
        Glide.with(itemView.context).load(photoUriContent.photoUri).into(photoIv)
        removeButton.setOnClickListener {
            // The bound content object is removed rather than a position, so the right item is
            // found even if rows above it have moved.
            adapter.contents.remove(photoUriContent)
            adapter.notifyDataSetChanged()
        }
    }
}
