/*
 * An ImageView subclass with no added behavior; its three constructors cover creation in code and
 * inflation from XML, with or without a default style attribute.
 */
package widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView

/**
 * The image view of a banner page.
 */
class BannerImageView : ImageView {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
}
