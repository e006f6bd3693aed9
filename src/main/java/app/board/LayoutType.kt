package app.board

/**
 * How [BannerAdapter] builds its views; the adapter tells them apart by ordinal, so keep the order.
 * LIST builds framed banners by item type, PAGE one full-size image per page of a ViewPager2.
 */
enum class LayoutType {
  LIST,
  PAGE
}
