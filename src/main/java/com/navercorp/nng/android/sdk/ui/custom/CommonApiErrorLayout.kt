package com.navercorp.nng.android.sdk.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.navercorp.nng.android.sdk.R

/**
 * The error view of a failed api call: a message (common_view_api_error_tv) and a retry button
 * (common_view_api_error_retry_fl). The screen showing it sets the text and the retry action.
 */
class CommonApiErrorLayout : FrameLayout {
    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
        super(context, attrs, defStyleAttr) {
        init(context)
    }

    private fun init(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.common_view_api_error, this, true)
        // Touches stop here, so the list below the error cannot be used while it shows.
        isClickable = true
    }
}
