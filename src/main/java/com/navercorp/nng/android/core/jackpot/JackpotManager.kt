package com.navercorp.nng.android.core.jackpot

import apiconfig.ApiMode
import com.navercorp.nng.android.core.api.entity.JackpotBody
import com.navercorp.nng.android.sdk.api.service.JackpotService
import logging.LoggerFactory
import sdk.jackpot.IgnoreErrorAction
import sdk.jackpot.JackpotLogSender
import sdk.jackpot.JackpotResponseCallback
import services.ServiceProvider

/**
 * Sends jackpot logs through JackpotService.sendLog. Each entry is the log's fields and params
 * plus the installed sender's buildParams(). Logs sent before initialize, or as COLLECT, wait for
 * the next DIRECT send; a failed send is dropped.
 */
object JackpotManager {

    private val logger = LoggerFactory.create("JackpotManager")

    private var sender: JackpotLogSender? = null

    private val collected = ArrayList<Map<String, Any>>()

    fun initialize(sender: JackpotLogSender) {
        this.sender = sender
    }

    @Synchronized
    fun send(log: JackpotLog, type: JackpotSendType) {
        // The log's fields win over its params of the same name.
        val entry = HashMap<String, Any>()
        log.params.forEach { (key, value) -> entry[key.toString()] = value }
        entry.putAll(log.fields)
        collected.add(entry)
        val sender = this.sender
        if (type == JackpotSendType.COLLECT || sender == null) {
            return
        }
        val common = sender.buildParams()
        val logs = collected.map { HashMap<String, Any>(common).apply { putAll(it) } }
        collected.clear()
        ServiceProvider.instance.ensureInitialized()
        val apiService: JackpotService.ApiService = ServiceProvider.get(JackpotService)
        apiService.sendLog(apiModePath(), JackpotBody(logs)).enqueue(
            sender.context,
            JackpotResponseCallback { logger.debug("jackpot sent :: %s", it.code) },
            IgnoreErrorAction
        )
    }

    /**
     * The path part after "jackpotlog": none for the real mode, "-dev" style otherwise.
     */
    private fun apiModePath(): String {
        val mode = ApiMode.current()
        return if (mode == ApiMode.REAL) "" else "-" + mode.hostKind.name.lowercase()
    }
}
