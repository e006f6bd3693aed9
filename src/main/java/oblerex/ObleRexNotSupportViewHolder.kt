package oblerex

import android.view.View
import com.navercorp.nng.android.sdk.api.entity.community.Content

/**
 * A row for a content the editor cannot show; it shows nothing.
 */
class ObleRexNotSupportViewHolder(itemView: View) : ObleRexBaseViewHolder(itemView) {
    override fun bind(content: Content) {
    }
}
