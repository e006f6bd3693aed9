package posting

/**
 * The steps of a posting, in the order the service runs them.
 */
enum class PostingStep {
    PHOTO_UPLOAD,
    FEED_POSTING
}
