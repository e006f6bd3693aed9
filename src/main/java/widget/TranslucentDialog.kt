package widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.app.Dialog

/**
 * A dialog whose window has no background of its own, so only its content view shows over the
 * activity (used with Theme.NNG.Android.Translucent).
 */
class TranslucentDialog(context: Context, themeResId: Int) : Dialog(context, themeResId) {
    init {
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}
