/*
 * Shows a popup for writing a community post whose rows live in the adapter's contents: board at
 * index 0, title at 1, body at 2 and at most one photo at 3. createView rebuilds those rows from
 * title, body and imageUri, and the attach button adds or replaces the photo through the system
 * chooser or an in-app picker. The done button checks the rows, packs them into a PostingData and
 * starts NNGStepwiseTaskService behind a progress dialog. onEvent applies a board choice from
 * another screen, and a success receiver is registered only while the view is attached to a
 * window.
 */
package oblerex

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.webkit.ValueCallback
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.navercorp.nng.android.core.jackpot.JackpotLog
import com.navercorp.nng.android.core.jackpot.JackpotSendType
import com.navercorp.nng.android.sdk.GlobalState
import com.navercorp.nng.android.sdk.PageListener
import com.navercorp.nng.android.sdk.R
import com.navercorp.nng.android.sdk.api.entity.community.ALL_BOARD
import com.navercorp.nng.android.sdk.api.entity.community.Board
import com.navercorp.nng.android.sdk.api.entity.community.Content
import com.navercorp.nng.android.sdk.api.entity.community.FeedSimpleWriteParam
import com.navercorp.nng.android.sdk.api.entity.community.PhotoUriContent
import com.navercorp.nng.android.sdk.api.entity.community.TextContent
import com.navercorp.nng.android.sdk.api.util.progress.ProgressDialogHelper
import com.navercorp.nng.android.sdk.upload.NNGStepwiseTaskService
import dialog.AlertDialogBuilder
import logging.ErrorLogger
import sdk.jackpot.ClickEvent
import sdk.jackpot.SceneEvent
import filepicker.FilePickerPermissions
import filepicker.InternalFilePicker
import filepicker.PickerPermissionCallback
import naver.login.LoginApi
import permission.PermissionHelper
import permission.PermissionPolicy
import popup.stack.PopupFragment
import status.PostingStatus
import model.PostingData
import posting.PostingStep
import webpicker.WebViewFileUploader

/**
 * onCreate must run before the done button, cancelPosting or window attach, since those read
 * parentActivity, which onCreate sets.
 */
class ObleRexFragment(context: Activity) : PopupFragment(context) {
    lateinit var parentActivity: Activity
    lateinit var linearLayout: View
    lateinit var fragmentRootView: View
    lateinit var rv: RecyclerView
    /**
     * Survives view recreation; createView builds it only when null and then refills its contents.
     */
    var adapter: ObleRexRecyclerViewAdapter? = null
    var systemFilePicker: WebViewFileUploader? = null
    var internalFilePicker: InternalFilePicker? = null
    lateinit var doneTv: TextView
    lateinit var addButton: View
    var writeableBoards: List<Board>? = null
    /**
     * When its string form is non-empty, createView appends it as the photo row after the three
     * fixed rows.
     */
    var imageUri: Uri? = null

    init {
        ErrorLogger.log("ObleRexFragment")
    }

