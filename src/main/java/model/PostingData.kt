package model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.navercorp.nng.android.sdk.api.entity.community.FeedSimpleWriteParam
import com.navercorp.nng.android.sdk.api.entity.community.ObleRexResponse
import com.navercorp.nng.android.sdk.api.entity.community.PhotoUriContent
import posting.PostingStep

/**
 * One feed posting handed from the editor to NNGStepwiseTaskService. The editor puts a picked
 * photo's uri in the param's imageUrl; it becomes the one entry of photos (keyed by that uri)
 * and is uploaded before the post, which then carries the uploaded url instead.
 */
class PostingData(override val feedParam: FeedSimpleWriteParam) : CompletePostingData, Parcelable {
    var postingId: Int = 0
    var phase: PostingPhase = PostingPhase.READY
    var step: PostingStep = PostingStep.PHOTO_UPLOAD
    override val photos: MutableMap<String, PhotoUriContent?> = LinkedHashMap()
    override var writeResponse: ObleRexResponse? = null

    init {
        val imageUrl = feedParam.imageUrl
        if (!imageUrl.isNullOrEmpty()) {
            photos[imageUrl] = PhotoUriContent(Uri.parse(imageUrl))
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order must match what CREATOR reads back.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(feedParam)
        dest.writeInt(postingId)
        dest.writeString(phase.name)
        dest.writeString(step.name)
        dest.writeInt(photos.size)
        for ((key, photo) in photos) {
            dest.writeString(key)
            dest.writeParcelable(photo?.photoUri, flags)
        }
        dest.writeSerializable(writeResponse)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PostingData> {
            override fun createFromParcel(source: Parcel): PostingData {
                val data = PostingData(source.readSerializable() as FeedSimpleWriteParam)
                data.postingId = source.readInt()
                data.phase = PostingPhase.valueOf(source.readString()!!)
                data.step = PostingStep.valueOf(source.readString()!!)
                // The photos are the ones written, not the ones the param's imageUrl would give
                // (after the upload it holds the uploaded url).
                data.photos.clear()
                val count = source.readInt()
                for (i in 0 until count) {
                    val key = source.readString()!!
                    val uri: Uri? = source.readParcelable(Uri::class.java.classLoader)
                    data.photos[key] = uri?.let { PhotoUriContent(it) }
                }
                data.writeResponse = source.readSerializable() as ObleRexResponse?
                return data
            }

            override fun newArray(size: Int): Array<PostingData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
