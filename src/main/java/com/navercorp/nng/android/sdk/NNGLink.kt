/*
 * Provides the SDK's static entry points for the host app: setup, the board, home, feed, sorry and
 * editor popups, game id posting, logout and screenshot watching. initModule must run first. It
 * sets up the UI handler, trimmed credentials, logging, config, country lookup, the lifecycle
 * tracker and event logging, in that order. The board, home, sorry and feed openers go through
 * LoginApi.checkLogin, record the activity in GlobalState, and then build their popup or request.
 * Shared state lives in GlobalState (activity, popup dialog, user, listener) and in
 * ScreenshotDetector's static observer and dialog. The lifecycle tracker registers and releases
 * these as the app moves between foreground and background.
 */
package com.navercorp.nng.android.sdk

import dialog.AlertDialogBuilder
import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.util.Pair
import androidx.annotation.Keep
import com.navercorp.nng.android.core.jackpot.JackpotManager
import com.navercorp.nng.android.sdk.api.controller.ArticleServiceViewModel
import com.navercorp.nng.android.sdk.api.controller.BannerServiceViewModel
import com.navercorp.nng.android.sdk.api.controller.ProfileServiceViewModel
import config.ConfigInitializer
import config.CountryResolver
import apiconfig.ApiMode
import oblerex.ObleRexFragment
import home.HomeFragment
import logging.ErrorLogger
import logging.LoggerFactory
import naver.login.LoginApi
import popup.LifecycleTracker
import app.screenshot.DialogShowAction
import app.screenshot.MediaStoreObserver
import app.screenshot.ScreenshotDetector
import sdk.session.SdkFacade
import sdk.session.SdkState
import tracking.JackpotEvent
import sdk.jackpot.JackpotEventLogger
import sdk.jackpot.JackpotLogSender
import java.io.IOException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException

@Suppress("unused")
@Keep
object NNGLink {
    private val logger = ErrorLogger("NNGLink")
    /**
     * One tracker for the process, created on the first initLifecycleTracker call and reused
     * afterwards.
     */
    private var lifeCycleTracker: LifecycleTracker? = null

    @JvmStatic
    @Throws(IOException::class, InvalidKeyException::class, NoSuchAlgorithmException::class)
    fun initModule(
        context: Activity,
        platformId: String,
        clientId: String,
        clientSecret: String
    ) {
        // Set up first, ahead of the UI-thread posts later in this method and in the lifecycle
        // tracker.
        PopupUtils.initUiHandler()
        // Credentials are trimmed, so " abc " is stored as "abc". Only the application context is
        // handed over here, not the activity itself.
        SdkFacade.initSdk(context.applicationContext, clientId.trim(), clientSecret.trim(), platformId.trim())
        NNGConfigWrapper.configuration("real")

        LoggerFactory.setup()
        ConfigInitializer.setup(context.applicationContext)
        CountryResolver.setup(context.applicationContext)
        // Registers the lifecycle callbacks and starts screenshot watching at once for this
        // activity.
        initLifecycleTracker(context)
        JackpotManager.initialize(JackpotLogSender(context.applicationContext))

        // Must follow initSdk, whose state supplies the platform id sent as lounge_id, and
        // JackpotManager.initialize, which gives the logger its sender.
        JackpotEventLogger.logEventPairs(
            JackpotEvent.INIT_TRACKING,
            Pair("lounge_id", SdkFacade.getSdkState().nngClient.platformId)
        )

        // Posted to the UI thread, so this part may run after initModule returns and after the
        // success log below.
        PopupUtils.runOnUiThread(InitModuleAction)
        logger.log("initialized success : ApiMode(" + ApiMode.current() + "))")
    }

    /**
     * The Boolean passed to the callback is never read, so the board popup opens on any call of
     * it. GlobalState.activity is set before the popup is built.
     */
    @JvmStatic
    fun startBoard(context: Activity, boardId: Int) {
        val nextCallback: (Boolean) -> Unit = { _: Boolean ->
            GlobalState.activity = context
            PopupUtils.runOnUiThread {
                FragmentHelper.showPopup(context, boardId, PopupFactory(context))
            }
        }

        LoginApi.checkLogin(context, nextCallback)
        logger.log("call startBoard")
    }

    /**
     * Same flow as startBoard, but with no board id and a factory that makes a HomeFragment for
     * this activity.
     */
    @JvmStatic
    fun startHome(context: Activity) {
        val nextCallback: (Boolean) -> Unit = { _: Boolean ->
            GlobalState.activity = context

            PopupUtils.runOnUiThread {
                val showSingleDialog: Boolean = false
                if (showSingleDialog) {
                    val popupDialog = GlobalState.popupDialog ?: FragmentHelper.createDialog(context)
                    GlobalState.popupDialog = popupDialog
                    popupDialog?.let { dialog ->
                        dialog.windowState.runWhenStarted(
                            ReplaceFragmentAction(
                                { HomeFragment(context) },
                                dialog,
                                null
                            )
                        )
                        if (!dialog.isShowing() && dialog.window != null) {
                            dialog.show()
                        }
                    }
                } else {
                    FragmentHelper.showPopup(context, null) { HomeFragment(context) }
                }
            }
        }

        LoginApi.checkLogin(context, nextCallback)
        logger.log("call starthome")
    }

