package status

import model.CompletePostingData

/**
 * What the posting service's handler receives: the posting, its status and, for a failure, the
 * message to show.
 */
class PostingMessage {
    var data: CompletePostingData? = null
    var status: PostingStatus? = null
    var message: String? = null
}
