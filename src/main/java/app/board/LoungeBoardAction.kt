/*
 * Tells the fragment a lounge was joined, with an empty name when loungeName is null, and hands it
 * a BoardSelectAction that reports readableBoard with canWrite as read at that later call.
 */
package app.board

import com.navercorp.nng.android.sdk.api.entity.community.Board
import com.navercorp.nng.android.sdk.api.entity.community.BoardInfo
import com.navercorp.nng.android.sdk.api.entity.community.SimpleLounge
import kotlin.jvm.internal.Ref

class LoungeBoardAction(
  private val board: FeedListFragment,
  private val lounge: SimpleLounge,
  private val callback: (boardName: String,
  boardInfo: BoardInfo, writeFromBoard: Boolean) -> Unit,
  private val readableBoard: Board,
  private val canWrite: Ref.BooleanRef) : () -> Unit {
  override fun invoke() = board.onLoungeJoined(
    lounge.loungeName ?: "",
    BoardSelectAction(callback, readableBoard, canWrite))
}
