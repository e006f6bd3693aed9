package com.navercorp.nng.android.sdk.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView

/**
 * A list header that slides away while the list scrolls down and comes back as soon as it scrolls
 * up. [scrollListener] goes on the list; it also reports reaching the end of the list to
 * [loadMoreListener].
 */
class QuickHeaderView : FrameLayout {
    var loadMoreListener: (() -> Unit)? = null

    val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // The header moves with the list by dy, from fully shown (0) to fully hidden (-height).
            val offset = (translationY - dy).coerceIn(-height.toFloat(), 0f)
            translationY = offset
            if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                loadMoreListener?.invoke()
            }
        }
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
}
