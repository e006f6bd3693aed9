package oblerex

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.navercorp.nng.android.sdk.R
import com.navercorp.nng.android.sdk.api.ApiCallbackForUiThread
import com.navercorp.nng.android.sdk.api.controller.ArticleServiceViewModel
import com.navercorp.nng.android.sdk.api.entity.community.Boards
import com.navercorp.nng.android.sdk.api.entity.community.Content
import com.navercorp.nng.android.sdk.api.entity.community.PhotoUriContent
import com.navercorp.nng.android.sdk.api.entity.community.TextContent
import com.navercorp.nng.android.sdk.api.exception.ApiCallExceptionHandler

/**
 * The feed editor's rows, one per content: board, title, body and the attached photo. It also
 * loads the boards the writer may post to (kept in the fragment's writeableBoards).
 */
class ObleRexRecyclerViewAdapter(
    val fragment: ObleRexFragment,
    val layoutManager: LinearLayoutManager
) : RecyclerView.Adapter<ObleRexBaseViewHolder>() {
    var contents: MutableList<Content> = mutableListOf()
    private var boardsLoading = false

    override fun getItemViewType(position: Int): Int {
        // TitleContent is a TextContent, so it is checked first.
        return when (contents[position]) {
            is BoardContent -> fragment.TYPE_BOARD
            is TitleContent -> fragment.TYPE_TITLE
            is TextContent -> fragment.TYPE_BODY
            is PhotoUriContent -> fragment.TYPE_UPLOAD_PHOTO
            else -> fragment.TYPE_NOT_SUPPORT
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ObleRexBaseViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            fragment.TYPE_BOARD -> ObleRexBoardViewHolder(
                inflater.inflate(R.layout.item_feed_write_select_board, parent, false), this
            )
            fragment.TYPE_TITLE -> ObleRexTextViewHolder(
                inflater.inflate(R.layout.item_feed_write_title, parent, false),
                R.id.item_feed_write_title_edit_tv,
                fragment
            )
            fragment.TYPE_BODY -> ObleRexTextViewHolder(
                inflater.inflate(R.layout.item_feed_write_body, parent, false),
                R.id.item_feed_write_body_edit_tv,
                fragment
            )
            fragment.TYPE_UPLOAD_PHOTO -> ObleRexPhotoViewHolder(
                inflater.inflate(R.layout.item_feed_write_upload_photo, parent, false), this
            )
            else -> ObleRexNotSupportViewHolder(
                inflater.inflate(R.layout.item_feed_write_not_suppurt, parent, false)
            )
        }
    }

    override fun onBindViewHolder(holder: ObleRexBaseViewHolder, position: Int) {
        holder.bind(contents[position])
    }

    override fun getItemCount(): Int {
        return contents.size
    }

    /**
     * Loads the writable boards once; a failed load may be retried by the next call.
     */
    fun loadWriteableBoards() {
        if (boardsLoading) {
            return
        }
        boardsLoading = true
        ArticleServiceViewModel.instance.getBoards(fragment.context).enqueue(
            object : ApiCallbackForUiThread<Boards>() {
                override fun onSuccess(response: Boards) {
                    super.onSuccess(response)
                    boardsLoading = false
                    fragment.writeableBoards = response.writableBoardViews ?: emptyList()
                    notifyDataSetChanged()
                }
            },
            object : ApiCallExceptionHandler() {
                override fun onErrors(code: Int, innerCode: Int, errorMessage: String) {
                    super.onErrors(code, innerCode, errorMessage)
                    boardsLoading = false
                }
            }
        )
    }

    /**
     * Names a board given only by id from the writable boards; an id that is not writable goes
     * back to no board chosen. Before the boards are loaded it starts loading them.
     */
    fun resolveBoard(boardContent: BoardContent) {
        val boards = fragment.writeableBoards
        if (boards == null) {
            loadWriteableBoards()
            return
        }
        if (boardContent.boardId <= 0 || boardContent.boardName != null) {
            return
        }
        val writable = boards.firstOrNull {
            it.viewType != "BOARD_GROUP" && it.board.boardId == boardContent.boardId
        }
        if (writable != null) {
            boardContent.boardName = writable.board.boardName
        } else {
            boardContent.boardId = -1
        }
    }
}
