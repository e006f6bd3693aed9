package sdk.jackpot

/**
 * Screens whose scene-enter the jackpot log records.
 */
enum class SceneEvent(val sceneId: String, val classifier: String) {
    ARTICLE_LIST("sdk_article_list", "sdk_article_list"),
    WRITE("sdk_write", "sdk_write"),
    SCREENSHOT("sdk_screenshot", "sdk_screenshot"),
}
