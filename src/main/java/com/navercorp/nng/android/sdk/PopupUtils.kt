/*
 * Shared helpers for the popup flows: posting work to the main thread through GlobalState.handler,
 * opening screens, and showing login and lounge-join dialogs whose buttons route into the
 * callbacks given. initUiHandler must run first; until then runOnUiThread and postToUiDelayed
 * silently drop their work. writeFeed and openInAppBrowser store the caller's activity in
 * GlobalState, and the dialog helpers read it from there.
 */
package com.navercorp.nng.android.sdk

import android.app.Activity
import android.app.Fragment
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper

import com.navercorp.nng.android.sdk.api.controller.ProfileServiceViewModel

import dialog.AlertDialogHelper

import naver.login.LoginApi

object PopupUtils {
	fun findLifecycleFragment(): Fragment? {
		// Returns null when there is no current activity or it has no fragment manager.
		if (GlobalState.activity?.fragmentManager == null) {
			return null
		}
		val fragmentManager = GlobalState.activity?.fragmentManager
		return fragmentManager!!.findFragmentByTag("LIFECYCLE_FRAGMENT_TAG")
	}

	fun onCancelDialog(callback: Function0<Unit>, dialogInterface: DialogInterface) {
		callback.invoke()
	}

	fun writeFeed(activity: Activity, boardId: Int = 0, title: String = "", body: String = "", filePath: Uri? = null) {
		GlobalState.activity = activity
		PopupUtils.runOnUiThread(WriteFeedAction(activity, boardId, title, body, filePath))
	}

	fun onCancelButton(callback: Function0<Unit>, dialogInterface: DialogInterface, which: Int) {
		callback.invoke()
	}

	fun onDenyButton(callback: Function1<Boolean, Unit>, dialogInterface: DialogInterface, which: Int) {
		callback(false)
	}

	fun openInAppBrowser(activity: Activity?, url: String) {
		// The activity is stored even when null, clearing GlobalState.activity before the early
		// return.
		GlobalState.activity = activity
		val intent = Intent(activity ?: return, InAppBrowserActivity::class.java)
		intent.putExtra("URL", url)
		activity.startActivity(intent)
	}

	internal fun getCurrentActivity(): Activity? {
		return GlobalState.activity
	}

	fun requireLoungeLogin(context: Context, callback: (Boolean) -> Unit) {
		// With no current activity nothing is shown and callback is never called.
		GlobalState.activity?.run {
			if (!LoginApi.isLoggedIn(this)) {
				// When not logged in, confirm starts the login flow and forwards its result, while
				// cancel reports false.
				AlertDialogHelper.show(this, 
					null,
					"로그인 후 이용할 수 있습니다.",
					R.string.navergame_lounge_confirm, { dialog, which -> onLoginConfirm(context, callback, dialog, which) }, 
					R.string.navergame_lounge_cancel, { dialog, which -> onDenyButton(callback, dialog, which) }, 
					null, null, true)
			} else {
				callback(true)
			}
		}
	}

	fun onLoginConfirm(context: Context, callback: (Boolean) -> Unit, dialogInterface: DialogInterface, which: Int) {
		LoginApi.login(context, ForwardBooleanLambda(callback))
	}

	fun showLoungeJoinDialog(content: String, callback: (Boolean) -> Unit, cancel: () -> Unit) {
		// The join button sends the join request, and both the cancel button and dismissing the
		// dialog call cancel.
		GlobalState.activity?.run {
			AlertDialogHelper.show(this, 
				"가입필수",
				content, 
				R.string.navergame_lounge_join,
				{ dialog, which -> onJoinConfirm(callback, dialog, which) },
				R.string.navergame_lounge_cancel,
				{ dialog, which -> onCancelButton(cancel, dialog, which) },
				{ onCancelDialog(cancel, it) },
				null, true)
		}
	}

	fun postToUiDelayed(body: () -> Unit) {
		if (!GlobalState.initialized) {
			return
		}
		val mainHandler = GlobalState.handler
		// Always posts with a 100 ms delay, even when already on the main thread.
		mainHandler.postDelayed({invokeBody(body)}, 100)
	}

	fun invokeBody(body: () -> Unit) {
		body()
	}

	fun onJoinConfirm(callback: (Boolean) -> Unit, dialogInterface: DialogInterface, which: Int) {
		// If postLoungeUser returns null, no request is sent and callback is never called.
		ProfileServiceViewModel.instance.postLoungeUser()
			?.enqueue(LoungeJoinCallback(callback), LoungeErrorHandler())
	}

	fun initUiHandler() {
		GlobalState.handler = Handler(Looper.getMainLooper())
		GlobalState.initialized = true
	}

	fun runOnUiThread(body: () -> Unit) {
		if (!GlobalState.initialized) {
			return
		}
		// Runs inline on the main thread and otherwise posts to the main-thread handler, so body
		// may run after the caller returns.
		if (Thread.currentThread() != Looper.getMainLooper().thread) {
			GlobalState.handler.post{ invokeOnUi(body) }
		} else {
			body()
		}
	}

	fun invokeOnUi(body: () -> Unit) {
		body()
	}
}
