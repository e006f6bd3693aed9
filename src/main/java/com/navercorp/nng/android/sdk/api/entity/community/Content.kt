package com.navercorp.nng.android.sdk.api.entity.community

import android.os.Parcelable

/**
 * One entry of the feed editor (board, title, body, photo).
 */
abstract class Content : Parcelable
