/*
 * A RecyclerView adapter over the items list. Each Feed's blocked flag picks one of two view
 * types, and onCreateViewHolder inflates the matching layout. Only FeedViewHolder is bound per
 * row; a blocked row shows its layout unchanged. A tap on a row's board name hands that feed's
 * boardId to listener. A tap on the row itself goes through openArticle, which starts the same
 * board authority check and article loading that FetchArticleAction runs for startFeed.
 */
package article

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.navercorp.nng.android.glideadapter.GlideAdapter
import com.navercorp.nng.android.sdk.ArticleLoader
import com.navercorp.nng.android.sdk.FetchArticleAction
import com.navercorp.nng.android.sdk.GlobalState
import com.navercorp.nng.android.sdk.R
import com.navercorp.nng.android.sdk.api.controller.ArticleServiceViewModel
import com.navercorp.nng.android.sdk.api.entity.community.Feed
import com.navercorp.nng.android.sdk.api.entity.community.RepresentContentType
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 게시물 목록 어댑터. 차단된 게시물은 차단 안내 행으로, 나머지는 제목, 작성자, 날짜, 댓글/버프 수와
 * 대표 이미지로 보여준다. 행을 누르면 게시물 페이지가 열리고, 게시판 이름을 누르면 [listener]가 그
 * 게시판 아이디를 받는다.
 */
class ArticleAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The adapter never calls notify* itself, so code that changes this list must notify the
     * adapter.
     */
    val items = ArrayList<Feed>()
    /**
     * While this is null, a tap on a board name does nothing.
     */
    var listener: ((Int) -> Unit)? = null

    override fun getItemCount(): Int = items.size

    /**
     * A blocked feed gives VIEW_TYPE_BLOCK (1) and any other feed gives VIEW_TYPE_FEED (0), and
     * onCreateViewHolder chooses its layout from that value.
     */
    override fun getItemViewType(position: Int): Int =
        if (items[position].blocked) VIEW_TYPE_BLOCK else VIEW_TYPE_FEED

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == VIEW_TYPE_BLOCK) {
            BlockViewHolder(inflater.inflate(R.layout.nng_frag_feed_list_block_item, parent, false))
        } else {
            FeedViewHolder(inflater.inflate(R.layout.nng_frag_feed_list_item, parent, false))
        }
    }

    /**
     * A BlockViewHolder has nothing to bind, because its inflated layout is the whole notice.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is FeedViewHolder) {
            holder.bind(items[position])
        }
    }

    /**
     * This holder is an inner class so that its click handlers can reach the adapter's listener
     * and openArticle.
     */
    inner class FeedViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val boardName: TextView = itemView.findViewById(R.id.nng_board_name)
        val title: TextView = itemView.findViewById(R.id.nng_title_text)
        val nickname: TextView = itemView.findViewById(R.id.nng_nick_name)
        val createdAt: TextView = itemView.findViewById(R.id.nng_create_at)
        val commentCount: TextView = itemView.findViewById(R.id.nng_comment_count)
        val buffCount: TextView = itemView.findViewById(R.id.nng_buff_count)
        val thumbLayout: View = itemView.findViewById(R.id.nng_thumb_outline)
        val thumb: ImageView = itemView.findViewById(R.id.nng_image_thumb)
        val videoMark: View = itemView.findViewById(R.id.nng_attach_video)
        val attachCount: TextView = itemView.findViewById(R.id.nng_attach_count)

        /**
         * Holders are recycled, so every view whose state depends on the feed is set again on each
         * bind, including its visibility in both branches.
         */
        fun bind(feed: Feed) {
            boardName.text = feed.boardName
            boardName.setOnClickListener { listener?.invoke(feed.boardId) }
            title.text = feed.title
            nickname.text = feed.nickname
            // createdAt is read as epoch milliseconds, and a new formatter is built on each bind
            // in the device's default locale.
            createdAt.text = SimpleDateFormat(DATE_FORMAT, Locale.getDefault()).format(Date(feed.createdAt))
            commentCount.text = feed.commentCount.toString()
            buffCount.text = feed.buffCount.toString()

            // The thumbnail shows only for an image or video represent content with an image.
            val represent = feed.representContent
            val imageUrl = represent?.imageUrl
            // The image is shown only when all three conditions hold. An IMAGE or VIDEO content
            // without an imageUrl hides the thumbnail.
            if (represent != null && imageUrl != null && represent.contentType != RepresentContentType.NONE) {
                thumbLayout.visibility = View.VISIBLE
                GlobalState.activity?.let { GlideAdapter.loadImage(it, imageUrl, thumb, false) }
                videoMark.visibility =
                    if (represent.contentType == RepresentContentType.VIDEO) View.VISIBLE else View.GONE
                // The count shows only when the feed has more than the one shown.
                if (represent.count > 1) {
                    attachCount.visibility = View.VISIBLE
                    attachCount.text = represent.count.toString()
                } else {
                    attachCount.visibility = View.GONE
                }
            } else {
                thumbLayout.visibility = View.GONE
            }

            // The listener is replaced on each bind, so a recycled row opens the feed it shows
            // now.
            itemView.setOnClickListener { openArticle(feed.feedId) }
        }
    }

    class BlockViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Opens the article page the same way as startFeed; without a current activity nothing opens.
     */
    private fun openArticle(feedId: Long) {
        /**
         * The page is opened from the current activity. If there is none, the tap is ignored.
         */
        val activity = GlobalState.activity ?: return
        val service = ArticleServiceViewModel.instance
        /**
         * The loader is not run here. FetchArticleAction passes it to BoardAuthorityCallback,
         * which uses it only after the authority check passes.
         */
        val loader = ArticleLoader(service, activity, feedId, false)
        FetchArticleAction(service, feedId, activity, loader).invoke()
    }

    companion object {
        const val VIEW_TYPE_FEED = 0
        const val VIEW_TYPE_BLOCK = 1
        /**
         * This is the 24-hour pattern: year, month and day, each followed by a dot, then
         * hour:minute.
         */
        const val DATE_FORMAT = "yyyy.MM.dd. HH:mm"
    }
}
