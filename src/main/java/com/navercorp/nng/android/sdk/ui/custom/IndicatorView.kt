/*
 * Draws a centered row of dots, one per page, sized in dp from the display density. Setting count
 * changes the measured width and so triggers a new layout. Setting position, directly or through
 * select, only redraws.
 */
package com.navercorp.nng.android.sdk.ui.custom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * The popup's page indicator: one dot a page, the dot of the current page drawn highlighted.
 */
class IndicatorView : View {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Number of pages (dots).
     */
    var count: Int = 0
        set(value) {
            field = value
            // The width depends on count, so the view is measured again before it draws.
            requestLayout()
            invalidate()
        }

    /**
     * The current page.
     */
    var position: Int = 0
        set(value) {
            field = value
            invalidate()
        }

    /**
     * The radius is 3dp and the gap 6dp. At density 2 that is a 6px radius and a 12px gap.
     */
    private val density = resources.displayMetrics.density
    private val dotRadius = 3f * density
    private val dotGap = 6f * density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    fun select(position: Int) {
        this.position = position
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Example at density 2: three dots measure 3*12 + 2*12 = 60px wide and 12px high.
        val width = if (count > 0) (count * dotRadius * 2 + (count - 1) * dotGap).toInt() else 0
        val height = (dotRadius * 2).toInt()
        // resolveSize lets an EXACTLY parent spec, or a smaller AT_MOST one, override the wanted
        // size.
        setMeasuredDimension(
            resolveSize(width + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(height + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val totalWidth = count * dotRadius * 2 + (count - 1).coerceAtLeast(0) * dotGap
        // Starts at the first dot's center so the row stays centered within the view's actual
        // width.
        var x = (width - totalWidth) / 2f + dotRadius
        val y = height / 2f
        for (i in 0 until count) {
            // A position outside 0 until count leaves every dot grey.
            paint.color = if (i == position) Color.rgb(46, 107, 217) else Color.rgb(204, 204, 204)
            canvas.drawCircle(x, y, dotRadius, paint)
            x += dotRadius * 2 + dotGap
        }
    }
}
