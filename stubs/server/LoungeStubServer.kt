// Stand-in for the lounge's servers (not the real service): one small HTTP server (JDK
// com.sun.net.httpserver + Gson) answering every path of the SDK's service interfaces (api/service)
// — boards, feeds with paging, board authority, temp feed ids, the lounge user (me / join), game
// users, posting, photo upload, banners and downtime, the jackpot and analytics logs — plus plain
// HTML for the web pages, from in-memory data seeded by stubs/server/lounge-data.json.
// Paths under /nng_main_sdk/nng_naver_sdk/ need `Authorization: Bearer stub-token-...` (the token
// the sign-in stand-in in stubs/auth issues); without it they answer 401 with an ErrorResponse body.
package server

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import com.google.gson.JsonSyntaxException
import com.navercorp.nng.android.sdk.api.entity.banner.BannerResponse
import com.navercorp.nng.android.sdk.api.entity.community.BoardAuthority
import com.navercorp.nng.android.sdk.api.entity.community.BoardAuthorityType
import com.navercorp.nng.android.sdk.api.entity.community.Boards
import com.navercorp.nng.android.sdk.api.entity.community.Feed
import com.navercorp.nng.android.sdk.api.entity.community.FeedId
import com.navercorp.nng.android.sdk.api.entity.community.Feeds
import com.navercorp.nng.android.sdk.api.entity.community.ObleRexResponse
import com.navercorp.nng.android.sdk.api.entity.community.SimpleLounge
import com.navercorp.nng.android.sdk.api.entity.error.ErrorResponse
import com.navercorp.nng.android.sdk.api.entity.paging.Page
import com.navercorp.nng.android.sdk.api.entity.paging.PagingData
import com.navercorp.nng.android.sdk.api.entity.photo.PhotoUploadResponse
import com.navercorp.nng.android.sdk.api.entity.photo.UploadSessionKeyResponse
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.UUID
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.zip.GZIPInputStream
import javax.imageio.ImageIO

/**
 * Usage: `val server = LoungeStubServer().start()`; point the SDK at [baseUrl]; [stop] when done.
 * Tests read back what the server received ([jackpotLogs], [jackpotLogEntries], [analyticsLogs], [requests],
 * [gameIds], [photos]) and its state ([feeds], [user]); [signedInUserId] picks the seeded user a
 * stub token stands for; [failNext] makes the next matching call fail.
 */
