/*
 * Parcels a photo entry of the feed editor by writing only its uri. createFromParcel reads the uri
 * back with Uri's class loader, so both sides must agree on that single field.
 */
package com.navercorp.nng.android.sdk.api.entity.community

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

/**
 * A photo entry of the feed editor, by its content uri.
 */
class PhotoUriContent(var photoUri: Uri?) : Content() {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A null uri is written as null and read back as null.
        dest.writeParcelable(photoUri, flags)
    }

    companion object {
        /**
         * JvmField makes CREATOR a static field, which Parcelable requires.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<PhotoUriContent> {
            override fun createFromParcel(source: Parcel): PhotoUriContent =
                PhotoUriContent(source.readParcelable(Uri::class.java.classLoader))

            override fun newArray(size: Int): Array<PhotoUriContent?> = arrayOfNulls(size)
        }
    }
}
