/*
 * Carries a feed item's representative image URL, type and count across Android Parcels.
 */
package com.navercorp.nng.android.sdk.api.entity.community

import android.os.Parcel
import android.os.Parcelable

public data class FeedRepresentContent(
    val imageUrl: String?,
    val type: String?,
    val count: Int,
) : Parcelable {
    /**
     * Reads string, string, int in the same order writeToParcel writes them; any mismatch in order
     * scrambles the fields.
     */
    public constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readInt()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(imageUrl)
            writeString(type)
            writeInt(count)
        }
    }

    /**
     * A null type is passed to RepresentContentType.nameOf as an empty string.
     */
    public val contentType: RepresentContentType
        get() = RepresentContentType.nameOf(type.orEmpty())

    public companion object CREATOR : Parcelable.Creator<FeedRepresentContent> {
        override fun createFromParcel(parcel: Parcel): FeedRepresentContent {
            return FeedRepresentContent(parcel)
        }

        // Every slot starts null for the Parcelable framework to fill.
        override fun newArray(size: Int): Array<FeedRepresentContent?> {
            return arrayOfNulls(size)
        }
    }
}
