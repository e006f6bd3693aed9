// Stand-in for the lounge's servers (not the real service): the in-memory data of the lounge stub
// server (LoungeStubServer), seeded from stubs/server/lounge-data.json. JSON field names are the
// SDK's entity field names.
package server

import com.google.gson.Gson
import com.navercorp.nng.android.sdk.api.entity.banner.BannerResponse
import com.navercorp.nng.android.sdk.api.entity.community.Board
import com.navercorp.nng.android.sdk.api.entity.community.BoardInfo
import com.navercorp.nng.android.sdk.api.entity.community.Feed
import com.navercorp.nng.android.sdk.api.entity.community.FeedContent
import com.navercorp.nng.android.sdk.api.entity.community.FeedRepresentContent
import com.navercorp.nng.android.sdk.api.entity.community.RestrictStatus
import com.navercorp.nng.android.sdk.api.entity.community.SimpleUser
import java.util.concurrent.atomic.AtomicInteger

/** The seed data file's shape. */
class LoungeSeed(
    val lounge: StubLounge = StubLounge(),
    val pageSize: Int = 5,
    val signedInUserId: String = "user1",
    val users: List<StubUser> = emptyList(),
    val boards: List<Board> = emptyList(),
    val readOnlyBoardIds: List<Int> = emptyList(),
    val feeds: List<Feed> = emptyList(),
    val tempFeedIds: Map<String, Long> = emptyMap(),
    val banners: BannerResponse = BannerResponse(),
    val downtime: BannerResponse = BannerResponse()
)

class StubLounge(
    val loungeId: String = "",
    val loungeName: String = ""
)

/** A user of the stub; joinStatus "JOIN" once joined the lounge. */
class StubUser(
    val userId: String = "",
    val nickname: String = "",
    var joinStatus: String = "NOT_JOIN",
    val isRestrictBySupport: Boolean = false,
    val restrictStatus: RestrictStatus? = null
) {
    val joined: Boolean
        get() = joinStatus == "JOIN"

    fun toSimpleUser(): SimpleUser = SimpleUser(joinStatus, isRestrictBySupport, restrictStatus)
}

/** A photo received by the upload endpoint. */
class StoredPhoto(
    val id: String,
    val url: String,
    val fileName: String?,
    val contentType: String,
    val bytes: ByteArray,
    val width: Int,
    val height: Int
)

/** The post body as the SDK's FeedSimpleWriteParam sends it. */
class WriteParam(
    val boardId: Int = 0,
    val title: String? = null,
    val text: String? = null,
    val imageUrl: String? = null,
    val imageWidth: Int = 0,
    val imageHeight: Int = 0,
    val imageSize: Long = 0
)

/**
 * The lounge's state. Every access is synchronized on the store, the server answers on several
 * threads.
 */
class LoungeStore(seed: LoungeSeed) {
    val loungeId: String = seed.lounge.loungeId
    val loungeName: String = seed.lounge.loungeName
    val pageSize: Int = if (seed.pageSize > 0) seed.pageSize else 5
    val readOnlyBoardIds: Set<Int> = seed.readOnlyBoardIds.toSet()
    val boardRows: List<Board> = seed.boards
    val banners: BannerResponse = seed.banners
    val downtime: BannerResponse = seed.downtime

    @Volatile
    var signedInUserId: String = seed.signedInUserId

    private val users = LinkedHashMap<String, StubUser>()
    private val feeds = ArrayList<Feed>()
    private val tempFeedIds = HashMap<Long, Long>()
    private val gameIds = LinkedHashMap<String, String>()
    private val photos = LinkedHashMap<String, StoredPhoto>()
    private val photoIds = AtomicInteger()

    init {
        seed.users.forEach { users[it.userId] = it }
        seed.feeds.forEach { feeds.add(it.copy(boardName = board(it.boardId)?.boardName ?: it.boardName)) }
        seed.tempFeedIds.forEach { (temp, feedId) -> tempFeedIds[temp.toLong()] = feedId }
    }

