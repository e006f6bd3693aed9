/*
 * Feeds banner rows to a RecyclerView from two lists, headerList first and contentList after it,
 * so a position below headerList.size indexes the header and any later one indexes content at
 * position minus that size. Each row's view type is the ordinal of its item's viewType, and
 * onCreateViewHolder turns that ordinal back into a view built in code. With layoutType LIST, each
 * holder is an aspect-ratio frame holding a center-cropped image under an outline layer; with
 * PAGE, it is a single BannerImageView.
 */
package app.board

import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.navercorp.nng.android.sdk.R
import com.navercorp.nng.android.sdk.api.entity.banner.BannerResponse
import com.navercorp.nng.android.sdk.ui.custom.AspectRatioFrameLayout
import widget.BannerImageView

class BannerAdapter(val layoutType: LayoutType) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  var bannerResponse: BannerResponse? = null
  val headerList = ArrayList<ListItem>()
  val contentList = ArrayList<ListItem>()

  override fun getItemCount(): Int =
      headerList.size + contentList.size

  /**
   * Returns -1 for a position at or past itemCount; with headerList of 2 and contentList of 3,
   * position 3 maps to contentList[1].
   */
  override fun getItemViewType(position: Int): Int =
      if (position < itemCount) {
        val listItem = if (position < headerList.size) {
          headerList[position]
        } else {
          contentList[position - headerList.size]
        }
        listItem.viewType.ordinal
      } else {
        -1
      }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    // The cast throws ClassCastException if a holder is not an ItemViewHolder, so every holder
    // made in onCreateViewHolder must be one.
    val itemViewHolder = holder as ItemViewHolder
    val listItem = if (position < headerList.size) {
      headerList[position]
    } else {
      contentList[position - headerList.size]
    }
    itemViewHolder.bind(listItem)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
      // 레이아웃 타입과 뷰 타입은 선언 순서(ordinal)로 구분한다
      when (this.layoutType) {
        // LIST builds framed views by item type.
        LayoutType.LIST -> {
          // A view type with no matching ordinal, such as the -1 from getItemViewType, falls back
          // to ItemViewType.LIST.
          val itemViewType = ItemViewType.values().find({ it.ordinal == viewType }) ?: ItemViewType.LIST
          when (itemViewType) {
            ItemViewType.GRID -> {
              val layout = AspectRatioFrameLayout(parent.context).apply {
                layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                aspectType = AspectRatioFrameLayout.ASPECT_X
                horizontalRatio = 1
                verticalRatio = 1
              }
              val imageView = ImageView(parent.context).apply {
                scaleType = ImageView.ScaleType.CENTER_CROP
                layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                )
              }
              layout.addView(imageView)
              // Added after the image, this empty full-size frame draws banner_outline above the
              // picture, since later FrameLayout children are drawn on top.
              layout.addView(FrameLayout(parent.context).apply {
                layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                )
                setBackgroundResource(R.drawable.banner_outline)
              })
              // Both item types end in the same holder class; they differ only in the ratio set on
              // the frame.
              FrameBannerViewHolder(this, layout, imageView)
            }
            ItemViewType.LIST -> {
              val layout = AspectRatioFrameLayout(parent.context).apply {
                layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                aspectType = AspectRatioFrameLayout.ASPECT_X
                // A wide strip, 280 to 62, unlike the square of GRID.
                horizontalRatio = 280
                verticalRatio = 62
              }
              val imageView = ImageView(parent.context).apply {
                scaleType = ImageView.ScaleType.CENTER_CROP
                layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                )
              }
              layout.addView(imageView)
              layout.addView(FrameLayout(parent.context).apply {
                layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                )
                setBackgroundResource(R.drawable.banner_outline)
              })
              FrameBannerViewHolder(this, layout, imageView)
            }
          }
        }
        // PAGE uses this one image holder for every view type.
        LayoutType.PAGE -> ImageBannerViewHolder(this, BannerImageView(parent.context).apply {
          // The image fills its parent and is center-cropped, so it covers the whole page with no
          // empty bands.
          scaleType = ImageView.ScaleType.CENTER_CROP
          layoutParams = FrameLayout.LayoutParams(
              FrameLayout.LayoutParams.MATCH_PARENT,
              FrameLayout.LayoutParams.MATCH_PARENT
          )})
      }
}
