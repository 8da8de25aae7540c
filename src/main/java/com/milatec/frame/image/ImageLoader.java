package com.milatec.frame.image;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads images into views with Glide. A placeholder of 0 means none: nothing is shown while
 * loading or on failure.
 */
public class ImageLoader {

    public static void loadUrl2Image(String url, ImageView view, int placeholderResId) {
        Glide.with(view.getContext()).load(url).apply(options(placeholderResId)).into(view);
    }

    public static void loadResId2Image(int resId, ImageView view, int placeholderResId) {
        Glide.with(view.getContext()).load(resId).apply(options(placeholderResId)).into(view);
    }

    private static RequestOptions options(int placeholderResId) {
        RequestOptions options = new RequestOptions();
        if (placeholderResId != 0) {
            options = options.placeholder(placeholderResId).error(placeholderResId);
        }
        return options;
    }
}
