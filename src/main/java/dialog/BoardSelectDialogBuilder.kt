package dialog

import android.app.Activity
import android.content.DialogInterface
import android.view.View

/**
 * Collects what [BoardSelectDialog] shows: its title, the rows in order, the label of the board now
 * selected, what a picked row calls and what dismissing calls.
 */
class BoardSelectDialogBuilder(val activity: Activity) {
    var title: String? = null
    val items = ArrayList<BoardItem>()
    var selected: String? = null
    var clickListener: View.OnClickListener? = null
    var dismissListener: DialogInterface.OnDismissListener? = null

    fun build(): BoardSelectDialog = BoardSelectDialog(this)
}
