package base

/**
 * Told which banner page a [com.navercorp.nng.android.sdk.ui.BannerViewPager] shows.
 */
interface BannerPageCallback {
    fun onPageSelected(position: Int)
}
