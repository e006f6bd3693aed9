package app.board

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.navercorp.nng.android.glideadapter.GlideAdapter
import com.navercorp.nng.android.sdk.GlobalState

/**
 * Base holder of [BannerAdapter]: shows a banner image and, on click, logs the click and lands on
 * the banner's target through [BannerClickHelper].
 */
abstract class ItemViewHolder(val adapter: BannerAdapter, itemView: View) :
    RecyclerView.ViewHolder(itemView) {

  abstract fun bind(listItem: ListItem)

  protected fun bindBanner(imageView: ImageView, listItem: ListItem) {
    val bannerItem = listItem.bannerItem
    // Without a current activity the image is not loaded, the click still works.
    GlobalState.activity?.let {
      GlideAdapter.loadImage(it, bannerItem.imageUrl, imageView, true)
    }
    itemView.setOnClickListener {
      // The index is counted in the response the adapter shows; without one it is logged as 0.
      val index = adapter.bannerResponse?.let { response ->
        BannerClickHelper.indexOfItem(response, bannerItem)
      } ?: 0
      BannerClickHelper.sendClickEvent(bannerItem, index, listItem.templateType)
      BannerClickHelper.handleClick(bannerItem)
    }
  }
}
