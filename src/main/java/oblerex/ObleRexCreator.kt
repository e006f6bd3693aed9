/*
 * Rebuilds BoardContent from a parcel by reading the id and then the name, the order writeToParcel
 * writes them.
 */
package oblerex

import android.os.Parcel
import android.os.Parcelable

class ObleRexCreator : Parcelable.Creator<BoardContent> {
    override fun createFromParcel(source: Parcel): BoardContent {
        val content = BoardContent()
        content.boardId = source.readInt()
        content.boardName = source.readString()
        return content
    }

    override fun newArray(size: Int): Array<BoardContent?> {
        return arrayOfNulls<BoardContent>(size)
    }
}
