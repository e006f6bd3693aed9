package sdk.jackpot

/**
 * Clicks the jackpot log records, each with the scene it happens in.
 */
enum class ClickEvent(val sceneId: String) {
    HOME_BANNER("sdk_home"),
    ARTICLE_LIST_WRITE("sdk_article_list"),
    ARTICLE_LIST_SELECT_BOARD("sdk_article_list"),
    BOARD_LIST_SELECT("sdk_article_list"),
    WRITE_IMAGE("sdk_write"),
    WRITE_POST("sdk_write"),
}
