/*
 * Shows banners in a ViewPager2 that is built fresh each time the view is attached to a window.
 * The pager is filled to match this frame, and it is wired to the one BannerAdapter held in
 * listAdapter and to a PageChangeCallback given this view.
 */
package com.navercorp.nng.android.sdk.ui

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import base.BannerPageCallback
import app.board.BannerAdapter
import app.board.LayoutType
import board.PageChangeCallback
import com.navercorp.nng.android.sdk.api.entity.banner.BannerResponse

// 배너 페이저
class BannerViewPager : FrameLayout {
    var listAdapter: BannerAdapter = BannerAdapter(LayoutType.PAGE)
    var viewPagerCallback: BannerPageCallback? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun setFullResponseData(response: BannerResponse) {
        // The same adapter instance serves every pager this view builds, so a response set before
        // attach, or between detach and reattach, is shown by the next pager.
        listAdapter.bannerResponse = response
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A pager from an earlier attach gives way to the new one.
        removeAllViews()

        val vp = ViewPager2(context)
        vp.adapter = listAdapter
        vp.registerOnPageChangeCallback(PageChangeCallback(this))

        val matchParentParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT)
        addView(vp, matchParentParams)
    }
}