    /**
     * When logged in, the id is posted now. Otherwise it is kept in SdkState.gameId. If postGameId
     * returns null, nothing is sent and the id is not stored either.
     */
    @JvmStatic
    fun putGameId(activity: Activity, gameId: String) {
        if (LoginApi.isLoggedIn(activity)) {
            val viewModel = ProfileServiceViewModel.instance
            val call = viewModel.postGameId(gameId)
            if (call != null) {
                call.enqueue(
                    PostGameIdCallback(),
                    PostGameIdErrorHandler()
                )
            }
        } else {
            SdkState.gameId = gameId
        }
    }

    /**
     * Dismisses the popup on the UI thread with forced set to false. The log text still reads
     * unloadSdk.
     */
    @JvmStatic
    fun finishSdk() {
        PopupUtils.runOnUiThread(DismissPopupTask(forced = false))
        logger.log("call unloadSdk")
    }

    @JvmStatic
    fun writeFeed(context: Activity) {
        // Opens the editor with nothing prefilled.
        PopupUtils.writeFeed(context)
    }

    /**
     * Null title, content and image are replaced before use, so the editor fields are always
     * assigned. The editor opens only after a successful lounge login and only for users who are
     * not restricted.
     */
    @JvmStatic
    fun writeFeed(context: Activity, boardId: Int, title: String?, content: String?, imageUri: String?) {
        val title = title ?: ""
        val body = content ?: ""
        val imageUri: Uri = Uri.parse(imageUri ?: "")
        GlobalState.activity = context

        PopupUtils.runOnUiThread {
            PopupUtils.requireLoungeLogin(context, object : Function1<Boolean, Unit> {
                override operator fun invoke(isSuccessLogin: Boolean) {
                    // A false login result ends here and shows nothing.
                    if (!isSuccessLogin) return

                    // A missing user counts as not restricted, so the editor opens.
                    val isRestrictBySupport = GlobalState.currentUser?.isRestrictBySupport ?: false
                    if (!isRestrictBySupport) {
                        PopupUtils.runOnUiThread {
                            // No board (0) is handed on as no data: the editor reads an Int 0 as
                            // the posting result.
                            FragmentHelper.showPopup(context, boardId.takeIf { it > 0 }) { ObleRexFragment(context).apply {
                                this.title = title
                                this.body = body
                                this.imageUri = imageUri
                            } }
                        }
                        return
                    }
                    // Restricted users get a notice instead, with their release date as detail.
                    // The date is null when the user or restriction status is missing.
                    val releaseDateStr = GlobalState.currentUser?.restrictStatus?.releaseDateStr

                    AlertDialogBuilder(context).let {
                        it.message = "현재 활동제한 상태입니다.\n" +
                                "활동제한 기간동안 해당라운지에서 글쓰기와 댓글쓰기, " +
                                "채팅 등의 활동을 하실 수 없습니다."
                        it.detail = releaseDateStr
                        it.positiveText = context.resources.getString(R.string.common_dialog_confirm)
                        // No action is attached to the confirm button.
                        it.positiveCallBack = null
                        it.build().show()
                    }
                }
            })
        }
    }

    /**
     * After checkLogin, requests the sorry banner. Success goes to BannerUrlCallback, which holds
     * an OpenArticleLambda for this activity; failure goes to BannerErrorCallback.
     */
    @JvmStatic
    fun startSorry(context: Activity) {
        val nextCallback: (Boolean) -> Unit = { _: Boolean ->
            GlobalState.activity = context

            val openArticle = OpenArticleLambda(context)
            val viewModel = BannerServiceViewModel.instance
            viewModel.getSorryBanner()
                .enqueue(BannerUrlCallback(openArticle), BannerErrorCallback())
        }

        LoginApi.checkLogin(context, nextCallback)
        logger.log("call startSorry")
    }

    /**
     * After checkLogin, builds a fetch action around an ArticleLoader for feedId, then runs it
     * either at once or after the temporary id is resolved.
     */
    @JvmStatic
    fun startFeed(context: Activity, feedId: Long, isTempFeedId: Boolean) {
        val nextCallback: (Boolean) -> Unit = { _: Boolean ->
            GlobalState.activity = context
            val viewModel = ArticleServiceViewModel.instance

            val loader = ArticleLoader(viewModel, context, feedId, false)
            val action = FetchArticleAction(viewModel, feedId, context, loader)
            if (isTempFeedId) {
                // A temporary id is resolved to the real feed id first
                val call = viewModel.getFeedId(feedId)
                // With a null call nothing is enqueued, and no feed opens.
                if (call != null) {
                    call.enqueue(
                        ArticleSuccessCallback(action),
                        ArticleFailureCallback()
                    )
                }
            } else {
                // A real id is fetched at once, on the thread that runs this callback.
                action.invoke()
            }
        }

        LoginApi.checkLogin(context, nextCallback)
        logger.log("call startFeed")
    }

