/*
 * Shows a paged list of articles for one board inside a popup, with pull-to-refresh, loading more
 * as the header scrolls, a board picker dialog and a write button. An Int event from onEvent
 * passes a start board id to FetchBoardsAction, and selectBoard checks a board id against the
 * loaded boards, asking for lounge login on member boards and falling back to the all-board for
 * unknown ids. loadArticles requests nextPage for boardId and hands the result to FeedsCallback or
 * FeedsErrorHandler, both of which receive this fragment. The methods share boardId, boards,
 * nextPage, pagingFinished and onBoardLoading as mutable state. createView must run before
 * onViewCreated, because onViewCreated wires listeners onto the views that createView binds.
 */
package app.board

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.navercorp.nng.android.core.jackpot.JackpotLog
import com.navercorp.nng.android.core.jackpot.JackpotSendType
import com.navercorp.nng.android.sdk.GlobalState
import com.navercorp.nng.android.sdk.PageListener
import com.navercorp.nng.android.sdk.PopupUtils
import com.navercorp.nng.android.sdk.R
import com.navercorp.nng.android.sdk.api.controller.ArticleServiceViewModel
import com.navercorp.nng.android.sdk.api.entity.community.ALL_BOARD
import com.navercorp.nng.android.sdk.api.entity.community.ALL_BOARD_INFO
import com.navercorp.nng.android.sdk.api.entity.community.Board
import com.navercorp.nng.android.sdk.api.entity.community.BoardInfo
import com.navercorp.nng.android.sdk.api.entity.community.Boards
import com.navercorp.nng.android.sdk.api.entity.paging.Page
import com.navercorp.nng.android.sdk.ui.custom.CommonApiErrorLayout
import com.navercorp.nng.android.sdk.ui.custom.QuickHeaderView
import article.ArticleAdapter
import dialog.AlertDialogHelper
import dialog.BoardItem
import dialog.BoardSelectDialog
import dialog.BoardSelectDialogBuilder
import sdk.jackpot.ClickEvent
import sdk.jackpot.SceneEvent
import naver.login.LoginApi
import popup.stack.PopupFragment
import sdk.session.SdkState
import logging.Logger
import webpicker.WebViewFileUploader
import java.util.HashMap
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref

/**
 * 라운지 게시물 목록입니다.
 */
class FeedListFragment(context: Activity) : PopupFragment(context) {
    /**
     * Created in onViewCreated, so showError and anything else that touches the list must not run
     * before that.
     */
    lateinit var adapter: ArticleAdapter
    lateinit var root: View
    lateinit var headerView: QuickHeaderView

    lateinit var recyclerView: RecyclerView
    lateinit var writeButton: View

    lateinit var titleView: TextView
    lateinit var titleButton: View
    lateinit var errorContainer: CommonApiErrorLayout

    lateinit var swipeRefreshLayout: SwipeRefreshLayout

    var boards: Boards? = null
    /**
     * This class only resets it to FIRST_PAGE, which happens on a first load, and passes it to
     * getArticles on every load.
     */
    var nextPage: Page = Page.FIRST_PAGE
    /**
     * Blocks the header's load-more listener when true, and is cleared on every first load.
     */
    var pagingFinished = false
    /**
     * The id of the board being shown. selectBoard treats any value of zero or below as the
     * all-board.
     */
    var boardId = 0
    var currentBoardInfo: BoardInfo? = null

    var sendSceneEnter = false

    var openPage = false

    lateinit var webViewFileUploader: WebViewFileUploader
    /**
     * Set true when onEvent starts fetching boards, and set false when selectBoard falls back to
     * the all-board.
     */
    var onBoardLoading = AtomicBoolean(false)

    override val tagName = "FeedListFragment"

    override fun onCreate(savedInstanceState: Bundle?) {
    }

