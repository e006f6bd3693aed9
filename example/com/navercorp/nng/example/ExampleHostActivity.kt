package com.navercorp.nng.example

import android.app.Activity
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import com.navercorp.nng.android.sdk.NNGLink

/**
 * The game's part: a plain activity that starts the SDK as a host game would, one button a call.
 * The lounge id, client id and secret come from the intent.
 */
class ExampleHostActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        NNGLink.initModule(
            this,
            intent.getStringExtra("loungeId") ?: "",
            intent.getStringExtra("clientId") ?: "",
            intent.getStringExtra("clientSecret") ?: ""
        )
        val buttons = LinearLayout(this)
        buttons.orientation = LinearLayout.VERTICAL
        add(buttons, "startHome") { NNGLink.startHome(this) }
        add(buttons, "startBoard") { NNGLink.startBoard(this, 2) }
        add(buttons, "startFeed") { NNGLink.startFeed(this, 101, false) }
        add(buttons, "writeFeed") { NNGLink.writeFeed(this, 2, "첫 글", "예제에서 쓴 글입니다.", null) }
        add(buttons, "startSorry") { NNGLink.startSorry(this) }
        add(buttons, "putGameId") { NNGLink.putGameId(this, "example-player-1") }
        add(buttons, "logout") { NNGLink.logout(this) }
        add(buttons, "finishSdk") { NNGLink.finishSdk() }
        setContentView(buttons)
    }

    private fun add(parent: LinearLayout, label: String, call: () -> Unit) {
        val button = Button(this)
        button.text = label
        button.setOnClickListener { call() }
        parent.addView(button)
    }
}