class LoungeStubServer @JvmOverloads constructor(
    private val port: Int = 0,
    private val dataFile: File = defaultDataFile()
) {
    /** One request as received. */
    class ReceivedRequest(
        val method: String,
        val path: String,
        val query: Map<String, String>,
        val authorization: String?,
        val body: String
    )

    private class Failure(val pathPart: String, val status: Int, val message: String)

    private class Reply(val status: Int, val contentType: String, val body: ByteArray, val location: String? = null)

    private val gson: Gson = GsonBuilder().create()
    private var server: HttpServer? = null
    private var executor: ExecutorService? = null
    private lateinit var store: LoungeStore

    private val received = ArrayList<ReceivedRequest>()
    private val jackpotLogs = ArrayList<String>()
    private val analyticsLogs = ArrayList<String>()
    private val failures = ArrayList<Failure>()

    /** http://<loopback>:<port>, known once started. */
    lateinit var baseUrl: String
        private set

    /** The seeded lounge's id: the lounge id (platformId) the SDK must be initialised with. */
    val loungeId: String
        get() = store.loungeId

    /** The seeded user any `stub-token-` bearer token stands for. */
    var signedInUserId: String
        get() = store.signedInUserId
        set(value) {
            store.signedInUserId = value
        }

    fun start(): LoungeStubServer {
        val address = InetAddress.getLoopbackAddress()
        val http = HttpServer.create(InetSocketAddress(address, port), 0)
        val host = address.hostAddress.let { if (it.contains(':')) "[$it]" else it }
        baseUrl = "http://$host:${http.address.port}"
        store = LoungeStore.load(dataFile.readText(Charsets.UTF_8), baseUrl, gson)
        val pool = Executors.newFixedThreadPool(4)
        http.executor = pool
        http.createContext("/") { exchange -> handle(exchange) }
        http.start()
        server = http
        executor = pool
        return this
    }

    fun stop() {
        server?.stop(0)
        executor?.shutdownNow()
        server = null
        executor = null
    }

    /** Bodies posted to /jackpotlog{apiMode}/v1/logs, in arrival order (gzip already undone). */
    fun jackpotLogs(): List<String> = synchronized(jackpotLogs) { ArrayList(jackpotLogs) }

    /**
     * The single logs of the jackpot bodies: each entry of a body's "logs" array (a body without
     * one counts as one log).
     */
    fun jackpotLogEntries(): List<JsonObject> = jackpotLogs().flatMap { body ->
        val json = parseJson(body.toByteArray(Charsets.UTF_8)) ?: return@flatMap emptyList<JsonObject>()
        val logs = json.get("logs")?.takeIf { it.isJsonArray }?.asJsonArray
            ?: return@flatMap listOf(json)
        logs.filter { it.isJsonObject }.map { it.asJsonObject }
    }

    /** Bodies posted to the analytics log path /g/v1/nng. */
    fun analyticsLogs(): List<String> = synchronized(analyticsLogs) { ArrayList(analyticsLogs) }

    /** Every request received, in arrival order. */
    fun requests(): List<ReceivedRequest> = synchronized(received) { ArrayList(received) }

    /** Game ids posted to gameUsers, by user id. */
    fun gameIds(): Map<String, String> = store.gameIds()

    /** Photos received by the upload endpoint. */
    fun photos(): List<StoredPhoto> = store.photos()

    /** Feeds of a board, newest first (0: every board). */
    fun feeds(boardId: Int): List<Feed> = store.feeds(boardId, store.signedInUser(), null)

    /** A seeded (or since created) user. */
    fun user(userId: String): StubUser? = store.user(userId)

    /**
     * The next request whose path contains [pathPart] answers [status] with an ErrorResponse
     * carrying [message] instead of its normal answer.
     */
    fun failNext(pathPart: String, status: Int, message: String) {
        synchronized(failures) { failures.add(Failure(pathPart, status, message)) }
    }

    private fun handle(exchange: HttpExchange) {
        try {
            val path = exchange.requestURI.rawPath
            val query = parseQuery(exchange.requestURI.rawQuery)
            val body = readBody(exchange)
            val contentType = exchange.requestHeaders.getFirst("Content-Type")
            val isMultipart = contentType?.startsWith("multipart/", ignoreCase = true) == true
            val request = ReceivedRequest(
                exchange.requestMethod,
                path,
                query,
                exchange.requestHeaders.getFirst("Authorization"),
                if (isMultipart) "<multipart ${body.size} bytes>" else String(body, Charsets.UTF_8)
            )
            synchronized(received) { received.add(request) }
            val failure = synchronized(failures) {
                failures.firstOrNull { path.contains(it.pathPart) }?.also { failures.remove(it) }
            }
            val reply = if (failure != null) {
                error(failure.status, failure.message)
            } else {
                route(exchange, request, contentType, body)
            }
            send(exchange, reply)
        } catch (e: Exception) {
            send(exchange, error(500, "서버 오류: ${e.message}"))
        } finally {
            exchange.close()
        }
    }

    private fun route(exchange: HttpExchange, request: ReceivedRequest, contentType: String?, body: ByteArray): Reply {
        val path = request.path
        val method = request.method

        if (path.startsWith(SIGNED_IN_PREFIX) && signedInUser(request) == null) {
            return error(401, "로그인이 필요합니다.")
        }

        Regex("^/nng_main_sdk/nng_main_sdk/sdk/v2/lounges/([^/]+)/(banners|downtime)$").matchEntire(path)?.let {
            if (method != "GET") return methodNotAllowed()
            if (!isLounge(it.groupValues[1])) return unknownLounge()
            return json(if (it.groupValues[2] == "banners") store.banners else store.downtime)
        }
        Regex("^/nng_main_sdk/(nng_main_sdk|nng_naver_sdk)/sdk/v1/lounges/([^/]+)/boards$").matchEntire(path)?.let {
            if (method != "GET") return methodNotAllowed()
            if (!isLounge(it.groupValues[2])) return unknownLounge()
            return boards(if (it.groupValues[1] == "nng_naver_sdk") signedInUser(request) else null)
        }
        Regex("^/nng_main_sdk/(nng_main_sdk|nng_naver_sdk)/sdk/v1/lounges/([^/]+)/feeds$").matchEntire(path)?.let {
            if (!isLounge(it.groupValues[2])) return unknownLounge()
            val signedIn = it.groupValues[1] == "nng_naver_sdk"
            return when {
                method == "GET" -> feeds(request.query, if (signedIn) signedInUser(request) else null)
                method == "POST" && signedIn -> writeFeed(signedInUser(request)!!, body)
                else -> methodNotAllowed()
            }
        }
        Regex("^/nng_main_sdk/nng_main_sdk/sdk/v1/lounges/([^/]+)/feeds/(\\d+)/board-authority$").matchEntire(path)?.let {
            if (method != "GET") return methodNotAllowed()
            if (!isLounge(it.groupValues[1])) return unknownLounge()
            val feed = store.feed(it.groupValues[2].toLong()) ?: return missingFeed()
            val board = store.board(feed.boardId) ?: return missingFeed()
            val type = if (board.memberAccessBoard) BoardAuthorityType.MEMBER else BoardAuthorityType.ALL
            return json(BoardAuthority(type))
        }
        Regex("^/nng_main_sdk/nng_main_sdk/nng_main/v1/community/lounge/([^/]+)/tempFeed/(\\d+)/feedId$").matchEntire(path)?.let {
            if (method != "GET") return methodNotAllowed()
            if (!isLounge(it.groupValues[1])) return unknownLounge()
            val feedId = store.feedIdOfTemp(it.groupValues[2].toLong()) ?: return missingFeed()
            return json(FeedId(feedId))
        }
        Regex("^/nng_main_sdk/nng_naver_sdk/sdk/v1/member/lounges/([^/]+)/me$").matchEntire(path)?.let {
            if (!isLounge(it.groupValues[1])) return unknownLounge()
            val user = signedInUser(request)!!
            return when (method) {
                "GET" -> json(user.toSimpleUser())
                "POST" -> {
                    store.join(user)
                    json(SimpleLounge(store.loungeName))
                }
                else -> methodNotAllowed()
            }
        }
        Regex("^/nng_main_sdk/nng_naver_sdk/sdk/v1/lounges/([^/]+)/gameUsers$").matchEntire(path)?.let {
            if (method != "POST") return methodNotAllowed()
            if (!isLounge(it.groupValues[1])) return unknownLounge()
            val gameId = parseJson(body)?.get("gameId")?.takeIf { id -> id.isJsonPrimitive }?.asString
            if (gameId.isNullOrEmpty()) return error(400, "게임 아이디가 없습니다.")
            store.putGameId(signedInUser(request)!!, gameId)
            return Reply(200, JSON, ByteArray(0))
        }
        if (path == "/nng_main_sdk/nng_naver_sdk/nng_main/v1/remote/photo/uploadToken") {
            if (method != "GET") return methodNotAllowed()
            return json(UploadSessionKeyResponse(UUID.randomUUID().toString()))
        }
        if (path == "/nng_main_sdk/nng_naver_sdk/nng_main/v1/remote/photo/upload") {
            if (method != "POST") return methodNotAllowed()
            return uploadPhoto(contentType, body)
        }
        Regex("^/jackpotlog(.*)/v1/logs$").matchEntire(path)?.let {
            if (method != "POST") return methodNotAllowed()
            synchronized(jackpotLogs) { jackpotLogs.add(request.body) }
            return json(JsonObject())
        }
        if (path == "/g/v1/nng") {
            if (method != "POST") return methodNotAllowed()
            synchronized(analyticsLogs) { analyticsLogs.add(request.body) }
            return Reply(200, JSON, ByteArray(0))
        }
        Regex("^/(sdk_lounge/([^/]+)/board/detail|inapp_lounge/([^/]+)/now)/(\\d+)$").matchEntire(path)?.let {
            if (method != "GET") return methodNotAllowed()
            val lounge = it.groupValues[2].ifEmpty { it.groupValues[3] }
            if (!isLounge(lounge)) return html(404, "라운지를 찾을 수 없습니다", "<p>존재하지 않는 라운지입니다.</p>")
            return feedPage(it.groupValues[4].toLong(), signedInUser(request))
        }
        if (path == "/sdkDetail") {
            if (method != "GET") return methodNotAllowed()
            return loungePage()
        }
        if (path == "/nng_main/nng_main/sdk/web/auth") {
            val redirect = request.query["redirectUrl"] ?: return error(400, "redirectUrl이 없습니다.")
            return Reply(302, "text/plain; charset=utf-8", ByteArray(0), redirect)
        }
        Regex("^/photos/([^/]+)$").matchEntire(path)?.let {
            val photo = store.photo(it.groupValues[1].substringBefore('.')) ?: return error(404, "사진이 없습니다.")
            return Reply(200, photo.contentType, photo.bytes)
        }
        Regex("^/static/([^/]+)\\.png$").matchEntire(path)?.let {
            return Reply(200, "image/png", placeholderImage(it.groupValues[1]))
        }
        return error(404, "없는 경로입니다: $path")
    }

    /** The signed-in user when the request carries a stub token, else null. */
    private fun signedInUser(request: ReceivedRequest): StubUser? {
        val auth = request.authorization ?: return null
        if (!auth.startsWith("Bearer ", ignoreCase = true)) return null
        val token = auth.substring("Bearer ".length).trim()
        if (!token.startsWith(TOKEN_PREFIX)) return null
        return store.signedInUser()
    }

    private fun isLounge(loungeId: String): Boolean = decode(loungeId) == store.loungeId

    private fun boards(user: StubUser?): Reply {
        val accessible = store.boardRows.map { row ->
            val tree = gson.toJsonTree(row).asJsonObject
            if (row.viewType == "BOARD_GROUP") tree.remove("board")
            tree
        }
        val writable = store.boardRows
            .filter { it.viewType != "BOARD_GROUP" && store.canWrite(it.board, user) }
            .map { gson.toJsonTree(it) }
        val answer = JsonObject()
        answer.add("accessibleBoardViews", gson.toJsonTree(accessible))
        answer.add("writableBoardViews", gson.toJsonTree(writable))
        return Reply(200, JSON, gson.toJson(answer).toByteArray(Charsets.UTF_8))
    }

    /** One page of a board's feeds; the cursor ([Page.next]) is the last feed id sent. */
    private fun feeds(query: Map<String, String>, user: StubUser?): Reply {
        val boardId = query["boardId"]?.toIntOrNull() ?: return error(400, "게시판 아이디가 없습니다.")
        if (boardId > 0) {
            val board = store.board(boardId) ?: return error(404, "존재하지 않는 게시판입니다.")
            if (!store.canRead(board, user)) return error(403, "라운지 멤버만 볼 수 있는 게시판입니다.")
        }
        val lastFeedId = query[CURSOR]?.toLongOrNull()
        val all = store.feeds(boardId, user, lastFeedId)
        val page = all.take(store.pageSize)
        val end = all.size <= store.pageSize
        val next = if (end) emptyMap() else mapOf(CURSOR to page.last().feedId.toString())
        return json(Feeds(PagingData(page, Page(next, end))))
    }

    private fun writeFeed(user: StubUser, body: ByteArray): Reply {
        val param = try {
            gson.fromJson(String(body, Charsets.UTF_8), WriteParam::class.java)
        } catch (e: JsonSyntaxException) {
            null
        } ?: return error(400, "잘못된 요청입니다.")
        if (user.isRestrictBySupport) return error(403, "활동이 제한된 사용자입니다.")
        val board = store.board(param.boardId) ?: return error(400, "게시판을 선택해 주세요.")
        if (!store.canWrite(board, user)) return error(403, "글을 쓸 수 없는 게시판입니다.")
        if ((board.memberWriteBoard || board.memberAccessBoard) && !user.joined) {
            return error(403, "라운지에 가입해야 글을 쓸 수 있는 게시판입니다.")
        }
        if (param.title.isNullOrBlank()) return error(400, "제목을 입력해 주세요.")
        if (param.text.isNullOrBlank() && param.imageUrl.isNullOrEmpty()) return error(400, "본문을 입력해 주세요")
        val feed = store.addFeed(param, user, board)
        return json(ObleRexResponse(feed.feedId))
    }

    /**
     * Stores the "file" part; answers a one-item list: resultCode 0 with url, size, width and
     * height, 20301 for a file that is no image, 20304 for one over [MAX_PHOTO_BYTES].
     */
    private fun uploadPhoto(contentType: String?, body: ByteArray): Reply {
        val part = MultipartReader.read(contentType, body).firstOrNull { it.name == "file" }
            ?: return error(400, "file 파트가 없습니다.")
        if (part.bytes.size > MAX_PHOTO_BYTES) {
            return json(listOf(PhotoUploadResponse(resultCode = 20304)))
        }
        val format = ImageIO.createImageInputStream(ByteArrayInputStream(part.bytes))?.use { input ->
            ImageIO.getImageReaders(input).asSequence().firstOrNull()?.formatName?.lowercase()
        }
        val image = try {
            ImageIO.read(ByteArrayInputStream(part.bytes))
        } catch (e: Exception) {
            null
        }
        if (image == null || format == null) {
            return json(listOf(PhotoUploadResponse(resultCode = 20301)))
        }
        val extension = if (format == "jpeg") "jpg" else format
        val id = store.nextPhotoId()
        val url = "$baseUrl/photos/$id.$extension"
        store.addPhoto(StoredPhoto(id, url, part.fileName, "image/$format", part.bytes, image.width, image.height))
        return json(listOf(PhotoUploadResponse(0, url, image.width, image.height, part.bytes.size.toLong())))
    }

    private fun feedPage(feedId: Long, user: StubUser?): Reply {
        val feed = store.feed(feedId)
            ?: return html(404, "게시글 없음", "<p id=\"error\">삭제되었거나 존재하지 않는 게시글입니다.</p>")
        val board = store.board(feed.boardId)
        if (board != null && !store.canRead(board, user)) {
            return html(403, escape(feed.title), "<p id=\"error\">라운지 멤버만 볼 수 있는 게시글입니다.</p>")
        }
        val image = feed.contents?.imageUrl?.let { "<img id=\"image\" src=\"${escape(it)}\" alt=\"\">" }.orEmpty()
        val content = """
            |<p id="board">${escape(feed.boardName)}</p>
            |<h1 id="title">${escape(feed.title)}</h1>
            |<p id="nickname">${escape(feed.nickname)}</p>
            |<div id="text">${escape(feed.contents?.text.orEmpty())}</div>
            |$image
            |<p id="counts">댓글 ${feed.commentCount} · 좋아요 ${feed.buffCount}</p>
        """.trimMargin()
        return html(200, escape(feed.title), content)
    }

    private fun loungePage(): Reply {
        val items = store.feeds(0, null, null).joinToString("\n") {
            "<li><a href=\"/inapp_lounge/${escape(store.loungeId)}/now/${it.feedId}\">${escape(it.title)}</a></li>"
        }
        return html(200, escape(store.loungeName), "<h1 id=\"title\">${escape(store.loungeName)}</h1>\n<ul>\n$items\n</ul>")
    }

    private fun json(value: Any): Reply = Reply(200, JSON, gson.toJson(value).toByteArray(Charsets.UTF_8))

    private fun error(status: Int, message: String): Reply =
        Reply(status, JSON, gson.toJson(ErrorResponse(status, message)).toByteArray(Charsets.UTF_8))

    private fun methodNotAllowed(): Reply = error(405, "허용되지 않는 메서드입니다.")

    private fun unknownLounge(): Reply = error(404, "존재하지 않는 라운지입니다.")

    private fun missingFeed(): Reply = error(404, "삭제되었거나 존재하지 않는 게시글입니다.")

    private fun html(status: Int, title: String, content: String): Reply {
        val page = "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>$title</title></head>\n" +
            "<body>\n$content\n</body></html>\n"
        return Reply(status, "text/html; charset=utf-8", page.toByteArray(Charsets.UTF_8))
    }

    private fun send(exchange: HttpExchange, reply: Reply) {
        exchange.responseHeaders.set("Content-Type", reply.contentType)
        reply.location?.let { exchange.responseHeaders.set("Location", it) }
        val empty = reply.body.isEmpty() || exchange.requestMethod == "HEAD"
        exchange.sendResponseHeaders(reply.status, if (empty) -1 else reply.body.size.toLong())
        if (!empty) {
            exchange.responseBody.use { it.write(reply.body) }
        }
    }

    private fun readBody(exchange: HttpExchange): ByteArray {
        val raw = exchange.requestBody.use { it.readBytes() }
        val encoding = exchange.requestHeaders.getFirst("Content-Encoding")
        return if (encoding.equals("gzip", ignoreCase = true) && raw.isNotEmpty()) {
            GZIPInputStream(ByteArrayInputStream(raw)).use { it.readBytes() }
        } else {
            raw
        }
    }

    private fun parseJson(body: ByteArray): JsonObject? = try {
        JsonParser.parseString(String(body, Charsets.UTF_8)).takeIf { it.isJsonObject }?.asJsonObject
    } catch (e: JsonParseException) {
        null
    }

    private fun parseQuery(rawQuery: String?): Map<String, String> {
        if (rawQuery.isNullOrEmpty()) return emptyMap()
        val query = LinkedHashMap<String, String>()
        rawQuery.split('&').filter { it.isNotEmpty() }.forEach {
            query[decode(it.substringBefore('='))] = decode(it.substringAfter('=', ""))
        }
        return query
    }

    private fun decode(value: String): String = URLDecoder.decode(value, "UTF-8")

    private fun escape(text: String): String = text
        .replace("&", "&amp;")
        .replace("<", "&lt;")
        .replace(">", "&gt;")
        .replace("\"", "&quot;")

    /** A small solid PNG whose colour follows the name, for the seed's image urls. */
    private fun placeholderImage(name: String): ByteArray {
        val image = BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB)
        val graphics = image.createGraphics()
        graphics.color = Color(name.hashCode() or 0x404040)
        graphics.fillRect(0, 0, image.width, image.height)
        graphics.dispose()
        val out = ByteArrayOutputStream()
        ImageIO.write(image, "png", out)
        return out.toByteArray()
    }

    companion object {
        private const val JSON = "application/json; charset=utf-8"
        private const val SIGNED_IN_PREFIX = "/nng_main_sdk/nng_naver_sdk/"

        /** Prefix of the tokens the sign-in stand-in (stubs/auth) issues. */
        const val TOKEN_PREFIX = "stub-token-"

        /** The paging cursor's key in [Page.next]. */
        const val CURSOR = "lastFeedId"

        const val MAX_PHOTO_BYTES = 10 * 1024 * 1024

        /** stubs/server/lounge-data.json under the working directory, or the path in system property lounge.stub.data. */
        @JvmStatic
        fun defaultDataFile(): File =
            File(System.getProperty("lounge.stub.data") ?: "stubs/server/lounge-data.json")

        /** Starts the server on the port given as the first argument (default: a free port) and prints its base URL. */
        @JvmStatic
        fun main(args: Array<String>) {
            val port = args.firstOrNull()?.toInt() ?: 0
            val server = LoungeStubServer(port).start()
            println(server.baseUrl)
        }
    }
}
