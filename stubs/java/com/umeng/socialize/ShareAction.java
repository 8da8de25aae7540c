/*
 * Plain stand-in for the Umeng share SDK's ShareAction: the real one shares through WeChat / QQ apps
 * and Umeng's servers; this keeps the share request and reports, on the main thread, onStart then
 * onResult (a share that succeeded) to the callback so the app's code runs. The last share asked
 * for is kept, as the service's log, for the tests to read.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private SHARE_MEDIA platform;
    private UMWeb media;
    private UMShareListener callback;
    private boolean reported;

    private static ShareAction lastShare;

    /** The last share asked for (the service's log, read by tests). */
    public static ShareAction lastShare() {
        return lastShare;
    }

    public SHARE_MEDIA getPlatform() {
        return platform;
    }

    public UMWeb getMedia() {
        return media;
    }

    /** Whether the result has been reported to the callback. */
    public boolean isReported() {
        return reported;
    }

    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb media) {
        this.media = media;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void share() {
        lastShare = this;
        final SHARE_MEDIA sharedTo = platform;
        final UMShareListener listener = callback;
        if (listener == null) return;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(sharedTo);
                listener.onResult(sharedTo);
                reported = true;
            }
        });
    }
}
