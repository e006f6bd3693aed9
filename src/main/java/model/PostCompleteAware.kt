package model

/**
 * Marks posting data that keeps the server's answer once the feed is posted.
 */
interface PostCompleteAware
