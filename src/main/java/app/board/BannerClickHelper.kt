/*
 * Static helpers for banner clicks: locating the clicked item's position, opening what the item
 * lands on, and logging the click. handleClick and sendClickEvent branch on the same landingType,
 * FEED using feedId, MENU using boardId with 0 when null, and SCHEME using aosScheme only when it
 * is non-null. The banner_index that gets logged is whatever the caller passes, such as the result
 * of indexOfItem.
 */
package app.board

import com.navercorp.nng.android.core.jackpot.JackpotLog
import com.navercorp.nng.android.core.jackpot.JackpotSendType
import com.navercorp.nng.android.sdk.ArticleLoader
import com.navercorp.nng.android.sdk.FetchArticleAction
import com.navercorp.nng.android.sdk.GlobalState
import com.navercorp.nng.android.sdk.PopupUtils
import com.navercorp.nng.android.sdk.StartBoardAction
import com.navercorp.nng.android.sdk.api.controller.ArticleServiceViewModel
import com.navercorp.nng.android.sdk.api.entity.banner.BannerGroup
import com.navercorp.nng.android.sdk.api.entity.banner.BannerItem
import com.navercorp.nng.android.sdk.api.entity.banner.BannerResponse
import sdk.jackpot.ClickEvent
import session.NngSdkApi

abstract class BannerClickHelper {
  companion object {
    /**
     * 클릭 이벤트용으로 클릭된 배너의 그룹 내 위치를 계산한다.
     */
    fun indexOfItem(bannerResponse: BannerResponse, clickedItem: BannerItem): Int {
      // The position is counted within its own group: for groups [A, B] and [C, D, E], clicking D
      // returns 1. If no item matches, the result is the size of the last group scanned, or 0 when
      // there are no groups.
      var index = 0
      for (group in bannerResponse.bannerGroups) {
        // The count restarts for each group.
        index = 0
        for (banner in group.bannerItems) {
          if (banner == clickedItem) {
            return index
          }
          index += 1
        }
      }
      return index
    }

    fun handleClick(clickedItem: BannerItem) {
      when (clickedItem.landingType) {
        BannerGroup.TypeLanding.FEED -> {
          // The !! throws NullPointerException when no activity is registered in GlobalState, for
          // FEED and MENU alike.
          val activity = GlobalState.activity!!
          val feedId = clickedItem.feedId
          GlobalState.activity = activity
          val service = ArticleServiceViewModel.instance
          val loader = ArticleLoader(service, activity, feedId, false)
          FetchArticleAction(service, feedId, activity, loader).invoke()
        }
        BannerGroup.TypeLanding.MENU -> {
          val activity = GlobalState.activity!!
          val menuCode = clickedItem.boardId ?: 0
          GlobalState.activity = activity
          // The board is started through runOnUiThread, whereas the FEED branch runs its fetch
          // action on the calling thread.
          PopupUtils.runOnUiThread(StartBoardAction(activity, menuCode))
        }
        BannerGroup.TypeLanding.SCHEME -> {
          val inGameMenuCode = clickedItem.aosScheme
          if (inGameMenuCode != null) {
            GlobalState.callbackListener?.onCallInGameMenuCode(
                inGameMenuCode)
          }
        }
      }
    }

    fun sendClickEvent(clickedItem: BannerItem, bannerIndex: Int, templateType: String) {
      val clickEventArgs = HashMap<String, Any>()
      clickEventArgs["lounge_id"] = NngSdkApi.instance.currentLoungeIds().lounge
      clickEventArgs["template_type"] = templateType
      clickEventArgs["banner_index"] = bannerIndex
      when (clickedItem.landingType) {
        BannerGroup.TypeLanding.FEED -> {
          val feedId = clickedItem.feedId
          clickEventArgs["feed_id"] = feedId
        }
        BannerGroup.TypeLanding.MENU -> {
          val boardId = clickedItem.boardId ?: 0
          clickEventArgs["board_id"] = boardId
        }
        BannerGroup.TypeLanding.SCHEME -> {
          val aosScheme = clickedItem.aosScheme
          if (aosScheme != null) {
            clickEventArgs["in_game_menu_code"] = aosScheme
          }
        }
      }
      // 클릭 로그 쌓기
      val event = ClickEvent.HOME_BANNER
      val eventBuilder = JackpotLog()
      eventBuilder.fields["action_id"] = "click"
      eventBuilder.fields["scene_id"] = event.sceneId
      eventBuilder.fields["classifier"] = "sdk_home_banner_click"
      eventBuilder.params.putAll(clickEventArgs)
      eventBuilder.send(JackpotSendType.DIRECT)
    }
  }
}