    /** The boards (not the group rows). */
    val boards: List<BoardInfo>
        get() = boardRows.filter { it.viewType != "BOARD_GROUP" }.map { it.board }

    fun board(boardId: Int): BoardInfo? = boards.find { it.boardId == boardId }

    /** The signed-in user; an id the seed does not know becomes a new user who has not joined. */
    @Synchronized
    fun signedInUser(): StubUser = users.getOrPut(signedInUserId) { StubUser(signedInUserId, signedInUserId) }

    @Synchronized
    fun user(userId: String): StubUser? = users[userId]

    @Synchronized
    fun join(user: StubUser) {
        user.joinStatus = "JOIN"
    }

    /** Whether the board's feeds may be read by this user (null: a guest). */
    fun canRead(board: BoardInfo, user: StubUser?): Boolean =
        !board.memberAccessBoard || user?.joined == true

    /** Whether this user (null: a guest) may write to the board. */
    fun canWrite(board: BoardInfo, user: StubUser?): Boolean {
        if (board.boardId in readOnlyBoardIds) return false
        if (user == null) return !board.memberWriteBoard && !board.memberAccessBoard
        return true
    }

    /**
     * Feeds of one board (0: every board the user may read), newest first, after the feed id
     * [lastFeedId] (the paging cursor) when given.
     */
    @Synchronized
    fun feeds(boardId: Int, user: StubUser?, lastFeedId: Long?): List<Feed> =
        feeds.asSequence()
            .filter { feed ->
                if (boardId > 0) feed.boardId == boardId
                else board(feed.boardId)?.let { canRead(it, user) } == true
            }
            .filter { lastFeedId == null || it.feedId < lastFeedId }
            .sortedByDescending { it.feedId }
            .toList()

    @Synchronized
    fun feed(feedId: Long): Feed? = feeds.find { it.feedId == feedId }

    /** Every feed, in the order stored (seed first, then posts). */
    @Synchronized
    fun allFeeds(): List<Feed> = ArrayList(feeds)

    @Synchronized
    fun feedIdOfTemp(tempFeedId: Long): Long? = tempFeedIds[tempFeedId]

    @Synchronized
    fun addFeed(param: WriteParam, user: StubUser, board: BoardInfo): Feed {
        val imageUrl = param.imageUrl?.takeIf { it.isNotEmpty() }
        val feed = Feed(
            feedId = (feeds.maxOfOrNull { it.feedId } ?: 0L) + 1,
            boardId = board.boardId,
            boardName = board.boardName,
            title = param.title.orEmpty(),
            contents = FeedContent(param.text.orEmpty(), imageUrl),
            nickname = user.nickname,
            createdAt = System.currentTimeMillis(),
            representContent = imageUrl?.let { FeedRepresentContent(it, "IMAGE", 1) }
        )
        feeds.add(feed)
        return feed
    }

    @Synchronized
    fun putGameId(user: StubUser, gameId: String) {
        gameIds[user.userId] = gameId
    }

    /** Game ids received, by user id. */
    @Synchronized
    fun gameIds(): Map<String, String> = LinkedHashMap(gameIds)

    @Synchronized
    fun addPhoto(photo: StoredPhoto) {
        photos[photo.id] = photo
    }

    @Synchronized
    fun photo(id: String): StoredPhoto? = photos[id]

    @Synchronized
    fun photos(): List<StoredPhoto> = ArrayList(photos.values)

    fun nextPhotoId(): String = photoIds.incrementAndGet().toString()

    companion object {
        /** Reads the seed, replacing "{baseUrl}" with the server's base URL. */
        fun load(json: String, baseUrl: String, gson: Gson): LoungeStore =
            LoungeStore(gson.fromJson(json.replace("{baseUrl}", baseUrl), LoungeSeed::class.java))
    }
}