    override fun createView(inflater: LayoutInflater): View {
        root = inflater.inflate(R.layout.nng_frag_feed_list, this, true)
        swipeRefreshLayout = root.findViewById(R.id.nng_swipe_refresh_layout)
        headerView = root.findViewById(R.id.nng_list_header)
        recyclerView = root.findViewById(R.id.nng_recycler_view)
        recyclerView.addOnScrollListener(headerView.scrollListener)
        writeButton = root.findViewById(R.id.write_btn)
        writeButton.setOnClickListener(this::onWriteClick)
        root.findViewById<View>(R.id.header_button).setOnClickListener(this::onTitleClick)
        titleView = root.findViewById(R.id.header_title)
        errorContainer = root.findViewById(R.id.error_layout)

        // Moves the refresh spinner's start down by 15dp converted to pixels with rounding, so a
        // density of 2.0 gives 30.5, which truncates to 30 px added to the start offset.
        val startOffset = swipeRefreshLayout.progressViewStartOffset
        val endOffset = swipeRefreshLayout.progressViewEndOffset
        swipeRefreshLayout.setProgressViewOffset(
            false,
            startOffset + (15f * root.context.resources.displayMetrics.density + 0.5f).toInt(),
            endOffset
        )

        // The root fills its popup container and is centred in it.
        val lp = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        lp.gravity = Gravity.CENTER
        root.layoutParams = lp
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter = ArticleAdapter()
        // Boards picked from inside the list are selected with requireAuth false.
        adapter.listener = { boardId: Int ->
            selectBoard(boardId, false)
        }

        // Pull-to-refresh reloads the current board from the first page and drops the paging
        // position.
        swipeRefreshLayout.setOnRefreshListener(this::refreshCurrentBoard)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
        // Load-more keeps the current nextPage, because first is false, and does nothing once
        // pagingFinished is set.
        headerView.loadMoreListener = { if (!pagingFinished) loadArticles(boardId, false) }

        webViewFileUploader = WebViewFileUploader(GlobalState.activity)
    }

    override fun onPause() {
        sendSceneEnter = false
    }

    /**
     * Sends a scene_enter log for the article list directly, with no extra params.
     */
    override fun onSceneEnter() {
        val event = SceneEvent.ARTICLE_LIST
        val params = HashMap<String, Any>()
        val jackpotEvent = JackpotLog()
        jackpotEvent.fields["action_id"] = "scene_enter"
        jackpotEvent.fields["scene_id"] = event.sceneId
        jackpotEvent.fields["classifier"] = event.classifier
        jackpotEvent.params.putAll(params)
        jackpotEvent.send(JackpotSendType.DIRECT)
    }

    override fun onEvent(e: Any?) {
        // An Int event is taken as a board id. The loading flag is set and the write button shown
        // before the boards are fetched.
        if (e is Int) {
            val startBoardId = e

            val service = ArticleServiceViewModel.instance

            onBoardLoading.set(true)
            writeButton.visibility = View.VISIBLE

            val fetchBoards = FetchBoardsAction(service, this, startBoardId)

            // When logged in, the fetch is wrapped in BooleanCallbackInvoker and registered as a
            // login callback instead of running now. Otherwise it runs at once.
            if (LoginApi.isLoggedIn(context)) {
                LoginApi.addCallback(BooleanCallbackInvoker(fetchBoards))
            } else {
                fetchBoards.invoke()
            }
        }

        // This check is separate from the Int branch, so a PageListener event just runs its
        // action.
        if (e is PageListener) {
            e.action.invoke()
        }
    }

    /**
     * With first true the paging state is reset before the request. If getArticles returns null,
     * nothing is enqueued and neither callback runs, so the list stays as it was.
     */
    fun loadArticles(boardId: Int, first: Boolean) {
        if (first) {
            nextPage = Page.FIRST_PAGE
            pagingFinished = false
        }
        val articles = ArticleServiceViewModel.instance.getArticles(boardId, nextPage)
        if (articles != null) {
            val activity = GlobalState.activity
            articles.enqueue(FeedsCallback(this, first, activity), FeedsErrorHandler(this))
        }
    }

