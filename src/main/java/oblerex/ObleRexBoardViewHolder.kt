/*
 * Binds the feed editor's board row to a BoardContent and edits that same object in place. bind
 * keeps the content, lets the adapter resolve it and shows its name or a prompt. A click needs the
 * adapter fragment's writable board list. While that list is null, the click starts loading it.
 * Once it is present, it becomes group and board rows in a BoardSelectDialog, and a pick writes
 * the board's id and name back into the content and redraws the adapter.
 */
package oblerex

import android.view.View
import android.widget.TextView
import com.navercorp.nng.android.sdk.GlobalState
import com.navercorp.nng.android.sdk.R
import com.navercorp.nng.android.sdk.api.entity.community.Content
import dialog.BoardItem
import dialog.BoardSelectDialog
import dialog.BoardSelectDialogBuilder

/**
 * The board row: shows the chosen board and, on a click, lets the writer pick one of the boards
 * the server says are writable.
 */
class ObleRexBoardViewHolder(
    itemView: View,
    private val adapter: ObleRexRecyclerViewAdapter
) : ObleRexBaseViewHolder(itemView) {
    private val boardTv: TextView = itemView.findViewById(R.id.item_feed_write_selected_board_tv)
    private var boardContent: BoardContent? = null

    init {
        itemView.findViewById<View>(R.id.item_feed_write_selected).setOnClickListener {
            onSelectClick()
        }
    }

    override fun bind(content: Content) {
        val boardContent = content as BoardContent
        this.boardContent = boardContent
        adapter.resolveBoard(boardContent)
        boardTv.text = boardContent.boardName
            ?: itemView.resources.getString(R.string.feed_write_item_select_board_desc)
        // Only a positive boardId marks the row selected, so 0 reads as no board chosen.
        boardTv.isSelected = boardContent.boardId > 0
    }

    /**
     * Until the writable boards are loaded a click only loads them.
     */
    private fun onSelectClick() {
        // A click before the first bind does nothing.
        val boardContent = boardContent ?: return
        val boards = adapter.fragment.writeableBoards
        if (boards == null) {
            adapter.loadWriteableBoards()
            return
        }
        val dialogBoards = mutableListOf<BoardItem>()
        // Group rows take the group name; board rows their board's name.
        boards.forEach {
            when (it.viewType) {
                "BOARD_GROUP" -> dialogBoards.add(BoardItem(1, it.groupName))
                else -> dialogBoards.add(BoardItem(3, it.board.boardName))
            }
        }
        // Without a current activity no dialog opens.
        GlobalState.activity?.let { activity ->
            val builder = BoardSelectDialogBuilder(activity)
            builder.title = "게시판 선택"
            builder.items.addAll(dialogBoards)
            builder.selected = boardContent.boardName
            builder.clickListener = View.OnClickListener { v ->
                if (v is TextView) {
                    // Boards are matched by their displayed name.
                    val selected = boards.firstOrNull {
                        // If two boards share a name, the first in the list is taken; group rows
                        // never match.
                        it.viewType != "BOARD_GROUP" && it.board.boardName == v.text.toString()
                    }
                    if (selected != null) {
                        boardContent.boardId = selected.board.boardId
                        boardContent.boardName = selected.board.boardName
                        // Redrawing rebinds this row, which then shows the new name.
                        adapter.notifyDataSetChanged()
                    }
                }
            }
            val dialog: BoardSelectDialog = builder.build()
            dialog.setCancelable(true)
            dialog.setCanceledOnTouchOutside(true)
            dialog.show()
        }
    }
}
