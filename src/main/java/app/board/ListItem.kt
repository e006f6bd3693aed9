package app.board

import com.navercorp.nng.android.sdk.api.entity.banner.BannerItem

/**
 * One banner row of [BannerAdapter]. templateType is the banner group's type, logged with a click.
 */
class ListItem(
  val viewType: ItemViewType,
  val bannerItem: BannerItem,
  val templateType: String
)
