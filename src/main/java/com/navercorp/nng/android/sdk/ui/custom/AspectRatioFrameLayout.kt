/*
 * Forces a FrameLayout to a fixed width-to-height ratio. It derives both sides from one measured
 * side and passes them on as EXACTLY specs. Settings come from XML attributes at construction or
 * from the public fields. The fields have no setters, so a change made after layout shows only on
 * the next measure pass.
 */
package com.navercorp.nng.android.sdk.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.navercorp.nng.android.sdk.R

/**
 * A frame that keeps horizontalRatio:verticalRatio. aspectType (attr aspect) picks the side the
 * other one is derived from: 0 aspectX takes the width, 1 aspectY the height, 2 aspectXY the larger
 * frame that fits both, 3 aspectX_Square and 4 aspectY_Square a square from the width or height.
 * maxAspectWidth/maxAspectHeight cap the result (0 is no cap); disableAspectRatio measures as a
 * plain FrameLayout.
 */
class AspectRatioFrameLayout : FrameLayout {
    var aspectType = ASPECT_X
    var horizontalRatio = 1
    var verticalRatio = 1
    var maxAspectWidth = 0
    var maxAspectHeight = 0
    var disableAspectRatio = false

    /**
     * Built in code, the defaults apply: width-driven, 1:1, with no caps.
     */
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        readAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
        super(context, attrs, defStyleAttr) {
        readAttributes(context, attrs)
    }

    /**
     * Each attribute falls back to the current field value. The typed array is recycled even if
     * reading one of them throws.
     */
    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        val a = context.obtainStyledAttributes(attrs, R.styleable.AspectRatio)
        try {
            aspectType = a.getInt(R.styleable.AspectRatio_aspect, aspectType)
            disableAspectRatio = a.getBoolean(R.styleable.AspectRatio_disableAspectRatio, disableAspectRatio)
            horizontalRatio = a.getInt(R.styleable.AspectRatio_horizontalRatio, horizontalRatio)
            verticalRatio = a.getInt(R.styleable.AspectRatio_verticalRatio, verticalRatio)
            maxAspectWidth = a.getDimensionPixelSize(R.styleable.AspectRatio_maxAspectWidth, maxAspectWidth)
            maxAspectHeight = a.getDimensionPixelSize(R.styleable.AspectRatio_maxAspectHeight, maxAspectHeight)
        } finally {
            a.recycle()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // A ratio part of zero or less would divide by zero or give a negative size, so such
        // ratios measure normally.
        if (disableAspectRatio || horizontalRatio <= 0 || verticalRatio <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        // Only the sizes are read and the spec modes are ignored.
        val specWidth = View.MeasureSpec.getSize(widthMeasureSpec)
        val specHeight = View.MeasureSpec.getSize(heightMeasureSpec)

        var width: Int
        var height: Int
        when (aspectType) {
            ASPECT_Y -> {
                height = specHeight
                // Example: height 300 at 16:9 gives width 300*16/9 = 533, since integer division
                // rounds down.
                width = height * horizontalRatio / verticalRatio
            }
            ASPECT_XY -> {
                width = specWidth
                height = width * verticalRatio / horizontalRatio
                // The height is taken instead when the width-derived height exceeds a nonzero spec
                // height. Example: width 1000 at 16:9 wants 562, but with spec height 400 the
                // frame becomes 711 by 400.
                if (specHeight in 1 until height) {
                    height = specHeight
                    width = height * horizontalRatio / verticalRatio
                }
            }
            ASPECT_X_SQUARE -> {
                width = specWidth
                height = width
            }
            ASPECT_Y_SQUARE -> {
                height = specHeight
                width = height
            }
            else -> {
                // ASPECT_X and any unknown aspectType land here. Example: width 360 at 4:3 gives
                // height 270.
                width = specWidth
                height = width * verticalRatio / horizontalRatio
            }
        }
        // A cap shrinks both sides so the ratio is kept.
        if (maxAspectWidth in 1 until width) {
            // Example: 1000 by 562 with maxAspectWidth 500 becomes 500 by 281.
            height = height * maxAspectWidth / width
            width = maxAspectWidth
        }
        // Runs after the width cap, so both caps hold together. A cap of 0, or one not below the
        // side, is skipped.
        if (maxAspectHeight in 1 until height) {
            width = width * maxAspectHeight / height
            height = maxAspectHeight
        }
        // The derived size is forced on the frame and its children even if it is larger than what
        // the parent offered.
        super.onMeasure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
        )
    }

    companion object {
        /**
         * ASPECT_X is the default when no aspect attribute is set.
         */
        const val ASPECT_X = 0
        const val ASPECT_Y = 1
        const val ASPECT_XY = 2
        const val ASPECT_X_SQUARE = 3
        const val ASPECT_Y_SQUARE = 4
    }
}