    @JvmStatic
    fun setSdkLoadListener(listener: NNGCallbackListener) {
        // Holds a single listener, so a later call replaces the earlier one.
        GlobalState.callbackListener = listener
    }

    @JvmStatic
    fun enableScreenShotDetector(enable: Boolean) {
        // Only sets the static flag; the observer registration in this file does not check it.
        ScreenshotDetector.enabled = enable
    }

    @JvmStatic
    fun getSdkVersionName(): String {
        // Returns a fixed string written into the code.
        return "1.3.8"
    }

    @JvmStatic
    fun checkInitialized(): Boolean {
        return SdkState.configStore.initialized
    }

    @JvmStatic
    fun getCountryCode(context: Activity): String? {
        // Without initModule, CountryResolver is set up here with the activity rather than the
        // application context.
        if (!checkInitialized()) {
            CountryResolver.setup(context)
        }
        // A null result from the resolver is returned as an empty string.
        return if (CountryResolver.resolve(context) == null) "" else CountryResolver.resolve(context)
    }

    @JvmStatic
    fun logout(context: Activity) {
        // Records the activity before logout, as the openers do.
        GlobalState.activity = context
        LoginApi.logout(context)
    }

    /**
     * Safe to call more than once: the tracker is built on the first call only, then re-registered
     * each time.
     */
    @JvmStatic
    fun initLifecycleTracker(activity: Activity) {
        if (lifeCycleTracker == null) {
            // Built with the first activity passed; later calls reuse it even when a different
            // activity is given.
            lifeCycleTracker = object : LifecycleTracker(activity) {
                // Going to the background unregisters and clears the screenshot observer, then
                // hides (but does not dismiss) the screenshot dialog and the SDK popup.
                override fun onBackground(activity: Activity?) {
                    if (activity != null) {
                        // Stop watching the media store for screenshots
                        val detector = ScreenshotDetector(activity)
                        val detectorLogger = ScreenshotDetector.logger
                        detectorLogger.log("screenshot detector stop")
                        val observer = ScreenshotDetector.observer
                        if (observer != null) {
                            detectorLogger.log("screenshot detector unregister")
                            detector.context.contentResolver.unregisterContentObserver(observer)
                        }
                        // Cleared so that the next onForeground registers a new observer.
                        ScreenshotDetector.observer = null
                        ScreenshotDetector.dialog?.hide()
                    }

                    GlobalState.popupDialog?.hide()
                }

                // Coming back registers an observer if none is held and posts DialogShowAction. If
                // a popup dialog exists, it also posts ShowDialogAction, which pairs with the hide
                // in onBackground.
                override fun onForeground(activity: Activity?) {
                    if (activity != null) {
                        // Watch the media store for new screenshots
                        val detector = ScreenshotDetector(activity)
                        val detectorLogger = ScreenshotDetector.logger
                        detectorLogger.log("screenshot detector start")
                        // The null check keeps one shared observer registered at a time: two
                        // foreground events in a row register only once.
                        if (ScreenshotDetector.observer == null) {
                            detectorLogger.log("screenshot detector register")
                            val contentResolver = detector.context.contentResolver
                            val handler = Handler(Looper.getMainLooper())
                            val observer = MediaStoreObserver(detector, handler)
                            // Passing true also reports changes under descendant URIs, so each new
                            // image entry below the external images URI is seen.
                            contentResolver.registerContentObserver(
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                true,
                                observer
                            )
                            ScreenshotDetector.observer = observer
                        }
                        PopupUtils.postToUiDelayed(DialogShowAction)
                    }
                    if (GlobalState.popupDialog != null) {
                        PopupUtils.postToUiDelayed(ShowDialogAction)
                    }
                }

                override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
                    // Do nothing
                }
            }
        }
        // Unregistering first keeps the same tracker from being registered twice when this method
        // runs again.
        activity.application.unregisterActivityLifecycleCallbacks(lifeCycleTracker)
        activity.application.registerActivityLifecycleCallbacks(lifeCycleTracker)

        // Watch the media store for new screenshots
        val detector = ScreenshotDetector(activity)
        val detectorLogger = ScreenshotDetector.logger
        detectorLogger.log("screenshot detector start")
        if (ScreenshotDetector.observer == null) {
            detectorLogger.log("screenshot detector register")
            val contentResolver = detector.context.contentResolver
            val handler = Handler(Looper.getMainLooper())
            val observer = MediaStoreObserver(detector, handler)
            contentResolver.registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, observer)
            ScreenshotDetector.observer = observer
        }
    }
}