    /**
     * 현재 게시판을 새로고침합니다.
     */
    private fun refreshCurrentBoard() {
        loadArticles(boardId, true)
    }

    /**
     * Every click log here uses action_id "click", takes its scene from the event and its
     * classifier from the caller.
     */
    private fun sendClickEvent(event: ClickEvent, classifier: String, params: HashMap<String, Any>) {
        val jackpotEvent = JackpotLog()
        jackpotEvent.fields["action_id"] = "click"
        jackpotEvent.fields["scene_id"] = event.sceneId
        jackpotEvent.fields["classifier"] = classifier
        jackpotEvent.params.putAll(params)
        jackpotEvent.send(JackpotSendType.DIRECT)
    }

    /**
     * Logs the click with the lounge and board ids, then passes WriteArticleAction to the
     * lounge-login check.
     */
    private fun onWriteClick(v: View?) {
        val params = HashMap<String, Any>()
        params["lounge_id"] = SdkState.configStore.nngClient.platformId
        params["board_id"] = boardId
        sendClickEvent(ClickEvent.ARTICLE_LIST_WRITE, "sdk_article_list_write", params)

        PopupUtils.requireLoungeLogin(context, WriteArticleAction(this))
    }

    private fun onTitleClick(v: View?) {
        // The current title is passed as the selected label, so the dialog can mark the board
        // being shown.
        val selectedBoard = titleView.text.toString()

        sendClickEvent(ClickEvent.ARTICLE_LIST_SELECT_BOARD, "sdk_article_list_select_board", HashMap())

        showBoardSelectDialog(selectedBoard)
    }

    private fun ignoreDismiss(dialogInterface: DialogInterface) {
    }

