package model

import com.navercorp.nng.android.sdk.api.entity.community.FeedSimpleWriteParam
import com.navercorp.nng.android.sdk.api.entity.community.ObleRexResponse
import com.navercorp.nng.android.sdk.api.entity.community.PhotoUriContent

/**
 * Posting data that every step can work on: the feed param, the photos still to upload (by key)
 * and the write response once the feed is posted.
 */
interface CompletePostingData : FeedPostingAware, PhotoAware, PostCompleteAware {
    val feedParam: FeedSimpleWriteParam
    val photos: MutableMap<String, PhotoUriContent?>
    var writeResponse: ObleRexResponse?
}
