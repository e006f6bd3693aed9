/*
 * createView must run first, since it fills the lateinit root and bannerViewPager that
 * onViewCreated uses. onViewCreated links the pager's page changes to the popup's indicator and
 * asks BannerServiceViewModel for banners. A successful reply goes to showBanners, which turns the
 * groups into the pager adapter's content list and resets the indicator's count and position.
 */
package home

import android.app.Activity
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.board.ItemViewType
import app.board.ListItem
import base.BannerPageCallback
import com.navercorp.nng.android.sdk.R
import com.navercorp.nng.android.sdk.api.ApiCallbackForUiThread
import com.navercorp.nng.android.sdk.api.controller.BannerServiceViewModel
import com.navercorp.nng.android.sdk.api.entity.banner.BannerGroup
import com.navercorp.nng.android.sdk.api.entity.banner.BannerResponse
import com.navercorp.nng.android.sdk.api.exception.ApiCallExceptionHandler
import com.navercorp.nng.android.sdk.ui.BannerViewPager
import com.navercorp.nng.android.sdk.ui.custom.IndicatorView
import popup.stack.PopupFragment

/**
 * 라운지 홈입니다. 라운지의 배너 그룹을 배너 페이저로 보여주고, 페이지 위치는 팝업의 인디케이터에
 * 표시합니다.
 */
class HomeFragment(context: Activity) : PopupFragment(context) {
    lateinit var root: View
    lateinit var bannerViewPager: BannerViewPager

    override val tagName = "HomeFragment"

    override fun createView(inflater: LayoutInflater): View {
        // With attachToRoot true, inflate returns this popup view, so root is this view and the
        // params below apply to it.
        root = inflater.inflate(R.layout.nng_frag_main, this, true)
        bannerViewPager = root.findViewById(R.id.banner_layout)

        val lp = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        lp.gravity = Gravity.CENTER
        root.layoutParams = lp
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The popup's indicator follows the pages.
        bannerViewPager.viewPagerCallback = object : BannerPageCallback {
            override fun onPageSelected(position: Int) {
                (indicatorHost as IndicatorView?)?.select(position)
            }
        }

        // Only success is handled here; on failure ApiCallExceptionHandler gets the error and
        // showBanners is not called.
        BannerServiceViewModel.instance.getBanners().enqueue(
            object : ApiCallbackForUiThread<BannerResponse>() {
                override fun onSuccess(response: BannerResponse) {
                    super.onSuccess(response)
                    showBanners(response)
                }
            },
            ApiCallExceptionHandler()
        )
    }

    override fun hasIndicator(): Boolean = true

    /**
     * Every group's banners become pages, in response order; GRID groups' banners are GRID items,
     * all others LIST items. The group's type is logged with a click.
     */
    fun showBanners(response: BannerResponse) {
        val adapter = bannerViewPager.listAdapter
        bannerViewPager.setFullResponseData(response)
        // Both lists are emptied so a new response replaces the old pages rather than adding to
        // them; headerList is not refilled.
        adapter.headerList.clear()
        adapter.contentList.clear()
        response.bannerGroups.forEach { group ->
            val viewType =
                if (group.bannerType == BannerGroup.TypeBanner.GRID) ItemViewType.GRID else ItemViewType.LIST
            // A null bannerType gives LIST items with an empty template type; a GRID group of
            // three banners adds three GRID items typed "GRID".
            val templateType = group.bannerType?.name ?: ""
            group.bannerItems.forEach { item ->
                adapter.contentList.add(ListItem(viewType, item, templateType))
            }
        }
        adapter.notifyDataSetChanged()

        (indicatorHost as IndicatorView?)?.let { indicator ->
            indicator.count = adapter.itemCount
            indicator.select(0)
            indicator.visibility = if (indicator.count <= 0) View.GONE else View.VISIBLE
        }
    }
}
