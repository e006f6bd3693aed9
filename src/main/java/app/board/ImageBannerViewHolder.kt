package app.board

import widget.BannerImageView

/**
 * A page-size banner image, used by the PAGE layout.
 */
class ImageBannerViewHolder(
  adapter: BannerAdapter,
  val imageView: BannerImageView
) : ItemViewHolder(adapter, imageView) {

  override fun bind(listItem: ListItem) {
    bindBanner(imageView, listItem)
  }
}
