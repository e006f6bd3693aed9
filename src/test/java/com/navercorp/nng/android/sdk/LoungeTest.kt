package com.navercorp.nng.android.sdk

import android.app.Activity
import android.os.Looper
import network.HostSettings
import org.junit.After
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import server.LoungeStubServer
import java.util.concurrent.TimeUnit

/**
 * Runs the SDK as a host game would: a Robolectric activity, the lounge stub server on a free
 * port of this machine, and NNGLink.initModule with the stub's lounge id.
 */
abstract class LoungeTest {
    lateinit var server: LoungeStubServer
    lateinit var controller: ActivityController<Activity>
    val activity: Activity get() = controller.get()

    @Before
    fun startLounge() {
        server = LoungeStubServer().start()
        HostSettings.baseUrl = server.baseUrl
        auth.LoginManager.logout()
        auth.LoginManager.declineLogin = false
        controller = Robolectric.buildActivity(Activity::class.java).setup()
    }

    @After
    fun stopLounge() {
        GlobalState.popupDialog?.dismiss()
        idle()
        GlobalState.popupDialog = null
        GlobalState.currentUser = null
        GlobalState.callbackListener = null
        server.stop()
        HostSettings.baseUrl = null
    }

    fun init() {
        NNGLink.initModule(activity, server.loungeId, " client ", " secret ")
        idle()
    }

    /** Lets the main looper and the stub server's answers run until both are quiet. */
    fun idle(rounds: Int = 20) {
        repeat(rounds) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun signIn() {
        auth.LoginManager.login(activity, object : oauth.LoginListener {
            override fun onError(errorCode: Int, message: String) {}
            override fun onFailure(errorCode: Int, message: String) {}
            override fun onSuccess() {}
        })
    }
}
