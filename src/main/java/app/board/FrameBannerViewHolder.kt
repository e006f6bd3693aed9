package app.board

import android.widget.ImageView
import com.navercorp.nng.android.sdk.ui.custom.AspectRatioFrameLayout

/**
 * A banner image inside a fixed-ratio frame with an outline on top.
 */
class FrameBannerViewHolder(
  adapter: BannerAdapter,
  val layout: AspectRatioFrameLayout,
  val imageView: ImageView
) : ItemViewHolder(adapter, layout) {

  override fun bind(listItem: ListItem) {
    bindBanner(imageView, listItem)
  }
}