    val TYPE_BOARD = 0
    val TYPE_TITLE = 1
    val TYPE_BODY = 2
    val TYPE_UPLOAD_PHOTO = 3
    val TYPE_NOT_SUPPORT = 99
    /**
     * Registered on the adapter in every createView and removed in onDestroyView, so the two calls
     * stay paired per view.
     */
    var dataChangedObserver: RecyclerView.AdapterDataObserver = ObleRexDataObserver(this)
    /**
     * title and body seed the title and body rows each time createView rebuilds the list.
     */
    var title: String = ""
    var body: String = ""
    override fun createView(inflater: LayoutInflater): View {
        // With attachToRoot true, inflate returns this popup itself, so fragmentRootView is this
        // view and the lookups and layout params below act on it.
        fragmentRootView = inflater.inflate(R.layout.nng_frag_feed_write, this, true)
        linearLayout = fragmentRootView.findViewById<View>(R.id.frag_feed_write_layout)
        rv = fragmentRootView.findViewById<RecyclerView>(R.id.frag_feed_write_rv)
        doneTv = fragmentRootView.findViewById<TextView>(R.id.frag_feed_write_done_tv)
        addButton = fragmentRootView.findViewById<View>(R.id.frag_feed_write_attach_btn)

        val layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        layoutParams.gravity = Gravity.CENTER
        fragmentRootView.layoutParams = layoutParams

        // The adapter is built once and kept when the view is recreated; each new list gets its
        // own layout manager.
        rv.layoutManager = LinearLayoutManager(GlobalState.activity)
        if (adapter == null) {
            // Only the layout manager of the list that first builds the adapter is passed to it.
            val lmanager = rv.layoutManager as LinearLayoutManager
            adapter = ObleRexRecyclerViewAdapter(this@ObleRexFragment, lmanager)
        }
        rv.setAdapter(adapter)
        adapter?.registerAdapterDataObserver(dataChangedObserver)
        adapter?.run {
            val boardContent = BoardContent()
            val titleContent = TitleContent(title)
            // The order is fixed: onEvent reads index 0 as the board row, and the photo logic
            // treats a size of 4 as a photo at index 3. A new BoardContent resets the board to id
            // -1 each time the view is created.
            contents = mutableListOf<Content>(
                boardContent,
                titleContent,
                TextContent(body)
            )
            notifyDataSetChanged()
        }
        imageUri?.let {
            if (it.toString().length > 0) {
                adapter?.contents?.add(PhotoUriContent(it))
            }
        }

        bindListeners()

        return fragmentRootView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Throws if GlobalState.activity is null; every later use of parentActivity relies on this
        // assignment.
        parentActivity = GlobalState.activity!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Example: response 7 sets the board row's id to 7 and leaves its name; -3 copies id and name
     * from ALL_BOARD; 0 changes no row but closes the popup with a slide down. Non-Int responses
     * skip all of this.
     */
    override fun onEvent(response: Any?) {
        if (response is Int) {
            if (response < 0) {
                (adapter?.contents?.get(0) as BoardContent).apply {
                    boardName = ALL_BOARD.boardName
                    boardId = ALL_BOARD.boardId
                }
                adapter?.notifyDataSetChanged()
            } else if (response > 0) {
                // A positive response is the board to write to; the board row names it from the
                // writable boards.
                (adapter?.contents?.get(0) as? BoardContent)?.boardId = response
                adapter?.notifyDataSetChanged()
            }
            // Built once so the logged-in path and the direct path run the same steps.
            val action = {
                hideScreenProtect()
                if (response == 0) {
                    hideWithSlideDown(true)
                }
            }
            val context = getContext()
            // When logged in, the action is handed to LoginApi wrapped in a LoginActionCallback
            // instead of running here.
            if (LoginApi.isLoggedIn(context)) {
                LoginApi.addCallback(LoginActionCallback(action))
            } else {
                action.invoke()
            }
        }
        (response as? PageListener)?.let {
            it.action.invoke()
        }
    }

    override fun onDestroyView() {
        adapter?.unregisterAdapterDataObserver(dataChangedObserver)
        // Watchers are detached from every attached view holder. The cast assumes every child of
        // this list is a ObleRexBaseViewHolder.
        for (i in 0 until rv.childCount) {
            val obleRexBaseViewHolder =
                rv.getChildViewHolder(rv.getChildAt(i)) as ObleRexBaseViewHolder
            // Only holders still attached as children are reached here.
            obleRexBaseViewHolder.textView?.removeTextChangedListener(obleRexBaseViewHolder.textWatcher)
        }
    }

    override fun onResume() {
    }

    // sdk jackpot data
    override fun onSceneEnter() {
        SceneEvent.WRITE.apply {
            // The map is empty, so the log carries only the three fields set below.
            val param = HashMap<String, String>()
            val jackpotLog = JackpotLog()
            jackpotLog.fields["action_id"] = "scene_enter"
            jackpotLog.fields["scene_id"] = sceneId
            jackpotLog.fields["classifier"] = classifier
            jackpotLog.params.putAll(param)
            jackpotLog.send(JackpotSendType.DIRECT)
        }
    }

    override fun getAnchorViewUsingByKeyboardDetector(): View? {
        return rv
    }

    override val tagName: String
        get() {
            return "ObleRexFragment"
        }

    /**
     * True on the first non-empty title, body text or photo Uri string. The board row is ignored,
     * so a chosen board with an empty title, an empty body and no photo gives false, as does a
     * null adapter.
     */
    fun hasContent(): Boolean {
        adapter?.contents?.let {
            for (content in it) {
                if (content is TitleContent) {
                    content.text?.let {
                        if (it.isNotEmpty()) {
                            return true
                        }
                    }
                } else if (content is TextContent) {
                    content.text?.let {
                        if (it.isNotEmpty()) {
                            return true
                        }
                    }
                } else if (content is PhotoUriContent) {
                    content.photoUri?.let {
                        if (it.toString().isNotEmpty()) {
                            return true
                        }
                    }
                }
            }
        }

        return false
    }

    fun bindListeners() {
        addButton.setOnClickListener {
            onAddImageClick(it)
        }
        // Resets the done label's selected state each time the view is built.
        doneTv.isSelected = false
        doneTv.setOnClickListener {
            onDoneClick(it)
        }
    }

    private fun onAddImageClick(view: View?) {
        // Four rows means a photo is already attached (three fixed rows plus one), so the user is
        // told only one image is allowed and nothing else happens.
        if (adapter?.contents?.size == 4) {
            GlobalState.activity?.let {
                val dialog = AlertDialogBuilder(it)
                dialog.title = null
                dialog.message =
                    "이미지는 최대 1장만 첨부할 수 있습니다."
                dialog.positiveButtonText =
                    dialog.activity.resources.getString(R.string.common_dialog_confirm)
                dialog.positiveListener = null
                dialog.create().show()
            }
            return
        }
        ClickEvent.WRITE_IMAGE.apply {
            val param = HashMap<String, String>()
            val jackpotLog = JackpotLog()
            jackpotLog.fields["action_id"] = "click"
            jackpotLog.fields["scene_id"] = sceneId
            jackpotLog.fields["classifier"] = "sdk_write_image"
            jackpotLog.params.putAll(param)
            jackpotLog.send(JackpotSendType.DIRECT)
        }
        // PermissionPolicy picks the system chooser or the in-app picker; both branches use the
        // same Uri callback body.
        if (PermissionPolicy.canUseSystemPicker()) {
            val picker = WebViewFileUploader(GlobalState.activity)
            systemFilePicker = picker
            picker.openFileChooser(ValueCallback<Uri> {
                // A null Uri leaves the rows unchanged. Otherwise any photo at index 3 is dropped
                // before the new one is added, so a pick replaces a photo instead of adding a
                // second.
                if (it != null) {
                    if (adapter?.contents?.size == 4) {
                        adapter?.contents?.removeAt(3)
                    }
                    adapter?.contents?.add(PhotoUriContent(it))

                    adapter?.notifyDataSetChanged()
                }
            }, "image/*", null)
        } else {
            val picker = InternalFilePicker(getContext())
            internalFilePicker = picker
            val uploadMsg = ValueCallback<Uri> {
                if (it != null) {
                    if (adapter?.contents?.size == 4) {
                        adapter?.contents?.removeAt(3)
                    }
                    adapter?.contents?.add(PhotoUriContent(it))

                    adapter?.notifyDataSetChanged()
                }
            }
            picker.logger.log("uploadFile start")
            val activity = picker.context as Activity
            // The in-app picker is not opened here: the picker and uploadMsg go to the permission
            // callback, which receives the request's result.
            PermissionHelper.request(
                activity,
                FilePickerPermissions.required,
                PickerPermissionCallback(picker, uploadMsg)
            )
        }
    }

    private fun onDoneClick(view: View) {
        (getContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)?.apply {
            hideSoftInputFromWindow(
                doneTv.windowToken,
                0
            )
        }
        val contents = adapter?.contents
        var isValid = false
        // Rows are checked in list order, so a missing board is reported before a missing title.
        // Board and title stop at the first failure; body and photo only set isValid. Example:
        // board 5, title "a", an empty body and no photo leave isValid false and show the body
        // prompt; a photo alone passes.
        for (content in contents!!) {
            if (content is BoardContent) {
                // Ids of zero or below, including the -1 default, count as no board.
                if (content.boardId <= 0) {
                    GlobalState.activity?.run {
                        AlertDialogBuilder(this)
                            .apply {
                                title = null
                                message = "게시판을 선택해 주세요."
                                positiveButtonText = activity.resources.getString(R.string.common_dialog_confirm)
                                positiveListener = null
                                create().show()
                            }
                    }
                    return
                }
            } else if (content is TitleContent) {
                val text = content.text
                if (text == null || text.isEmpty()) {
                    GlobalState.activity?.let {
                        AlertDialogBuilder(it)
                            .apply {
                                title = null
                                message = "제목을 입력해 주세요."
                                positiveButtonText = activity.resources.getString(R.string.common_dialog_confirm)
                                positiveListener = null
                                create().show()

                            }
                    }
                    return
                }
            } else if (content is TextContent) {
                if (content.text != null && content.text?.isEmpty() == false) {
                    isValid = true
                }
            } else if (content is PhotoUriContent) {
                if (content.photoUri != null && content.photoUri
                        .toString().isNotEmpty()
                ) {
                    isValid = true
                }
            }
        }
        if (!isValid) {
            GlobalState.activity?.apply {
                AlertDialogBuilder(this)
                    .apply {
                        title = null
                        message = "본문을 입력해 주세요"
                        positiveButtonText = activity.resources.getString(R.string.common_dialog_confirm)
                        positiveListener = null
                        create().show()

                    }
            }
            return
        }

        ClickEvent.WRITE_POST.apply {
            val param = HashMap<String, String>()
            val jackpotLog = JackpotLog()
            jackpotLog.fields["action_id"] = "click"
            jackpotLog.fields["scene_id"] = sceneId
            jackpotLog.fields["classifier"] = "sdk_write_post"
            jackpotLog.params.putAll(param)
            jackpotLog.send(JackpotSendType.DIRECT)
        }
        val param = FeedSimpleWriteParam()
        // Each row fills one field of the request; the photo is sent as the string form of its
        // Uri.
        for (content in adapter?.contents!!) {
            if (content is BoardContent) {
                param.boardId = content.boardId
            } else if (content is TitleContent) {
                param.title = content.text
            } else if (content is TextContent) {
                param.text = content.text
            } else if (content is PhotoUriContent) {
                if (content.photoUri != null) {
                    param.imageUrl = content.photoUri.toString()
                }
            }

        }
        val postingData = PostingData(param)
        // toInt cuts the Long product to its low 32 bits before abs, so the id is not a readable
        // time, and two posts started in the same millisecond get the same id.
        postingData.postingId = Math.abs(
            (System.currentTimeMillis() * 10).toInt()
        )
        // The dialog's callback sends a cancel request carrying this same postingData.
        ProgressDialogHelper.show(parentActivity, false) {
            cancelPosting(postingData, it)
        }
        val context: Context = GlobalState.activity!!
        // The step is set before the data is put in the intent, so the service receives it at
        // PHOTO_UPLOAD with action 0; cancelPosting sends the same data with action 2.
        postingData.step = PostingStep.PHOTO_UPLOAD
        val intent = Intent(context, NNGStepwiseTaskService::class.java)
        intent.putExtra("PARAM_STEP_DATA", postingData)
        intent.putExtra("PARAM_POSTING_SERVICE_ACTION", 0)
        context.startService(intent)

    }

    private fun cancelPosting(postingData: PostingData, view: View?) {
        val intent = Intent(parentActivity, NNGStepwiseTaskService::class.java)
        intent.putExtra("PARAM_STEP_DATA", postingData)
        intent.putExtra("PARAM_POSTING_SERVICE_ACTION", 2)
        parentActivity.startService(intent)
    }

    /**
     * Created with the fragment, registered on window attach and unregistered on detach, so each
     * attach needs a matching detach.
     */
    private val postingReceiver = PostingEventReceiver(this)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The filter action is the prefix with PostingStatus.SUCCESS formatted in, so only that
        // status reaches the receiver; RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out.
        val intentFilter = IntentFilter(String.format("navergame.sdk.posting.%s", PostingStatus.SUCCESS))
        ContextCompat.registerReceiver(
            parentActivity,
            postingReceiver,
            intentFilter,
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, so this relies on the register in onAttachedToWindow.
        parentActivity.unregisterReceiver(postingReceiver)
    }
}
