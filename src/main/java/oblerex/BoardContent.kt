/*
 * Carries the chosen board as parcelable content, an int id then a nullable name, rebuilt by the
 * shared creator.
 */
package oblerex

import android.os.Parcel
import com.navercorp.nng.android.sdk.api.entity.community.Content

/**
 * 게시판 컨텐츠.
 */
class BoardContent(
        var boardId: Int,
        var boardName: String?
) : Content() {

    /**
     * Id -1 means no board yet; posting rejects ids of zero or below.
     */
    constructor() : this(-1, null)

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order must match what ObleRexCreator reads back.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(boardId)
        dest.writeString(boardName)
    }

    companion object {
        @JvmField
        val CREATOR = ObleRexCreator()
    }
}
