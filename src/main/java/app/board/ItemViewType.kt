package app.board

/**
 * Banner view types of [BannerAdapter], told apart by ordinal: GRID is a 1:1 tile, LIST a wide
 * 280:62 strip.
 */
enum class ItemViewType {
  GRID,
  LIST
}
