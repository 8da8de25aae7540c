/*
 * Plain stand-in for the Umeng share SDK's UMImage: the real SDK uploads it to WeChat / QQ; this
 * keeps the image URL so the app's code runs.
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    private final String url;

    public UMImage(Context context, String url) {
        this.url = url;
    }
}
