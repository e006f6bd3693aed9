package dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView
import com.navercorp.nng.android.sdk.R

/**
 * The board picker: group headers (type 1) as plain bold rows, boards (type 3) as rows that call
 * the builder's click listener with the row's TextView and then close the dialog. The row whose
 * label equals the builder's selected label is shown selected.
 */
class BoardSelectDialog(private val builder: BoardSelectDialogBuilder) : Dialog(builder.activity) {

    override fun onCreate(savedInstanceState: Bundle?) {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.common_dialog_list_layout)

        findViewById<TextView>(R.id.title_view).text = builder.title
        val list = findViewById<LinearLayout>(R.id.nng_dlg_item_list)
        val inflater = LayoutInflater.from(context)

        builder.items.forEach { item ->
            if (item.type == 1) {
                val header = inflater.inflate(R.layout.common_dialog_listitem_bold_layout, list, false) as TextView
                header.text = item.label
                list.addView(header)
            } else {
                val row = inflater.inflate(R.layout.common_dialog_listitem_layout, list, false) as TextView
                row.text = item.label
                row.isSelected = item.label == builder.selected
                row.setOnClickListener { v -> onItemClick(v) }
                list.addView(row)
            }
        }
        setOnDismissListener(builder.dismissListener)
    }

    private fun onItemClick(v: View) {
        builder.clickListener?.onClick(v)
        dismiss()
    }
}