    /**
     * Matches the clicked row by its text. The all-board label maps to ALL_BOARD, and any other
     * label must match a dialog item and then a board name among the accessible views, so a group
     * row whose name no board shares selects nothing.
     */
    private fun onBoardSelected(
        dialogBoards: List<BoardItem>,
        accessibleBoards: List<Board>,
        v: View
    ) {
        if (v is TextView) {
            if (v.text.toString() == "전체 게시판") {
                selectBoard(ALL_BOARD.boardId, false)
            } else {
                dialogBoards.forEach {
                    if (it.label == v.text) {
                        val selectedName = v.text.toString()

                        accessibleBoards.forEach {
                            if (it.board?.boardName == selectedName) {
                                it.board?.let { brd ->
                                    selectBoard(brd.boardId, false)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Hides the error layout and reloads the current board from the first page.
     */
    private fun onErrorRetryClick(v: View?) {
        errorContainer.visibility = View.GONE
        loadArticles(boardId, true)
    }

    private fun onLoungeDialogConfirm(callback: () -> Unit, dialog: DialogInterface, which: Int) {
        callback()
    }

    fun showBoardSelectDialog(selectedBoard: String) {
        // No dialog appears until boards and their accessible views have been loaded.
        val boards = boards ?: return
        val accessibleBoards = boards.accessibleBoardViews ?: return

        // The all-board entry always comes first with type 3. Groups are added with type 1 and
        // boards with type 3, and a non-group view without a board is skipped.
        val dialogBoards = mutableListOf(
            BoardItem(
                3,
                "전체 게시판"
            )
        )

        accessibleBoards.forEach {
            when (it.viewType) {
                "BOARD_GROUP" -> dialogBoards.add(BoardItem(1, it.groupName))
                else -> {
                    it.board?.let {
                        dialogBoards.add(BoardItem(3, it.boardName))
                    }
                }
            }
        }

        // The dialog is built only when GlobalState.activity is set, and it can be closed by back
        // or by touching outside it.
        GlobalState.activity?.let { activity ->
            val builder = BoardSelectDialogBuilder(activity)
            builder.title = "게시판 선택"
            builder.items.addAll(dialogBoards)
            builder.selected = selectedBoard
            builder.clickListener = View.OnClickListener { v -> onBoardSelected(dialogBoards, accessibleBoards, v) }
            builder.dismissListener = DialogInterface.OnDismissListener { ignoreDismiss(it) }
            val dialog: BoardSelectDialog = builder.build()
            dialog.setCancelable(true)
            dialog.setCanceledOnTouchOutside(true)
            dialog.show()
        }
    }

    /**
     * Shows a confirmation naming the lounge, and onConfirm runs only when its button is pressed.
     */
    fun onLoungeJoined(loungeName: String, onConfirm: () -> Unit) {
        val message = "$loungeName 라운지에 가입했습니다"
        val activity = PopupUtils.getCurrentActivity()
        // Without a current activity, no dialog appears and onConfirm is never called.
        if (activity != null) {
            AlertDialogHelper.showConfirmDialog(
                activity,
                message,
                DialogInterface.OnClickListener { dialog, which -> onLoungeDialogConfirm(onConfirm, dialog, which) }
            )
        }
    }

    /**
     * With clear true the list is emptied and the error layout shown. With clear false the layout
     * is hidden and the items kept. A null message leaves the error text and retry listener as
     * they were set before.
     */
    fun showError(clear: Boolean, message: String?) {
        if (clear) {
            adapter.items.clear()
            adapter.notifyDataSetChanged()
        }

        errorContainer.visibility = if (clear) View.VISIBLE else View.GONE

        if (message != null) {
            val listener = View.OnClickListener { onErrorRetryClick(it) }
            val errorText = errorContainer.findViewById<TextView>(R.id.common_view_api_error_tv)
            if (errorText != null) {
                errorText.text = message
            }
            val retryButton = errorContainer.findViewById<View>(R.id.common_view_api_error_retry_fl)
            if (retryButton != null) {
                retryButton.setOnClickListener(listener)
            }
        }
    }

    /**
     * The click is logged and boardId is stored before any checks, so the id stays changed even on
     * paths that return early.
     */
    fun selectBoard(boardId: Int, requireAuth: Boolean) {
        val params = HashMap<String, Any>()
        params["lounge_id"] = SdkState.configStore.nngClient.platformId
        params["board_id"] = boardId
        sendClickEvent(ClickEvent.BOARD_LIST_SELECT, "sdk_board_list_item", params)
        val selectCallback = BoardSelectCallback(this)

        this.boardId = boardId

        // Ids of zero or below select the all-board, which is always treated as writable.
        if (boardId <= 0) {
            selectCallback(ALL_BOARD.boardName, ALL_BOARD_INFO, true)
            return
        }

        // The board is writable if any writable view carries the same id.
        val canWrite = Ref.BooleanRef()
        boards?.writableBoardViews?.forEach {
            if (it.board?.boardId == boardId) {
                canWrite.element = true
            }
        }

        val accessibleBoards = boards?.accessibleBoardViews
        if (accessibleBoards != null) {
            for (readableBoard in accessibleBoards) {
                val info = readableBoard.board
                if (info == null || info.boardId != boardId) {
                    continue
                }
                // A member-access board goes through lounge login with LoungeJoinCallback, which
                // receives the select callback, the board view and the write flag. The method
                // returns here whether or not an activity exists.
                if (info.memberAccessBoard == true) {
                    GlobalState.activity?.let {
                        PopupUtils.requireLoungeLogin(
                            it, LoungeJoinCallback(selectCallback, readableBoard, canWrite, requireAuth, this)
                        )
                    }
                    return
                }
                selectCallback.invoke(info.boardName, info, canWrite.element)
                return
            }
        }

        // Reached when boards are null or no accessible board has this id. For example, selecting
        // id 7 before the boards have loaded resets to the all-board, clears the loading flag and
        // reloads from the first page.
        this.boardId = ALL_BOARD.boardId
        titleView.text = ALL_BOARD.boardName
        currentBoardInfo = ALL_BOARD_INFO
        onBoardLoading.set(false)
        Logger.log("잘못된 게시판 아이디 값입니다.")
        loadArticles(this.boardId, true)
    }
}
