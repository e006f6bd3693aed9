/*
 * Loads the image at path into iv through Glide, and returns early without loading
 * when path is null.
 */
package com.navercorp.nng.android.glideadapter;

import com.bumptech.glide.Glide;

import android.app.Activity;
import android.widget.ImageView;

public class GlideAdapter {

    public static void loadImage(Activity activity, String path, ImageView iv, boolean animate) {
        if (null == path) {
            return;
        }

        // The test is a case-insensitive substring match, so "Pic.GIF" loads as a GIF when
        // animate is true. With animate false, it always loads as a bitmap.
        if (animate && path.toLowerCase().contains(".gif")) {
            Glide.with(activity).load(path).asGif().into(iv);
        } else {
            Glide.with(activity).load(path).asBitmap().into(iv);
        }

    }

}
