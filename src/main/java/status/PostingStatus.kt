package status

/**
 * The state a posting message reports. Its name is the last part of the broadcast action
 * (navergame.sdk.posting.SUCCESS).
 */
enum class PostingStatus {
    SUCCESS,
    FAIL
}
