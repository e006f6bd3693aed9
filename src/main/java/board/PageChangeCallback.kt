package board

import androidx.viewpager2.widget.ViewPager2
import com.navercorp.nng.android.sdk.ui.BannerViewPager

/**
 * Passes the selected page of the pager inside [pager] on to its viewPagerCallback, if one is set.
 */
class PageChangeCallback(private val pager: BannerViewPager) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        pager.viewPagerCallback?.onPageSelected(position)
    }
}
