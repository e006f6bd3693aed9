/*
 * Parcels the editor's text entry as a single string. writeToParcel and createFromParcel have to
 * stay in step, one string each.
 */
package com.navercorp.nng.android.sdk.api.entity.community

import android.os.Parcel
import android.os.Parcelable

/**
 * A text entry of the feed editor (the body).
 */
open class TextContent(var text: String?) : Content() {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Null text survives the round trip as null.
        dest.writeString(text)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TextContent> {
            // Always rebuilds a plain TextContent from the one string.
            override fun createFromParcel(source: Parcel): TextContent = TextContent(source.readString())

            override fun newArray(size: Int): Array<TextContent?> = arrayOfNulls(size)
        }
    }
}
