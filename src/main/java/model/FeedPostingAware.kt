package model

/**
 * Marks posting data that carries a feed write param, so FeedPostingTask may post it.
 */
interface FeedPostingAware
