/*
 * Loads the image at path into iv through the i_2 call chain, and returns early without loading
 * when path is null.
 */
package com.navercorp.nng.android.glideadapter;

import I0.i_2;

import android.app.Activity;
import android.widget.ImageView;

public class GlideAdapter {

    public static void loadImage(Activity activity, String path, ImageView iv, boolean animate) {
        if (null == path) {
            return;
        }

        // The test is a case-insensitive substring match, so "Pic.GIF" takes the H() chain when
        // animate is true. With animate false, the G() chain is always used.
        if (animate && path.toLowerCase().contains(".gif")) {
            i_2.t(activity).q(path).H().k(iv);
        } else {
            i_2.t(activity).q(path).G().k(iv);
        }

    }

}
